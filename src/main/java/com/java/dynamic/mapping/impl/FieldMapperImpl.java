/*
 * Row mapper that reads no columns and returns null for every row.
 */
package com.java.dynamic.mapping.impl;

import com.java.dynamic.mapping.FieldMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 功能描述: 属性映射
 * 
 */
public class FieldMapperImpl implements FieldMapper {

	public Object mapRow(ResultSet rs, int i) throws SQLException {
		return null;
	}

}
