package com.java.dynamic.mapping.impl;

import com.java.dynamic.mapping.MappingContext;

/**
 * 功能描述: 映射上下文的实现类
 * 
 */

public class MappingContextImpl implements MappingContext {
	
}
