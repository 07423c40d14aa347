/*
 * Stores, updates, reads and deletes pws_query_condition rows keyed by query_condition_id. The
 * condition method and the form and value columns are stored by id, or null when unset. The
 * operator text from getCondition goes into the conditions column, and lookups by id return the
 * first match or null.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.QueryConditionDao;
import com.java.dynamic.mapping.rowmapper.QueryConditionRowMapper;
import com.java.dynamic.po.QueryCondition;

import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * 
 * @Description 涉及查询条件的管理
 */
public class QueryConditionDaoImpl extends DynamicDaoImpl implements QueryConditionDao {
	
	/**
	 * Returns the first row with this id, or null when there is none.
	 */
	public QueryCondition getQueryConditionById(String id){
		RowMapper rowMapper = new QueryConditionRowMapper();
		List<QueryCondition> qcList = getJdbcTemplate().query(
				"select * from pws_query_condition where query_condition_id = ?", new String[]{id},
				rowMapper);
		if(qcList != null && qcList.size() > 0)
			return qcList.get(0);
		else
			return null;
	}
	
	/**
	 * The 14 columns and 14 values are matched by position. The value column is stored as its form
	 * column id.
	 */
	public void save(QueryCondition qc) {
		getJdbcTemplate().update(
				"insert into pws_query_condition(query_condition_id,condition_method_id,form_column_id,conditions,is_must,display_type,default_value,js_content,is_filed,value_one,value_column,value_two,column_name,variable_name) "
						+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {
						qc.getQueryConditionId(),
						qc.getConditionMethod() == null ? null : qc.getConditionMethod().getConditionMethodId(),
						qc.getFormColumn() == null ? null : qc.getFormColumn().getFormColumnId(),
						qc.getCondition(),
						qc.getIsMust(),
						qc.getDisplayType(),
						qc.getDefaultValue(),
						qc.getJscontent(),
						qc.getIsFiled(),
						qc.getValueOne(),
						qc.getValueColumn() == null ? null : qc.getValueColumn().getFormColumnId(),
						qc.getValueTwo(),
						qc.getColumnName(),
						qc.getVariableName()
				});
		
	}

	/**
	 * Every column except the id is overwritten, including with nulls, and the id comes last to
	 * fill the where placeholder.
	 */
	public void update(QueryCondition qc) {
		getJdbcTemplate()
				.update("update pws_query_condition set condition_method_id=?,form_column_id=?,conditions=?,is_must=?,display_type=?,default_value=?,js_content=?,is_filed=?,value_one=?,value_column=?,value_two=?,column_name=?,variable_name=? where query_condition_id=?",
						new Object[] {
								qc.getConditionMethod() == null ? null : qc.getConditionMethod()
										.getConditionMethodId(),
								qc.getFormColumn() == null ? null : qc.getFormColumn().getFormColumnId(),
								qc.getCondition(),
								qc.getIsMust(),
								qc.getDisplayType(),
								qc.getDefaultValue(),
								qc.getJscontent(),
								qc.getIsFiled(),
								qc.getValueOne(),
								qc.getValueColumn() == null ? null : qc.getValueColumn().getFormColumnId(),
								qc.getValueTwo(),
								qc.getColumnName(),
								qc.getVariableName(),
								qc.getQueryConditionId()
								
						});
		
	}
	/**
	 * Deletes by query_condition_id, so qc must be non-null with its id set.
	 */
	public void delete(QueryCondition qc) {
		getJdbcTemplate().update("delete from pws_query_condition where query_condition_id = ?",
				new String[]{qc.getQueryConditionId()});
		
	}

}
