/*
 * Implements the generic service methods on top of an injected PersistDAOProxy's ORM layer. add
 * and edit stamp audit fields on BaseDomain objects with the current user and time before saving,
 * while get, list and unique pass straight through. Paging comes in two forms: a Criteria form
 * that orders, counts and windows rows inside a Hibernate callback, and an HQL form that derives a
 * count statement from the query text. Both store the total in the PageSortModel before fetching
 * the page, and both check the dialect to keep ordering out of counts on SQL Server.
 */
package com.java.platform.user.service;

import com.java.ec.common.PageSortModel;
import com.java.framework.persistent.proxy.PersistDAOProxy;
import com.java.framework.util.StringUtils;
import com.java.platform.core.BaseDomain;
import com.java.platform.core.GlobalSysInfo;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.struts2.ServletActionContext;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.impl.CriteriaImpl;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;
import org.springframework.web.context.WebApplicationContext;

/**
 * 通用服务实现
 */
public abstract class ServiceImpl implements Service {

	/**
	 * Must be set before any method runs; every operation goes through getOrmPersistence().
	 */
	public PersistDAOProxy persistProxy;
	

	public  Serializable add(Object poj) {
		Serializable s=null;
		// Only BaseDomain objects get createPerson and createTime; other objects are saved as
		// given. The value returned is the one save returns.
		if(poj instanceof BaseDomain){
			BaseDomain baseDomain = (BaseDomain) poj;
			baseDomain.setCreatePerson(GlobalSysInfo.getCurrentUser());
            baseDomain.setCreateTime(new Date());
			s = this.persistProxy.getOrmPersistence().save(baseDomain);			
		}else{
			s =this.persistProxy.getOrmPersistence().save(poj);
		}		

		return s;
	}
	public void delete(Object poj) {
		this.persistProxy.getOrmPersistence().remove(poj);
	}
	public void edit(Object poj) {
		// On BaseDomain objects, modifyPerson and modifyTime are overwritten with the current user
		// and time, replacing anything the caller set.
		if(poj instanceof BaseDomain){
			BaseDomain baseDomain = (BaseDomain) poj;
			baseDomain.setModifyPerson(GlobalSysInfo.getCurrentUser());
            baseDomain.setModifyTime(new Date());
			this.persistProxy.getOrmPersistence().update(baseDomain);
			
		}else{
			this.persistProxy.getOrmPersistence().update(poj);
		}
		this.persistProxy.getOrmPersistence().update(poj);
	}
	public void saveOrUpdate(Object poj) {
		this.persistProxy.getOrmPersistence().saveOrUpdate(poj);
	}
	
    public <T> T get(Serializable id, Class<T> clazz) {
		// Uses the Hibernate template's get, which returns null for an unknown id instead of
		// throwing.
		return this.persistProxy.getOrmPersistence().getHibernateTemp().get(clazz, id);
	}

    public <T> List<T> list(String hql, int firstResult, int maxResults, Map<String, Object> namedParams) {
		return this.persistProxy.getOrmPersistence().findByHQLQueryAndNamedParams(hql, firstResult, maxResults, namedParams);
	}	

