/*
 * Names two database dialects as string constants that implementers inherit.
 */
package com.java.dynamic.dialect;

public interface Dialect {

	public static final String ORACLE = "oracle";
	
	public static final String MYSQL = "mysql";
}
