/*
 * Opens MySQL connections with the URL, user name and password read from jdbc/jdbc.properties
 * under the classes directory, and runs plain SQL queries whose rows come back as a list. The
 * properties are loaded once, in the static initializer, before any method can run. getConnection
 * reads them, and executeQuery gets its own connection, reads every row and closes the connection
 * before returning. Failures are printed and turned into a null result rather than thrown.
 */
package com.java.dmp.interfacemanage;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

public final class SqlHelper {
	/**
	 * Stays null when the properties file is not found; getConnection then fails on
	 * pro.getProperty, prints the error and returns null.
	 */
	private static Properties pro = null; 
	  static { 
	  		try { 
	  			loadJDBCProperties(); 
	  		} catch (FileNotFoundException e) { 
	  			e.printStackTrace(); 
	  		} 
	  	}

	  	private static void loadJDBCProperties() throws FileNotFoundException { 
	  		// The package directory URL gives a path such as
	  		// /opt/app/WEB-INF/classes/com/java/dmp/interfacemanage/. Dropping the first character
	  		// and cutting at the first "classes" leaves opt/app/WEB-INF/.
	  		String resourcePath = FileUtils.toFile(SqlHelper.class.getResource("")).toURI().getPath();
	  		resourcePath = resourcePath.substring(1, resourcePath.indexOf("classes"));
	  		// A Windows path such as /C:/app/... must lose its leading slash, so the slash is put
	  		// back only on other systems, giving /opt/app/WEB-INF/.
	  		if(!System.getProperty("os.name").toUpperCase().startsWith("WIN"))
	  			resourcePath = "/" + resourcePath;
	  		InputStream in_mysql = new BufferedInputStream(new FileInputStream(resourcePath + "classes/jdbc/jdbc.properties"));
	  		pro = new Properties(); 
	  		try { 
	  			pro.load(in_mysql); 
	  		} catch (IOException e) { 
	  			e.printStackTrace(); 
	  		} finally { 
	  			try { 
	  				in_mysql.close(); 
	  			} catch (IOException e) { 
	  				e.printStackTrace(); 
	  			} 
	  		} 
	  	} 
	/**
	 * 获取一个SQL连接
	 * 
	 * @return 连接
	 */
	public static Connection getConnection() {
		Connection connection = null;
		try {
			Class.forName("com.mysql.jdbc.Driver");
			connection = DriverManager.getConnection(pro.getProperty("jdbc.mysql.url"), pro.getProperty("jdbc.mysql.username"), pro.getProperty("jdbc.mysql.password"));
		} catch (ClassNotFoundException e) {
			System.out.println("错误信息：" + e.getMessage());
		} catch (SQLException e) {
			System.out.println("错误信息：" + e.getMessage());
		} catch (Exception e) {
			System.out.println("错误信息：" + e.getMessage());
		}
		return connection;
	}

	/**
	 * 关闭connection连接
	 */
	public static void closeConnection(Connection connection) {
		try {
			if (connection != null && !connection.isClosed()) {
				connection.close();
				connection = null;
			}
		} catch (Exception e) {
			System.out.println("错误信息：" + e.getMessage());
		}
	}

	/**
	 * 执行查询语句
	 * 
	 * @param sql
	 *            查询的SQL语句
	 * @return 结果集
	 */
	@SuppressWarnings("unchecked")
	public static List<?> executeQuery(String sql) {
		Connection con = getConnection();
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.createStatement();
			// A row with more than one column becomes an Object[] of its values in column order,
			// and a single-column row is added as the bare value. So SELECT id, name gives [[1,
			// "a"], ...] and SELECT COUNT(*) gives [5], and no rows give an empty list.
			List list = new ArrayList();
			try {
				rs = stmt.executeQuery(sql);
				ResultSetMetaData rsmd = rs.getMetaData();
				int rSetColumnCount = rsmd.getColumnCount();
				while (rs.next()) {
					List subList = new ArrayList();
					if (rSetColumnCount > 1) {
						for (int i = 1; i < rSetColumnCount + 1; i++) {
							subList.add(rs.getObject(i));
						}
						list.add(subList.toArray());
					} else {
						list.add(rs.getObject(1));
					}
				}
				return list;
			} catch (Exception e) {
				System.out.println("错误信息：" + e.getMessage());
				return null;
			} finally {
				if (rs != null)
					rs.close();
				// closeConnection skips a connection that is already closed, so the later calls in
				// the outer blocks have no effect.
				closeConnection(con);
			}
		} catch (Exception e) {
			// Any failure prints its message and returns null instead of a list. This includes a
			// null connection from getConnection, which makes createStatement throw.
			System.out.println("错误信息：" + e.getMessage());
			closeConnection(con);
			return null;
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
					closeConnection(con);
				}
			} catch (SQLException e) {
				System.out.println("错误信息：" + e.getMessage());
			}
		}
	}

}
