/*
 * Maps one pws_query_table row to a QueryTable whose form and join method are stub objects
 * carrying only their ids.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.po.Form;
import com.java.dynamic.po.JoinMethod;
import com.java.dynamic.po.QueryTable;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class QueryTableRowMapper implements RowMapper {

	/**
	 * The nested Form and JoinMethod are always created, so a null column gives a stub with a null
	 * id rather than a null reference.
	 */
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		QueryTable qt = new QueryTable();
		Form form = new Form();
		form.setFormId(rs.getString("form_id"));
		
		qt.setForm(form);
		JoinMethod joinMethod = new JoinMethod();
		joinMethod.setJoinMethodId(rs.getString("join_method_id"));
		qt.setJoinMethod(joinMethod);
		qt.setQueryTableId(rs.getString("query_table_id"));
		return qt;
	}
}
