// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.query;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.jbpm.api.JbpmException;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.cmd.Command;
import org.jbpm.api.cmd.Environment;
import org.jbpm.pvm.internal.env.EnvironmentImpl;

/**
 * A query over one engine entity: each condition method sets a condition (null leaves it out, any
 * other value, "" too, filters); list() and count() may be called any number of times; rows come
 * in creation order; page(first, max) limits list(), and a negative first or a max of 0 (as in
 * page(-1, 0)) means all rows.
 */
public abstract class AbstractQuery {

    private final ProcessEngine processEngine;
    private int firstResult = -1;
    private int maxResults = 0;

    protected AbstractQuery(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    /** The entity class queried, under the alias x. */
    protected abstract Class<?> entity();

    /** Appends " and ..." conditions on x with ? parameters. */
    protected abstract void where(StringBuilder hql, List<Object> params);

    protected static void condition(StringBuilder hql, List<Object> params, String clause, Object value) {
        if (value != null) {
            hql.append(" and ").append(clause);
            params.add(value);
        }
    }

    protected void setPage(int firstResult, int maxResults) {
        this.firstResult = firstResult;
        this.maxResults = maxResults;
    }

    @SuppressWarnings("rawtypes")
    protected List rows() {
        return (List) processEngine.execute(new Command<Object>() {
            private static final long serialVersionUID = 1L;

            public Object execute(Environment environment) {
                Query query = query(((EnvironmentImpl) environment).getSession(), "", " order by x.dbid");
                if (firstResult >= 0 && maxResults > 0) {
                    query.setFirstResult(firstResult);
                    query.setMaxResults(maxResults);
                }
                return query.list();
            }
        });
    }

    public long count() {
        return (Long) processEngine.execute(new Command<Object>() {
            private static final long serialVersionUID = 1L;

            public Object execute(Environment environment) {
                return query(((EnvironmentImpl) environment).getSession(), "select count(*) ", "").uniqueResult();
            }
        });
    }

    protected Object unique() {
        List<?> rows = rows();
        if (rows.size() > 1) {
            throw new JbpmException("more than one result");
        }
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Query query(Session session, String select, String order) {
        StringBuilder hql = new StringBuilder(select + "from " + entity().getName() + " x where 1=1");
        List<Object> params = new ArrayList<Object>();
        where(hql, params);
        Query query = session.createQuery(hql + order);
        for (int i = 0; i < params.size(); i++) {
            query.setParameter(i, params.get(i));
        }
        return query;
    }
}
