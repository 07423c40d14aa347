/*
 * Maps one result row, read by column position rather than label, to a TemplateCategory and a
 * partly filled parent category that holds only a name and an id.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.TemplateCategory;

import java.sql.ResultSet;
import java.sql.SQLException;

public class TemplateCategoryByParentRowMapper implements FieldMapper {

	@Override
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		TemplateCategory t = new TemplateCategory();
		// The query must return, in order: 1 id, 2 name, 3 parent name, 4 description, 5 create
		// time, 6 parent id.
		t.setCreateTime(rs.getDate(5));
		t.setDescription(rs.getString(4));
		t.setName(rs.getString(2));
		t.setTemplateCategoryId(rs.getString(1));
		TemplateCategory ot = new TemplateCategory();
		ot.setName(rs.getString(3));
		ot.setTemplateCategoryId(rs.getString(6));
		t.setParent(ot);
		return t;
	}

}
