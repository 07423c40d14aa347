package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A row of a tree query (current, parent, display column...) as the String array of its columns.
 */
public class TreeArrayRowMapper implements FieldMapper {

	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		int count = rs.getMetaData().getColumnCount();
		String[] row = new String[count];
		for (int i = 1; i <= count; i++) {
			row[i - 1] = rs.getString(i);
		}
		return row;
	}
}
