/*
 * Maps a query condition row, building three stubs that each hold just an id: its condition
 * method, its filtered form column and a value column. The strings value_one, value_two,
 * default_value and display_type are copied as they are. is_filed and is_must are ints, so SQL
 * NULL reads as 0.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.ConditionMethod;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.QueryCondition;

import java.sql.ResultSet;
import java.sql.SQLException;

public class QueryConditionRowMapper implements FieldMapper {

	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		QueryCondition queryCondition = new QueryCondition();
		// The condition text is read from the column labelled conditions, the same label
		// ConditionMethodRowMapper uses.
		queryCondition.setCondition(rs.getString("conditions"));
		ConditionMethod conditionMethod = new ConditionMethod();
		conditionMethod.setConditionMethodId(rs.getString("condition_method_id"));
		queryCondition.setConditionMethod(conditionMethod);
		queryCondition.setDefaultValue(rs.getString("default_value"));
		queryCondition.setDisplayType(rs.getString("display_type"));
		queryCondition.setVariableName(rs.getString("variable_name"));
		FormColumn column = new FormColumn();
		column.setFormColumnId(rs.getString("form_column_id"));
		queryCondition.setFormColumn(column);
		queryCondition.setIsFiled(rs.getInt("is_filed"));
		queryCondition.setColumnName(rs.getString("column_name"));
		queryCondition.setIsMust(rs.getInt("is_must"));
		queryCondition.setJscontent(rs.getString("js_content"));
		queryCondition.setQueryConditionId(rs.getString("query_condition_id"));
		// value_column fills a second FormColumn stub, kept apart from the form_column_id stub.
		FormColumn valueColumn = new FormColumn();
		valueColumn.setFormColumnId(rs.getString("value_column"));
		queryCondition.setValueColumn(valueColumn);
		queryCondition.setValueOne(rs.getString("value_one"));
		queryCondition.setValueTwo(rs.getString("value_two"));
		return queryCondition;
	}

}
