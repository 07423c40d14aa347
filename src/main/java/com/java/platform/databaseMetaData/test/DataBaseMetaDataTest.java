/*
 * Command-line probe of a MySQL schema. main opens a connection from the system properties
 * db.host, db.name, db.user and db.password, falling back to built-in defaults, stores it in a
 * static field, and prints the first five columns of every row DatabaseMetaData.getTables returns.
 * getColumnInfo runs a select on one table over that same static connection and prints each result
 * column's metadata, so it needs getTableInfo to have set the connection first.
 */
package com.java.platform.databaseMetaData.test;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库元数据测试
 * 
 */
public class DataBaseMetaDataTest {

	/**
	 * @param args
	 * @throws Exception 
	 */
	public static void main(String[] args) throws Exception {
		getTableInfo();
	}
	
	/**
	 * Shared by both probe methods; null until getTableInfo assigns it.
	 */
	private static Connection connection;

    /**
     * Returns null after printing the trace if the driver class or the connect fails, and then the
     * getMetaData call in getTableInfo throws a NullPointerException.
     */
    private static Connection getConnection(String h,String port,String dbName,String user,String pwd){
    	Connection conn = null;
    	try {
			Class.forName("org.gjt.mm.mysql.Driver"); 
	    	conn =  DriverManager.getConnection("jdbc:mysql://"+h+":"+port+"/"+dbName,user,pwd);
	    	
		}catch (Exception e) {
			e.printStackTrace();
		}
		return conn;
    }
    
    //获取表信息
    private static void getTableInfo() throws SQLException{
    	connection = getConnection(System.getProperty("db.host", "192.168.1.99"), "3306",System.getProperty("db.name", "bmp21"), System.getProperty("db.user", "root"), System.getProperty("db.password", "changeme"));
    	DatabaseMetaData metadata = connection.getMetaData();
    	
    	//数据库元数据  -- 表
    	ResultSet tables = metadata.getTables(null,null, null, null);
    	while(tables.next()){
    		// By the JDBC standard, getTables columns 1 to 5 are TABLE_CAT, TABLE_SCHEM,
    		// TABLE_NAME, TABLE_TYPE and REMARKS.
    		System.out.println(tables.getString(1)+" "+tables.getString(2)+" "+tables.getString(3)+" "+tables.getString(4)+" "+tables.getString(5));
    		tables.getString("TABLE_NAME");
    		tables.getString("REMARKS");
    	}
    	
    	
    }
    
    //获取表字段信息
    private static void getColumnInfo(String tableName,String option) throws SQLException{
    	String st = "describe "+tableName;
    	//获取参数信息: 索引  名字 
		String sql = "select * from "+tableName+" "+option;
		PreparedStatement pst = connection.prepareStatement(sql);
		ResultSet rs = pst.executeQuery();
		
		ResultSetMetaData rsmd = rs.getMetaData();
		int columns = rsmd.getColumnCount();
		// JDBC column indexes start at 1, so the loop runs from 1 to the column count inclusive.
		for(int i=1; i<=columns; i++){
			Map<String, Object> map = new HashMap<String, Object>();
			String keyCol = rsmd.getColumnName(i);
			String keyType = rsmd.getColumnTypeName(i);
			int displaySize = rsmd.getColumnDisplaySize(i);
			
			System.out.println(tableName+" "+i+" "+rsmd.getColumnName(i)+" "+rsmd.getColumnTypeName(i)+" "+rsmd.getColumnDisplaySize(i)+" "+rsmd.getColumnLabel(i)+" "+rsmd.getPrecision(i)+" "+rsmd.getScale(i)+" "+rsmd.getSchemaName(i));
		}
		
    }
}
