/*
 * Maps a form row to a Form with three stubs, each holding just an id: the parent form, the
 * template and the form category. The remaining fields are copied from same-named columns, except
 * the name, which comes from form_name.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormCategory;
import com.java.dynamic.po.Template;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FormRowMapper implements FieldMapper {

	public Object mapRow(ResultSet rs, int i) throws SQLException {
		Form form = new Form();
		form.setFormId(rs.getString("form_id"));
		// The parent stub is created for every row. A row with a NULL parent column still gets a
		// parent object, whose id is null.
		Form parent = new Form();
		parent.setFormId(rs.getString("parent"));
		form.setParent(parent);
		Template template = new Template();
		template.setTemplateId(rs.getString("template_id"));
		form.setTemplate(template);
		FormCategory formCategory = new FormCategory();
		formCategory.setFormCategoryId(rs.getString("form_category_id"));
		form.setFormCategory(formCategory);
		form.setName(rs.getString("form_name"));
		form.setDescription(rs.getString("description"));
		form.setTableCode(rs.getString("table_code"));
		form.setJscontent(rs.getString("js_content"));
		form.setAction(rs.getString("action"));
		form.setPost(rs.getString("post"));
		form.setCssStyle(rs.getString("css_style"));
		form.setFormNo(rs.getString("form_no"));
		form.setEnctype(rs.getString("enctype"));
		// getDate yields a java.sql.Date, which by JDBC convention carries no time of day.
		form.setCreateTime(rs.getDate("create_time"));
		form.setCss(rs.getString("css"));
		form.setRedirect(rs.getString("redirect"));
		// redirect_type reads 0 when the column is SQL NULL.
		form.setRedirectType(rs.getInt("redirect_type"));
		return form;
	}
	
}
