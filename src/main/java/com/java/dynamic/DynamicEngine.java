package com.java.dynamic;

/**
 * <p>动态表单引擎</p>
 */
public interface DynamicEngine {
	
	
}
