/*
 * Deletes a query table together with what hangs off it: its query columns, its join method and,
 * recursively, the table on the right of that join. Save and lookup go straight to the injected
 * QueryTableDao. The form count returns 0 for a null form id instead of asking the DAO.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.QueryTableDao;
import com.java.dynamic.po.JoinMethod;
import com.java.dynamic.po.QueryTable;
import com.java.dynamic.service.JoinMethodService;
import com.java.dynamic.service.QueryColumnService;
import com.java.dynamic.service.QueryTableService;

import java.util.List;

public class QueryTableServiceImpl extends DynamicServiceImpl implements QueryTableService {

	private QueryTableDao queryTableDao;

	public QueryTableDao getQueryTableDao() {
		return queryTableDao;
	}

	public void setQueryTableDao(QueryTableDao queryTableDao) {
		this.queryTableDao = queryTableDao;
	}

	private QueryColumnService queryColumnService;

	private JoinMethodService joinMethodService;

	@Override
	public void save(QueryTable queryTable) {
		queryTableDao.save(queryTable);
	}

	@Override
	public QueryTable getQueryTableById(String queryTableId) {
		return queryTableDao.getQueryTableById(queryTableId);
	}

	public QueryColumnService getQueryColumnService() {
		return queryColumnService;
	}

	public void setQueryColumnService(QueryColumnService queryColumnService) {
		this.queryColumnService = queryColumnService;
	}

	public JoinMethodService getJoinMethodService() {
		return joinMethodService;
	}

	public void setJoinMethodService(JoinMethodService joinMethodService) {
		this.joinMethodService = joinMethodService;
	}

	@Override
	public void delete(QueryTable queryTable) {
		if (queryTable != null && queryTable.getQueryTableId() != null) {
			// A null table, or one without an id, is ignored. Columns are removed through
			// QueryColumnService before anything else.
			List queryColumnList = queryColumnService.getQueryColumnList(queryTable);
			if (queryColumnList != null && queryColumnList.size() > 0) {
				queryColumnService.delete(queryColumnList);
			}
			if (queryTable.getJoinMethod() != null && queryTable.getJoinMethod().getJoinMethodId() != null) {
				// The join method is reloaded by id to find its right table; if it no longer
				// exists, only this table is deleted. For T1 joined to T2, the deletes run T1's
				// columns, the join, T2 with its own columns and joins, then T1.
				JoinMethod nqueryJoinMethod = joinMethodService.getJoinMethodById(queryTable.getJoinMethod().getJoinMethodId());
				if (nqueryJoinMethod != null) {
					// 先删除连接方法，再删除它关联的查询表
					joinMethodService.delete(queryTable.getJoinMethod());
					QueryTable rightQueryTable = nqueryJoinMethod.getQueryTable();
					delete(rightQueryTable);
				}
			}
			queryTableDao.delete(queryTable);
		}
	}

	@Override
	public int getQueryTableCountByFormId(String formId) {
		if (formId != null) {
			return queryTableDao.getQueryTableCountByFormId(formId);
		}
		return 0;
	}

}
