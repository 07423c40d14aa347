/*
 * Stores and reads pws_query_column rows, which link a form column to a query table along with
 * display flags, a sort number and attach settings. Writes flatten referenced objects to their
 * ids, storing null when a reference is absent, and reads map rows back through
 * QueryColumnRowMapper.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.QueryColumnDao;
import com.java.dynamic.mapping.rowmapper.QueryColumnRowMapper;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.QueryColumn;

import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * 
 * @Description 有关列表列的管理
 */
public class QueryColumnDaoImpl extends DynamicDaoImpl implements QueryColumnDao{

	/**
	 * The 13 columns and 13 values are matched by position, so adding a column means changing both
	 * lists in step.
	 */
	public void save(QueryColumn qc) {
		getJdbcTemplate().update(
				"insert into pws_query_column(query_column_id,form_column_id,view_id,query_table_id,sort,is_current_column,is_parent_column,is_display_column,js_content,attach_type,attach_form,attach_view,is_display) "
						+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {
						qc.getQueryColumnId(),
						qc.getFormColumn() == null ? null : qc.getFormColumn().getFormColumnId(),
						qc.getView() == null ? null : qc.getView().getViewId(),
						qc.getQueryTable() == null ? null : qc.getQueryTable().getQueryTableId(),
						qc.getSort(),
						qc.getIsCurrentColumn(),
						qc.getIsParentColumn(),
						qc.getIsDisplayColumn(),
						qc.getJscontent(),
						qc.getAttachType(),
						qc.getAttachForm() == null ? null : qc.getAttachForm().getFormId(),
						qc.getAttachView() == null ? null : qc.getAttachView().getViewId(),
						qc.getIsDisplay()
				});
		
	}
	/**
	 * The id is a query_table_id, and the columns come back in ascending sort order.
	 */
	public List<QueryColumn> getQueryColumnList(String id) {
		RowMapper rowMapper = new QueryColumnRowMapper();
		List<QueryColumn> qcList = getJdbcTemplate().query(
				"select * from pws_query_column where query_table_id = ? order by sort asc", new String[]{id},
				rowMapper);
		return qcList;
	}

	/**
	 * Deletes by query_column_id, so qc must be non-null with its id set.
	 */
	public void delete(QueryColumn qc) {
		getJdbcTemplate().update("delete from pws_query_column where query_column_id = ?",
				new String[]{qc.getQueryColumnId()});
		
	}
	/**
	 * Matches rows by form_column_id and returns each row's form column in row order. With no
	 * match the result is an empty list.
	 */
	public List<FormColumn> getFormColumn(String id){
		RowMapper rowMapper = new QueryColumnRowMapper();
		List<QueryColumn> qcList = getJdbcTemplate().query("select * from pws_query_column where form_column_id = ? ", 
				new String[]{id},
				rowMapper);
		List<FormColumn> formColumns = new ArrayList<FormColumn>();
		for (QueryColumn qc : qcList) {
			formColumns.add(qc.getFormColumn());
		}
		return formColumns;
	}
}
