/*
 * Opens and closes JDBC connections from a driver code, a driver class name, a connection URL and
 * credentials. testConnection succeeds only if a connection can be opened, and then closes it at
 * once.
 */
package com.java.dmp.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class JdbcUtils
{

	protected static final Logger logger = Logger.getLogger(JdbcUtils.class);

	/**
	 * 测试数据链接
	 */
	public void testConnection(int dbDriver, String classDriver, String ip,
			String user, String password) throws Exception
	{
		close(getConnection(dbDriver, classDriver, ip, user,
				password));
	}

	public Connection getConnection(int dbDriver, String classDriver, String ip,
			String user, String password) throws Exception
	{
		Connection conn = null;
		// Only code 1 is handled: it loads the driver class by name and passes ip to DriverManager
		// as the JDBC URL; any other code returns null, which close ignores.
		switch (dbDriver)
		{
		case 1:
			Class.forName(classDriver);
			conn = DriverManager.getConnection(ip, user, password);
			break;
		}
		return conn;
	}

	/**
	 * 关闭数据库连接
	 */
	public void close(Connection con)
	{
		try
		{
			if (con != null && !con.isClosed())
			{
				con.close();
			}
		} catch (SQLException e)
		{
			logger.error("关闭JDBC连接错误", e);
		}
	}

}
