/*
 * Stores, lists and deletes query columns through the injected QueryColumnDao, and looks up form
 * columns by form column id. Save passes the object on unchanged, so any id must already be set.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.QueryColumnDao;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.QueryColumn;
import com.java.dynamic.po.QueryTable;
import com.java.dynamic.service.QueryColumnService;

import java.util.List;

public class QueryColumnServiceImpl extends DynamicServiceImpl implements QueryColumnService {

	private QueryColumnDao queryColumnDao;

	public QueryColumnDao getQueryColumnDao() {
		return queryColumnDao;
	}

	public void setQueryColumnDao(QueryColumnDao queryColumnDao) {
		this.queryColumnDao = queryColumnDao;
	}

	@Override
	public void save(QueryColumn queryColumn) {
		queryColumnDao.save(queryColumn);
	}

	@Override
	public List<QueryColumn> getQueryColumnList(QueryTable queryTable) {
		// The table must be non-null; only its id is sent to the DAO.
		return queryColumnDao.getQueryColumnList(queryTable.getQueryTableId());
	}

	@Override
	public void delete(List<QueryColumn> queryColumnList) {
		// Each column is deleted with its own call, in list order. An empty list deletes nothing.
		for(int i=0;i<queryColumnList.size();i++){
			QueryColumn queryColumn=queryColumnList.get(i);
			queryColumnDao.delete(queryColumn);
		}
	}

	@Override
	public List<FormColumn> getFormColumn(FormColumn formColumn) {
		// Returns null, not an empty list, when the filter or its id is null.
		List<FormColumn> formColumnList=null;
		if(formColumn!=null&&formColumn.getFormColumnId()!=null){
			formColumnList=queryColumnDao.getFormColumn(formColumn.getFormColumnId());
		}
		return formColumnList;
	}

}
