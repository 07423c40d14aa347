/*
 * Contract for objects that can render themselves as a JSON text string.
 */
package com.java.mbi.server.report.components.flexigrid;

/**
 * JSON字符串接口
 *
 */
public interface JSONString {
	
	String toJSONString();
	
}
