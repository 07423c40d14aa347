/*
 * Opens a JDBC connection by loading the driver class and then asking DriverManager for a
 * connection, and closes it later; failures in either method are logged, not thrown, so callers
 * see null or nothing instead of exceptions.
 */
package com.java.mbi.server.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * JDBC工具类
 * 
 * 
 */
public class JdbcUtils {
	 protected static final Logger logger = Logger.getLogger(JdbcUtils.class);
	 /**
	   * 获取数据库连接对象（Connection），失败时返回null
	   * 
	   * @param jdbcDriverName
	   * @param jdbcURL
	   * @param jdbcUserName
	   * @param jdbcPassword
	   * @return
	   */
	  public Connection getConnection(String jdbcDriverName, String jdbcURL, String jdbcUserName, String jdbcPassword) {
	    // Stays null if loading the driver or connecting fails, and that null is what the caller
	    // gets back, so callers must check for it.
	    Connection connection = null;
	    try {
	      /* 加载JDBC驱动 */
	      Class.forName(jdbcDriverName);
	      /* 根据配置获取JDBC连接实例 */
	      connection = DriverManager.getConnection(jdbcURL, jdbcUserName, jdbcPassword);
	    }
	    catch (ClassNotFoundException e) {
	    	logger.error("加载JDBC驱动错误", e);
	    }
	    catch (SQLException e) {
	    	logger.error("连接JDBC错误", e);
	    }
	    return connection;
	  }
	  
	  /**
	   * 关闭数据库连接
	   * @param connection
	   */
	  public void close(Connection connection){
		  try {
			  // Null or already closed connections are skipped, so close can be called more than
			  // once on the same connection.
			  if(connection!=null && !connection.isClosed()){
				  connection.close();
			  }
		  } catch (SQLException e) {
			  logger.error("关闭JDBC连接错误", e);
		  }
	  }
}