    @SuppressWarnings("unchecked")
    public <T> T unique(String hql, Map<String, Object> paramValues) {
        return (T) this.persistProxy.getOrmPersistence().findObjectByHQL(hql, paramValues);
	}
	
	
    public <T> List<T> findPageByCriteria(final DetachedCriteria detachedCriteria, final PageSortModel psm) {
		return (List<T>) this.persistProxy.getOrmPersistence().getHibernateTemp().executeFind(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException {

			    // Ordering is added only when both prop and order are present. "asc" in any case
			    // sorts ascending, and any other value, e.g. "up", sorts descending.
			    String prop = psm.getProp();
			    String order = psm.getOrder();
			    
			    if (StringUtils.isNotNull(order) && StringUtils.isNotNull(prop)) {
                    if (order.equalsIgnoreCase("asc")) {
                        detachedCriteria.addOrder(Order.asc(prop));
                    } else {
                        detachedCriteria.addOrder(Order.desc(prop));
                    }
			    }
			    
				// The count and the page run on the same executable criteria, so both see the same
				// restrictions.
				Criteria criteria = detachedCriteria.getExecutableCriteria(session);
				// 计算记录数
				int totalRows = 0;
				// On SQL Server the count goes through getRowCountByCriteria, which removes the
				// ordering first; other dialects count with a rowCount projection directly.
				if ("org.hibernate.dialect.SQLServerDialect".equals(getHibernateDialect())) {
                    totalRows = getRowCountByCriteria(criteria, session);
                } else {
                    totalRows = (Integer) criteria.setProjection(Projections.rowCount()).uniqueResult();
                    
                }
				
				psm.setTotalRows(totalRows);
				
				// The projection is removed and ROOT_ENTITY restored because setting a projection
				// switches the criteria to projection results; without this step the list would
				// hold the count instead of entities.
				criteria.setProjection(null);
				
				criteria.setResultTransformer(Criteria.ROOT_ENTITY);
				// The window applies unless the model asks for all rows; e.g. rowStart 20 with
				// pageSize 10 fetches the 21st to 30th rows.
				if(!psm.isAll()){
                    criteria.setFirstResult(psm.getRowStart());
                    criteria.setMaxResults(psm.getPageSize());
				}
				return criteria.list();
			}
		
		});
	}


	@SuppressWarnings("unchecked")
	private int getRowCountByCriteria(Criteria criteria, Session session) {
        // Uses reflection on CriteriaImpl's private orderEntries list: it saves the list, swaps in
        // an empty one, runs the rowCount query, then clears the projection and puts the saved
        // orderings back. Any exception is printed and the count falls back to 0.
        List<CriteriaImpl.OrderEntry> orderBys = new ArrayList();
        try {
            // 先把OrderBy条件取出来并清空,再执行Count操作
            Field field = CriteriaImpl.class.getDeclaredField("orderEntries");
            field.setAccessible(true);
            orderBys = (List) field.get(criteria);
            field.set(criteria, new ArrayList());
            // 执行Count查询
            criteria.setProjection(Projections.rowCount());
            // Parsing through toString accepts whichever numeric type uniqueResult returns.
            int totalCount = Integer.valueOf(criteria.uniqueResult().toString());
            // 清除Projection
            criteria.setProjection(null);
            // 将之前的OrderBy条件重新设回去
            field.set(criteria, orderBys);
            return totalCount;
        } catch (Exception e) {
            System.out.println("转换错误：" + e.getMessage());
        }
        return 0;
    }
	
    /**
     * Runs the derived count query first and stores the total in psm, then fetches rows with the
     * same named parameters. When all rows are requested, -1 and 0 go to list in place of a
     * window.
     */
    public List<?> listForEc(String hql, PageSortModel psm, Map<String, Object> paramValues) {

        // find count
        psm.setTotalRows(this.count(convertSelectToCount(hql), paramValues));

        int rowStart = -1; // 开始位置
        int pageSize = 0; // 页面大小

        if (!psm.isAll()) {
            rowStart = psm.getRowStart();
            pageSize = psm.getPageSize();
        }

        // 返回查询结果
        return this.list(hql, rowStart, pageSize, paramValues);
    }

    /**
     * 取出Hibernate的方言
     *
     * @return 方言
     */
    private static String getHibernateDialect() {
        // The "&" prefix makes Spring return the LocalSessionFactoryBean itself rather than the
        // SessionFactory it produces, which exposes the configured Hibernate properties. This
        // lookup needs ServletActionContext to supply the servlet context.
        LocalSessionFactoryBean localSessionFactoryBean = (LocalSessionFactoryBean) ((WebApplicationContext) ServletActionContext
                .getServletContext()
                .getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE)).getBean("&sessionFactory");
        return localSessionFactoryBean.getHibernateProperties().getProperty("hibernate.dialect");
    }

    /**
     * SELECT_PATTERN checks the whole statement: an optional select clause followed by from.
     * FROM_PATTERN finds the first "from " with at most one character before it, marking where the
     * select part ends.
     */
    private static final Pattern SELECT_PATTERN = Pattern.compile("(select .+ )?from .+", Pattern.CASE_INSENSITIVE);
    private static final Pattern FROM_PATTERN = Pattern.compile(".?from .+", Pattern.CASE_INSENSITIVE);

    /**
     * 通过field from, [where...] 拼出Hql的count语句.
     */
    private static String convertSelectToCount(String hql) {

        // branch begin - 如果是SQL Sever的话需要去掉order by
        if ("org.hibernate.dialect.SQLServerDialect".equals(getHibernateDialect())
                && hql.toUpperCase().indexOf("ORDER BY") != -1) {

            // For SQL Server, everything from the last ORDER BY onward is cut off before counting.
            hql = hql.substring(0, hql.toUpperCase().lastIndexOf("ORDER BY"));
        }
        // branch end

        if (!SELECT_PATTERN.matcher(hql).matches()) {
            throw new IllegalArgumentException("[" + hql + "] 不是查询HQL ,"
                    + " 查询HQL应该是这个样子 [select xx from xxx ...] or [from xxx ...]");
        }

        String selectPart = "";
        Matcher m = FROM_PATTERN.matcher(hql);
        // E.g. "select distinct u.name from User u" splits into "select distinct u.name" and "
        // from User u", giving SELECT COUNT(distinct u.name) followed by that from part. "from
        // User u where u.x=:x" has an empty select part and becomes "SELECT COUNT(*) from User u
        // where u.x=:x".
        if (m.find()) {
            selectPart = hql.substring(0, m.start()).trim();
            hql = hql.substring(m.start());
        }

        // Only a select distinct keeps its expression inside COUNT, so duplicate values are
        // counted once; any other select list is replaced by COUNT(*).
        if (selectPart.matches("(?is)select\\s+distinct\\s.+")) {
            return "SELECT COUNT(" + selectPart.substring("select".length()).trim() + ") " + hql;
        }

        return "SELECT COUNT(*) " + hql;
    }

    public Integer count(String hql, Map<String, Object> paramValues) {

        // Appending "" lets parseInt accept a Long or an Integer result; a null result becomes
        // "null" and fails to parse.
        return Integer.parseInt(baseUnique(hql, paramValues) + "");
    }

    public Object baseUnique(final String hql, final Map<String, Object> paramValues) {

        // 执行HQL并返回唯一结果
        return this.persistProxy.getOrmPersistence().getHibernateTemp().execute(new HibernateCallback() {

            public Object doInHibernate(Session session) throws HibernateException, SQLException {

                Query query = session.createQuery(hql);

                // With a null map the query runs without binding parameters; otherwise each entry
                // is bound by name.
                if (paramValues != null) {
                    for (Map.Entry<String, Object> en : paramValues.entrySet()) {
                        query.setParameter(en.getKey(), en.getValue());
                    }
                }

                return query.uniqueResult();
            }

        });
    }
	
	public PersistDAOProxy getPersistProxy() {
		return persistProxy;
	}

	public void setPersistProxy(PersistDAOProxy persistProxy) {
		this.persistProxy = persistProxy;
	}

}
