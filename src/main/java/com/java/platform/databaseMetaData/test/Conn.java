/*
 * Opens MySQL JDBC connections for the sibling test programs, replacing each null argument with a
 * default; the one-argument form fixes host, port and login and takes only the database name. On
 * any failure the stack trace is printed and null is returned.
 */
package com.java.platform.databaseMetaData.test;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * 数据库连接封装
 * 
 */
class Conn {
	/**
	 * 指定数据库、获取数据库连接
	 * @return
	 */
	public static Connection getConnection(String dbName){
		return getConnection("localhost","3306",dbName,"root","changeme");
	}
	
	/**
	 * 获取数据库连接
	 * @return
	 */
	public static Connection getConnection(String h,String port,String dbName,String user,String pwd){
		Connection conn = null;
		try {
			h = h==null ? "localhost" : h;
			port = port==null ? "3306" : port;
			dbName = dbName==null ? "test" : dbName;
			user = user==null ? "root" : user;
			pwd = pwd==null ? "changeme" : pwd;
			Class.forName("org.gjt.mm.mysql.Driver");  
			conn =  DriverManager.getConnection("jdbc:mysql://"+h+":"+port+"/"+dbName,user,pwd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return conn;
	}
}
