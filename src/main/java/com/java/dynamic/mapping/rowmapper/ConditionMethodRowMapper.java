/*
 * Builds a ConditionMethod from a row. Its QueryCondition is a stub that holds only the id from
 * query_condition_id; the condition's other fields stay unset.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.ConditionMethod;
import com.java.dynamic.po.QueryCondition;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ConditionMethodRowMapper implements FieldMapper {

	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		ConditionMethod conditionMethod = new ConditionMethod();
		conditionMethod.setConditionMethodId(rs.getString("condition_method_id"));
		QueryCondition queryCondition = new QueryCondition();
		queryCondition.setQueryConditionId(rs.getString("query_condition_id"));
		conditionMethod.setQueryCondition(queryCondition);
		// The condition text is read from the column labelled conditions, plural.
		conditionMethod.setCondition(rs.getString("conditions"));
		return conditionMethod;
	}

}
