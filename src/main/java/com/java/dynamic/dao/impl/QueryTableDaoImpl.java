/*
 * Stores, reads, counts and deletes pws_query_table rows, which link a form to a join method.
 * Reads map rows through QueryTableRowMapper, and lookups return the first match or null.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.QueryTableDao;
import com.java.dynamic.po.QueryTable;

import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * 
 * @Description 有关列表的信息管理
 */
public class QueryTableDaoImpl extends DynamicDaoImpl implements QueryTableDao{

	/**
	 * All three parameters are strings. A missing form or join method is stored as a null id.
	 */
	public void save(QueryTable qt) {
		getJdbcTemplate().update(
				"insert into pws_query_table(query_table_id,form_id,join_method_id) "
						+ "values(?,?,?)",
				new String[] {
						qt.getQueryTableId(),
						qt.getForm() == null ? null : qt.getForm().getFormId(),
						qt.getJoinMethod() == null ? null : qt.getJoinMethod().getJoinMethodId()
				});
		
	}

	/**
	 * Returns the first row with this id, or null when there is none.
	 */
	public QueryTable getQueryTableById(String id) {
		RowMapper rowMapper = new QueryTableRowMapper();
		List<QueryTable> qtList = getJdbcTemplate().query(
				"select * from pws_query_table where query_table_id = ?", new String[]{id},
				rowMapper);
		if(qtList != null && qtList.size() > 0)
			return qtList.get(0);
		else
			return null;
	}

	public void delete(QueryTable qt){
		getJdbcTemplate().update("delete from pws_query_table where query_table_id = ?",
				new String[]{qt.getQueryTableId()});
	}

	/**
	 * Counts the query tables that reference the form. A result of 0 means none do.
	 */
	public int getQueryTableCountByFormId(String formId) {
		int count = getJdbcTemplate().queryForInt("select count(*) from pws_query_table where form_id = ?", 
				new String[]{formId});
		return count;
	}
}
