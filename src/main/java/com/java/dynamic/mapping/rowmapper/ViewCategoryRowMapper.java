package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.ViewCategory;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ViewCategoryRowMapper implements FieldMapper {

	@Override
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		ViewCategory t = new ViewCategory();
		t.setViewCategoryId(rs.getString("view_category_id"));
		// The parent is always a non-null stub holding only the "parent" id, even when that column
		// is null.
		ViewCategory ot = new ViewCategory();
		ot.setViewCategoryId(rs.getString("parent"));
		t.setParent(ot);
		t.setName(rs.getString("name"));
		t.setDescription(rs.getString("description"));
		t.setCreateTime(rs.getDate("create_time"));
		return t;
	}

}
