/*
 * Maps one result row, read by column label, to a TemplateCategory whose parent is a stub carrying
 * only the parent id.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.TemplateCategory;

import java.sql.ResultSet;
import java.sql.SQLException;

public class TemplateCategoryRowMapper implements FieldMapper {

	@Override
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		TemplateCategory t = new TemplateCategory();
		t.setTemplateCategoryId(rs.getString("template_category_id"));
		// The stub is attached even when the parent column is SQL NULL, because getString then
		// gives null. Callers must test the stub's id, not the stub itself.
		TemplateCategory ot = new TemplateCategory();
		ot.setTemplateCategoryId(rs.getString("parent"));
		t.setParent(ot);
		t.setName(rs.getString("name"));
		t.setDescription(rs.getString("description"));
		t.setCreateTime(rs.getDate("create_time"));
		return t;
	}

}
