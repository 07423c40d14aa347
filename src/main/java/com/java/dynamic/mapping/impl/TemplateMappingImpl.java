package com.java.dynamic.mapping.impl;

import com.java.dynamic.mapping.TemplateMapping;

/**
 * 功能描述: 模板映射的扩展接口
 * 
 */
public interface TemplateMappingImpl extends TemplateMapping {

	
	
}
