package com.java.dynamic.mapping;

import org.springframework.jdbc.core.RowMapper;

/**
 * 功能描述: 字段映射的类
 * 
 */
public interface FieldMapper extends RowMapper {

	
}
