package com.java.dynamic.mapping;

/**
 * 功能描述: 模板映射的接口
 * 
 */
public interface TemplateMapping {
	
}
