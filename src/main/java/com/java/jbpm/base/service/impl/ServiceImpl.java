/*
 * Generic Hibernate implementation of Service, meant to be subclassed with concrete type arguments
 * so the constructor can read E. Nearly every call goes through the HibernateTemplate of the
 * injected PersistDAOProxy; only merge uses the injected Dao, so both must be set before use.
 * save, update and merge first stamp BaseDomain audit fields with the current user and time.
 * listForEc and findPageByCriteria each count the rows, store the total in the PageSortModel, then
 * fetch one page or, when the model asks for all rows, everything.
 */
package com.java.jbpm.base.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.framework.persistent.proxy.PersistDAOProxy;
import com.java.framework.util.StringUtils;
import com.java.jbpm.base.dao.Dao;
import com.java.jbpm.base.service.Service;
import com.java.platform.core.BaseDomain;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.dictionary.vo.DictionaryOption;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.springframework.orm.hibernate3.HibernateCallback;

public class ServiceImpl<E, ID extends Serializable> implements Service<E, ID> {

	private static final Log log = LogFactory.getLog(ServiceImpl.class);

	/**
	 * SELECT_PATTERN must match the whole HQL, so it must start with "from " or "select ... from
	 * "; FROM_PATTERN is used with find and locates the first "from " together with the character
	 * before it.
	 */
	private static final Pattern SELECT_PATTERN = Pattern.compile("(select .+ )?from .+", Pattern.CASE_INSENSITIVE);
	private static final Pattern FROM_PATTERN = Pattern.compile(".?from .+", Pattern.CASE_INSENSITIVE);

	private PersistDAOProxy persistProxy;

	private Dao dao;

	protected Class<E> type;

