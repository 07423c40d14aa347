/*
 * Maps a form_button row to a FormButton. The owning Form is attached as a stub that carries only
 * form_id, while the remaining fields come from same-named underscore columns.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormButton;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FormButtonRowMapper implements FieldMapper {

	public Object mapRow(ResultSet rs, int i) throws SQLException {
		FormButton formButton = new FormButton();
		formButton.setFormButtonId(rs.getString("form_button_id"));
		Form form = new Form();
		form.setFormId(rs.getString("form_id"));
		formButton.setForm(form);
		formButton.setButtonNo(rs.getString("button_no"));
		formButton.setButtonType(rs.getString("button_type"));
		formButton.setJscontent(rs.getString("js_content"));		
		formButton.setCssStyle(rs.getString("css_style"));
		formButton.setButtonName(rs.getString("button_name"));
		// getInt returns 0 for SQL NULL, so a button with no sort value reads as sort 0.
		formButton.setSort(rs.getInt("sort"));		
		formButton.setCss(rs.getString("css"));
		// getDate yields a java.sql.Date, which by JDBC convention carries no time of day.
		formButton.setCreateTime(rs.getDate("create_time"));
		return formButton;
	}
	
}
