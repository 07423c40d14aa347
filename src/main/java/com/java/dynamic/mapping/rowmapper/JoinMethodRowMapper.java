/*
 * Maps a join definition row. It holds two FormColumn stubs for the joined columns, the join
 * method and condition text, and a QueryTable stub from query_table_id.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.JoinMethod;
import com.java.dynamic.po.QueryTable;

import java.sql.ResultSet;
import java.sql.SQLException;

public class JoinMethodRowMapper implements FieldMapper {

	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		JoinMethod joinMethod = new JoinMethod();
		FormColumn columnOne = new FormColumn();
		columnOne.setFormColumnId(rs.getString("form_column_one"));
		FormColumn columnTwo = new FormColumn();
		columnTwo.setFormColumnId(rs.getString("form_column_two"));
		joinMethod.setColumnOne(columnOne);
		joinMethod.setColumnTwo(columnTwo);
		// The condition is read from the column labelled condtion, so the query must expose that
		// exact label.
		joinMethod.setCondition(rs.getString("condtion"));
		joinMethod.setJoinMethod(rs.getString("join_method"));
		joinMethod.setJoinMethodId(rs.getString("join_method_id"));
		QueryTable queryTable = new QueryTable();
		queryTable.setQueryTableId(rs.getString("query_table_id"));
		joinMethod.setQueryTable(queryTable);
		return joinMethod;
	}

}
