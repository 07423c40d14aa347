/*
 * Maps a form category row, representing its parent as a FormCategory stub whose id comes from the
 * parent column.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.FormCategory;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FormCategoryRowMapper implements FieldMapper {
	
	public Object mapRow(ResultSet rs, int i) throws SQLException {
		FormCategory formCategory = new FormCategory();
		formCategory.setFormCategoryId(rs.getString("form_category_id"));
		
		// A parent stub is attached for every row, so getParent is never null here. For a NULL
		// parent column, the stub's id is null instead.
		FormCategory parent = new FormCategory();
		parent.setFormCategoryId(rs.getString("parent"));
		formCategory.setParent(parent);
		formCategory.setName(rs.getString("name"));
		formCategory.setDescription(rs.getString("description"));
		formCategory.setCreateTime(rs.getDate("create_time"));
		return formCategory;
	}
	
}
