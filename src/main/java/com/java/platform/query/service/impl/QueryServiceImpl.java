/*
 * Runs statements directly against the current Hibernate session. Queries go through a JDBC
 * PreparedStatement on the session's connection, and updates go through a native SQL query inside
 * a HibernateTemplate callback. Query results come back as a list whose first array holds the
 * column names.
 */
package com.java.platform.query.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.platform.query.service.QueryService;
import com.java.platform.user.service.ServiceImpl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * query 业务接口实现.
 */
public class QueryServiceImpl extends ServiceImpl implements QueryService {

    /**
     * 分页查询
     */
    public <T> List<T> findPageByCriteria(PageSortModel pageSortModel, Object pageNum, Map<String, ?> queryCriteria) {
        return null;
    }

    /**
     * 执行 sql 查询语句, 第一行为列名, 其余各行为查询结果
     */
    public List<Object[]> getObjectsList(String hql, Map<String, Object> cri) throws Exception {
        List<Object[]> result = new ArrayList<Object[]>();
        // The statement and result set are closed in finally blocks. The connection itself is left
        // to the current session.
        PreparedStatement statement = persistProxy.getOrmPersistence().getHibernateTemp().getSessionFactory().getCurrentSession().connection().prepareStatement(hql);
        try {
            ResultSet resultSet = statement.executeQuery();
            try {
                // JDBC columns are 1-based, so array slot i holds column i + 1. For example, a
                // query returning ID and NAME yields {"ID","NAME"} first, then one two-element
                // array per row.
                Object[] head = new Object[resultSet.getMetaData().getColumnCount()];
                for (int i = 0; i < resultSet.getMetaData().getColumnCount(); i++)
                    head[i] = resultSet.getMetaData().getColumnName(i + 1);
                result.add(head);
                while (resultSet.next()) {
                    Object[] rows = new Object[resultSet.getMetaData().getColumnCount()];
                    for (int i = 0; i < resultSet.getMetaData().getColumnCount(); i++)
                        rows[i] = resultSet.getObject(i + 1);
                    result.add(rows);
                }
                return result;
            } finally {
                resultSet.close();
            }
        } finally {
            statement.close();
        }
    }

    /**
     * 执行 sql 更新语句
     */
    public void updateObject(final String hql, Map<String, Object> cri) throws Exception {
        persistProxy.getOrmPersistence().getHibernateTemp().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                // The text goes through createSQLQuery, so it runs as native SQL. The affected-row
                // count from executeUpdate is discarded.
                session.createSQLQuery(hql).executeUpdate();
                return null;
            }
        });
    }
}
