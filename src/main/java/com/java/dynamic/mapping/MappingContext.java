package com.java.dynamic.mapping;

/**
 * 功能描述: 表单映射的上下文
 */
public interface MappingContext {
	
}
