package com.java.platform.user.service.impl;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.apache.log4j.Logger;

public class DbManager {
	private Connection conn;
	private Statement stmt;
	private ResultSet rs;

	private String DRIVER;
	private String URL;
	private String USERNAME;
	private String PASSWORD;
	Logger log = Logger.getLogger(DbManager.class);

	// Construction method
	public DbManager() {
	}

	/**
	 * get the database connection
	 * 
	 * @return database connection
	 */
	public synchronized Connection getConnection() {
		init();
		try {
			Class.forName(DRIVER);
			conn = DriverManager.getConnection(URL, USERNAME, PASSWORD);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
		return conn;
	}

	private void init() {
		try {
			InputStream stream = this.getClass().getResourceAsStream(
					"/jdbc/jdbc.propertites");
			Properties pro = new Properties();
			try {
				pro.load(stream);
			} finally {
				stream.close();
			}
			DRIVER = pro.getProperty("jdbc.mysql.driverClassName");
			URL = pro.getProperty("jdbc.mysql.url");
			USERNAME = pro.getProperty("jdbc.mysql.username");
			PASSWORD = pro.getProperty("jdbc.mysql.password");
		} catch (Exception e) {
			throw new RuntimeException("UNABLE TO INITIALIZE, EXITING...");
		}
	}

	/**
	 * Query for the user information - username begins with the argument if
	 * there are many records, please use"#" to separate you It will return "" if
	 * exception happen, on the other hand, it will return the result
	 * 
	 * @return String
	 */
	public String searchSuggest(String para) {
		String strSQL = "select user_name from sys_user where user_name like ? order by user_name";
		String str = "";
		String result = "";

		try {
			conn = getConnection();
			if (conn == null) {
				return "";
			}
			PreparedStatement pstmt = conn.prepareStatement(strSQL);
			pstmt.setString(1, para + "%");
			stmt = pstmt;

			rs = pstmt.executeQuery();

			while (rs.next()) {
				str = rs.getString("user_name");
				result = result + str + "#";
			}
		} catch (SQLException e) {
			log.error(e);
			close();
			return "";
		}

		close();

		return result;
	}

	/**
	 * Close the resources
	 */
	public void close() {
		try {
			conn.close();
		} catch (SQLException e) {
			log.error(e);
		}
	}
}
