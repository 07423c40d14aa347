/*
 * Maps a script category row, with its parent as a stub whose id comes from the parent column.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.JavaScriptCategory;

import java.sql.ResultSet;
import java.sql.SQLException;

public class JavaScriptCategoryRowMapper implements FieldMapper {

	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		JavaScriptCategory javaScriptCategory = new JavaScriptCategory();
		javaScriptCategory.setDescription(rs.getString("description"));
		javaScriptCategory.setJavaScriptCategoryId(rs.getString("javascript_category_id"));
		javaScriptCategory.setName(rs.getString("name"));
		// The parent stub is always attached. A NULL parent column yields a stub with a null id,
		// not a null parent.
		JavaScriptCategory parent = new JavaScriptCategory();
		parent.setJavaScriptCategoryId(rs.getString("parent"));
		javaScriptCategory.setParent(parent);
		return javaScriptCategory;
	}

}