	@SuppressWarnings("unchecked")
	public ServiceImpl() {
		super();
		// Works only in a class that directly extends ServiceImpl with concrete type arguments,
		// e.g. AttachmentServiceImpl yields Attachment; otherwise the superclass is no
		// ParameterizedType and the cast throws.
		type = (Class<E>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	public void save(E e) {
		Object process = null;
		// Only BaseDomain entities get audit fields; other types are saved as given.
		if (e instanceof BaseDomain) {
			BaseDomain domain = (BaseDomain) e;
			domain.setCreatePerson(GlobalSysInfo.getCurrentUser());
			domain.setCreateTime(new Date());
		}
		persistProxy.getOrmPersistence().getHibernateTemp().save(e);
	}

	public void update(E e) {
		Object process = null;
		if (e instanceof BaseDomain) {
			BaseDomain domain = (BaseDomain) e;
			domain.setModifyPerson(GlobalSysInfo.getCurrentUser());
			domain.setModifyTime(new Date());
		}
		persistProxy.getOrmPersistence().getHibernateTemp().update(e);
	}

	public void merge(E e) {
		Object process = null;
		if (e instanceof BaseDomain) {
			BaseDomain domain = (BaseDomain) e;
			domain.setModifyPerson(GlobalSysInfo.getCurrentUser());
			domain.setModifyTime(new Date());
		}
		// Dao.merge copies e's values onto the loaded instance, so the update is done on that
		// instance, not on e.
		dao.merge(e);
	}

	public void saveOrUpdate(E e) {
		persistProxy.getOrmPersistence().getHibernateTemp().saveOrUpdate(e);
	}

	public void delete(E e) {
		persistProxy.getOrmPersistence().getHibernateTemp().delete(e);
	}

	public void delete(ID id) {
		// Loads first, then deletes the loaded instance.
		delete(get(id));
	}

	public void deleteBatch(List<E> list) {
		for (E e : list) {
			delete(e);
		}
	}

	@Override
	public void deleteBatchWithId(List<ID> idList) {
		// A null or empty list deletes nothing.
		if (CollectionUtils.isEmpty(idList)) {
			return;
		}
		for (ID id : idList) {
			delete(get(id));
		}
	}

	public void evict(Object object) {
		persistProxy.getOrmPersistence().getHibernateTemp().evict(object);
	}

	@SuppressWarnings("unchecked")
	public E get(ID id) {
		persistProxy.getOrmPersistence().getHibernateTemp().get(type, id);
		return persistProxy.getOrmPersistence().getHibernateTemp().get(type, id);
	}

	@SuppressWarnings("unchecked")
	public E read(ID id) {
		E e = persistProxy.getOrmPersistence().getHibernateTemp().get(type, id);
		evict(e);
		return e;
	}

	/**
	 * Counts with a query derived from hql, e.g. "from User u" becomes "SELECT COUNT(*) from User
	 * u", then fetches the page; with rowStart 20 and pageSize 10 it holds rows 20 to 29.
	 */
	public List<?> listForEc(String hql, PageSortModel psm, Map<String, Object> parameters) {
		Integer count = count(convertSelectToCount(hql), parameters);
		psm.setTotalRows(count);
		// without paging, start at the first row with no row limit
		int rowStart = -1;
		int limit = 0;
		if (!psm.isAll()) {
			rowStart = psm.getRowStart();
			limit = psm.getPageSize();
		}
		return (List<?>) list(hql, rowStart, limit, parameters);
	}

	@SuppressWarnings("unchecked")
	public List<?> list(final String hql, final int start, final int limit, final Map<String, Object> parameters) {
		return (List<E>) persistProxy.getOrmPersistence().getHibernateTemp().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				log.debug(hql);
				Query query = session.createQuery(hql);

				// A negative start reads from row 0; a positive limit caps the rows, a negative
				// one caps them at 10, and 0 returns all.
				if (start >= 0) {
					query.setFirstResult(start);
				} else {
					log.info("start < 0 , use default start 0");
					query.setFirstResult(0);
				}
				if (limit > 0) {
					query.setMaxResults(limit);
				} else if (limit < 0) {
					log.info("limit < 0 , use default limit 10");
					query.setMaxResults(10);
				} else {
					log.info("limit = 0 , use no limit");
				}

				// Parameters are bound by name, so hql must use named ":key" placeholders; a null
				// map binds nothing.
				if (parameters != null) {
					for (Map.Entry<String, Object> entry : parameters.entrySet()) {
						query.setParameter(entry.getKey(), entry.getValue());
					}
				}
				return query.list();
			}
		});
	}

	public List<?> listOnly(final String hql, final Map<String, Object> parameters) {
		return (List<?>) persistProxy.getOrmPersistence().getHibernateTemp().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {

				Query query = session.createQuery(hql);

				if (parameters != null) {
					for (Map.Entry<String, Object> entry : parameters.entrySet()) {
						query.setParameter(entry.getKey(), entry.getValue());
					}
				}
				return query.list();
			}
		});
	}

	public Object unique(final String hql, final Map<String, Object> parameters) {
		return persistProxy.getOrmPersistence().getHibernateTemp().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {

				Query query = session.createQuery(hql);

				if (parameters != null) {
					for (Map.Entry<String, Object> entry : parameters.entrySet()) {
						query.setParameter(entry.getKey(), entry.getValue());
					}
				}
				// uniqueResult gives null when no row matches and fails when the query returns
				// more than one.
				return query.uniqueResult();
			}
		});

	}

	public Integer count(String hql, final Map<String, Object> parameters) {
		// The result goes through its string form, so any numeric type parses; a null result
		// becomes "null", which parseInt rejects with NumberFormatException.
		String u = unique(hql, parameters) + "";
		return Integer.parseInt(u);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(Serializable id, Class<T> clazz) {
		return persistProxy.getOrmPersistence().getHibernateTemp().get(clazz, id);
	}

	@SuppressWarnings("unchecked")
	public <T> T read(Serializable id, Class<T> clazz) {
		return persistProxy.getOrmPersistence().getHibernateTemp().get(clazz, id);
	}

	/**
	 * Only a leading "select distinct" list is kept inside COUNT, e.g. "select distinct u.dept
	 * from User u" becomes "SELECT COUNT(distinct u.dept)  from User u"; any other select list is
	 * replaced by COUNT(*). HQL that is not a query is rejected with IllegalArgumentException.
	 */
	private static String convertSelectToCount(String hql) {
		if (!SELECT_PATTERN.matcher(hql).matches()) {
			throw new IllegalArgumentException("[" + hql + "] 不是查询HQL , 查询HQL应该是这个样子 [select xx from xxx ...] or [from xxx ...]");
		}
		Matcher matcher = FROM_PATTERN.matcher(hql);
		String selectPart = "";
		if (matcher.find()) {
			selectPart = hql.substring(0, matcher.start()).trim();
			hql = hql.substring(matcher.start());
		}
		if (selectPart.matches("(?is)select\\s+distinct\\s.+")) {
			return "SELECT COUNT(" + selectPart.substring("select".length()).trim() + ") " + hql;
		}
		return "SELECT COUNT(*) " + hql;
	}

	public <T> List<T> findPageByCriteria(final DetachedCriteria detachedCriteria, final PageSortModel psm) {
		return persistProxy.getOrmPersistence().getHibernateTemp().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException {
				String field = psm.getProp();
				String order = psm.getOrder();
				// Sorting is applied only when both prop and order are set; any order other than
				// "asc" (in any case) sorts descending. The order is added to the caller's
				// DetachedCriteria itself.
				if (StringUtils.isNotNull(order) && StringUtils.isNotNull(field)) {
					if (order.equalsIgnoreCase("asc")) {
						detachedCriteria.addOrder(Order.asc(field));
					} else {
						detachedCriteria.addOrder(Order.desc(field));
					}
				}

				Criteria criteria = detachedCriteria.getExecutableCriteria(session);
				int totalCount = ((Integer) criteria.setProjection(Projections.rowCount()).uniqueResult()).intValue();
				psm.setTotalRows(totalCount);

				// 设置显示笔数
				criteria.setProjection(null);
				criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);

				if (!psm.isAll()) {
					criteria.setFirstResult(psm.getRowStart());
					criteria.setMaxResults(psm.getPageSize());
				}
				return criteria.list();
			}
		});
	}

	@SuppressWarnings("unchecked")
	public List findPageByCriteriaExam(final DetachedCriteria detachedCriteria, final PageSortModel psm) {
		return (List) persistProxy.getOrmPersistence().getHibernateTemp().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException {
				Criteria criteria = detachedCriteria.getExecutableCriteria(session);

				// Loads every distinct root entity to count them in memory; when paging, the query
				// runs a second time with the first row and page size.
				criteria.setProjection(null);
				criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
				List list = criteria.list();

				psm.setTotalRows(list.size());
				// 设置显示笔数
				if (!psm.isAll()) {
					criteria.setFirstResult(psm.getRowStart());
					criteria.setMaxResults(psm.getPageSize());
					list = criteria.list();
				}
				return list;
			}
		}, true);
	}

	/**
	 * 根据参数Delete Record
	 *
	 * @param idsStr 逗号分隔的主键
	 * @see com.java.jbpm.base.service.Service#deleteBatchWithIds(java.lang.String)
	 */
	public void deleteBatchWithIds(String idsStr) {
		if (StringUtils.isNull(idsStr)) {
			return;
		}
		// Each piece is loaded with the class overload of get, since the String pieces are not of
		// type ID.
		String[] ids = idsStr.split(",");
		for (String id : ids) {
			delete(get(id, type));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<DictionaryOption> getOptionList(String tableCode, String fieldCode) {
		// Selects the options of one field in one dictionary table, reaching the table through the
		// option's dictionaryField, sorted by orderNo.
		String hql = "FROM DictionaryOption WHERE dictionaryField.fieldCode = :fieldCode AND dictionaryField.dictionaryTable.tableCode = :tableCode ORDER BY orderNo";
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("tableCode", tableCode);
		parameters.put("fieldCode", fieldCode);
		// Start -1 means row 0 and limit 0 means no row limit, so all options come back.
		return (List<DictionaryOption>) list(hql, -1, 0, parameters);
	}

	public PersistDAOProxy getPersistProxy() {
		return persistProxy;
	}

	public void setPersistProxy(PersistDAOProxy persistProxy) {
		this.persistProxy = persistProxy;
	}

	public Dao getDao() {
		return dao;
	}

	public void setDao(Dao dao) {
		this.dao = dao;
	}

}
