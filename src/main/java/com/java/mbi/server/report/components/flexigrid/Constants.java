/*
 * Shared string constants: the Oracle JDBC driver class name, three jdbc.oracle.* key strings for
 * the URL, user name and password, and a user key.
 */
package com.java.mbi.server.report.components.flexigrid;

/**
 * 常量类
 *
 */
public class Constants {
	
	public static final String DRIVER	= "oracle.jdbc.OracleDriver"; // java.sql.Driver
	
	public static final String URL		= "jdbc.oracle.url";
	
	public static final String NAME		= "jdbc.oracle.username";
	
	public static final String PASSWORD	= "jdbc.oracle.password";
	
	public static final String USER_KEY = "USER_KEY";
	
}
