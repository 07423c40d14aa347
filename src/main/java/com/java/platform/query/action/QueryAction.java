/*
 * Web action that takes a raw statement from the request, passes it to QueryService and renders
 * the querySql view, either with the rows read or with the error text as an action message. Both
 * methods catch every exception and turn it into addActionMessage, so failures never reach the
 * framework.
 */
package com.java.platform.query.action;

import com.java.platform.core.Action;
import com.java.platform.query.service.QueryService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class QueryAction extends Action {
    private static final long serialVersionUID = 1L;
    private QueryService queryService;
    private String sql;
    private String hql;

    // 执行 sql 查询
    public String querySql() {
        Map<String, Object> cri = new HashMap<String, Object>();
        List<Object[]> result = null;
        // Blank input skips the query and leaves result null, so the view gets null rather than an
        // empty list. When rows are present, the first element is the column-name header row.
        if (StringUtils.isNotBlank(sql)) {
            try {
                result = this.queryService.getObjectsList(sql, cri);
            } catch (Exception e) {
                addActionMessage(e.getMessage());
            }
        }
        super.putToRequest("objectsList", result);
        return "querySql";
    }

    // 对 hql 进行更新操作
    public String updateSql() {
        // Only null or empty hql is skipped. Unlike querySql, text made only of whitespace still
        // reaches the service.
        if (hql != null && !"".equals(hql)) {
            try {
                Map<String, Object> cri = new HashMap<String, Object>();
                this.queryService.updateObject(hql, cri);

            } catch (Exception e) {
                addActionMessage(e.getMessage());
            }
        }
        return "querySql";
    }

    public QueryService getQueryService() {
        return queryService;
    }

    public void setQueryService(QueryService queryService) {
        this.queryService = queryService;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public String getHql() {
        return hql;
    }

    public void setHql(String hql) {
        this.hql = hql;
    }

}
