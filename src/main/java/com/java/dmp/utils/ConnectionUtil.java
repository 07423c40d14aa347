/*
 * Borrows JDBC connections from a ConnectionPool and hands them back, printing any SQLException
 * and rethrowing a new one with a fixed message. The static block builds one pool at class load,
 * while both methods act on the pool passed in.
 */
package com.java.dmp.utils;

import java.sql.Connection;
import java.sql.SQLException;

public class ConnectionUtil {

	private static ConnectionPool connectionPool = null;
	
	static
	{
		if(connectionPool == null)
		{
			connectionPool = new ConnectionPool();
		}
	}

	public static Connection getConnection(ConnectionPool connectionPool) throws SQLException
	{
		Connection conn = null;
		try
		{
			conn=connectionPool.getConnection(connectionPool);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			throw new SQLException("连接池提取连接出错！");
		}
		return conn;
	}

	public static void returnConnection(Connection conn,
			ConnectionPool connectionPool) throws SQLException
	{
		try
		{
			// Null or already closed connections are not handed back to the pool.
			if(conn!=null&&!conn.isClosed())
			{
				connectionPool.returnConnection(conn);
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			throw new SQLException("连接对象返还连接池出错！");
		}
	}
}
