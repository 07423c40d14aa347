/*
 * Maps a script row to a JavaScript holding its content and description. Its category is a stub
 * carrying only javascript_category_id.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.JavaScript;
import com.java.dynamic.po.JavaScriptCategory;

import java.sql.ResultSet;
import java.sql.SQLException;

public class JavaScriptRowMapper implements FieldMapper {

	public Object mapRow(ResultSet rs, int i) throws SQLException {
		JavaScript javaScript = new JavaScript();
		javaScript.setContent(rs.getString("content"));
		javaScript.setDescription(rs.getString("description"));
		javaScript.setJavaScriptId(rs.getString("javascript_id"));
		JavaScriptCategory category = new JavaScriptCategory();
		category.setJavaScriptCategoryId(rs.getString("javascript_category_id"));
		javaScript.setJavaScriptCategory(category);
		return javaScript;
	}
}
