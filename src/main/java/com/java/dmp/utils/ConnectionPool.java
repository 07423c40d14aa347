package com.java.dmp.utils;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.Properties;

/**
 * 连接池: keeps the connections handed back to it and gives them out again; a new one is opened
 * on the platform's database (jdbc.properties on the class path) when none is free.
 */
public class ConnectionPool {

	private final LinkedList<Connection> free = new LinkedList<Connection>();

	/**
	 * Takes a free connection of the given pool, or opens a new one.
	 */
	public Connection getConnection(ConnectionPool pool) throws SQLException {
		synchronized (pool.free) {
			while (!pool.free.isEmpty()) {
				Connection conn = pool.free.removeFirst();
				if (!conn.isClosed()) {
					return conn;
				}
			}
		}
		Properties props = new Properties();
		InputStream in = ConnectionPool.class.getClassLoader().getResourceAsStream("jdbc.properties");
		try {
			props.load(in);
			Class.forName(props.getProperty("jdbc.mysql.driverClassName"));
		} catch (IOException e) {
			throw new SQLException("jdbc.properties: " + e.getMessage());
		} catch (ClassNotFoundException e) {
			throw new SQLException("JDBC driver: " + e.getMessage());
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// read already
			}
		}
		return DriverManager.getConnection(props.getProperty("jdbc.mysql.url"),
				props.getProperty("jdbc.mysql.username"), props.getProperty("jdbc.mysql.password"));
	}

	/**
	 * Keeps the connection for the next getConnection.
	 */
	public void returnConnection(Connection conn) {
		synchronized (free) {
			free.addLast(conn);
		}
	}
}
