/*
 * Maps one result row, read by column label, to a Template whose category is a stub holding only
 * template_category_id, so the other category fields stay unset.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.Template;
import com.java.dynamic.po.TemplateCategory;

import java.sql.ResultSet;
import java.sql.SQLException;

public class TemplateRowMapper implements FieldMapper {

	@Override
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		Template t = new Template();
		t.setTemplateId(rs.getString("template_id"));
		TemplateCategory tc = new TemplateCategory();
		tc.setTemplateCategoryId(rs.getString("template_category_id"));
		t.setTemplateCategory(tc);
		t.setName(rs.getString("name"));
		t.setContent(rs.getString("content"));
		t.setDescription(rs.getString("description"));
		// create_time is read with getDate, so it arrives as a java.sql.Date.
		t.setCreateTime(rs.getDate("create_time"));
		t.setTemplateCode(rs.getString("template_code"));
		return t;
	}

}
