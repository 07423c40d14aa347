/*
 * Turns table contents into SQL INSERT scripts, reading through a JDBC connection given at
 * construction or through setConn. The three row-export methods share one loop: they run select *
 * on a table and emit one "INSERT INTO NAME ( COLS ) VALUES ( ... );" line per row, with names
 * uppercased and values formatted by type. They differ only in that one appends a caller's clause
 * to the query, one also writes the script to a file per table, and one just returns it.
 * exportDatabase and exportDatabaseData list the base tables through DatabaseMetaData; the first
 * writes one file per table, the second joins the scripts under banner headers.
 */
package com.java.platform.databaseMetaData.test;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 
 * 数据信息导出 
 *  
 */  
public class SqlExportor {  
    /**
     * Used by every export; this class never closes it, so the caller keeps ownership.
     */
    private Connection conn;  
  
    public SqlExportor(Connection conn) {  
        this.conn = conn;  
    }  
  
    /** 
     * 导出所有表数据到文件 
     *  
     * @throws SQLException 
     */  
    public void exportDatabase() throws SQLException {  
        DatabaseMetaData dmd = conn.getMetaData();  
        
        // The "TABLE" type filter limits the export to base tables, so views are skipped.
        ResultSet rs = dmd.getTables(null, null, null,  new String[] { "TABLE" }); 
        
        while (rs.next()) {  
            String tableName = rs.getString("TABLE_NAME");  
            // Calls the one-argument overload, which writes a file per table; its returned script
            // is not used here.
            exportTable(tableName);  
        }  
        rs.close();
    }  
    
    /** 
     * 导出表数据 
     * @param tableName 表名 
     * @param option  条件
     * @throws SQLException 
     * @return 
     */  
    public String exportTable(String tableName,String option) throws SQLException {  
        //执行SQL.获取参数信息: 索引  名字     
		String sql = "select * from "+tableName+" "+option;
		
		// The option is appended raw after a space, for example ("t_organ", "where id=3") runs
		// "select * from t_organ where id=3"; pass "" for all rows.
		PreparedStatement pst = conn.prepareStatement(sql);
		ResultSet rs = pst.executeQuery();
		
		ResultSetMetaData rsmd = rs.getMetaData();
		int columns = rsmd.getColumnCount();
		
        // 取出数据、拼装SQL语句  
		List values = new ArrayList();
		StringBuilder deleSql = new StringBuilder();
		while (rs.next()) {
			Map<String, Map<String, Object>> map = new HashMap<String, Map<String, Object>>();
			StringBuilder cols = new StringBuilder();
			StringBuilder valus = new StringBuilder();
			valus.append(" VALUES ( ");
			cols.append(" ( ");
			for(int i=1; i<=columns; i++){
				Map<String, Object> cat = new HashMap<String, Object>();
				String keyCol = rsmd.getColumnName(i);
				// Looked up by name, so with two columns of the same name, JDBC returns the first
				// one's value for both.
				Object keyVal = rs.getObject(keyCol);
				int keyType = rsmd.getColumnType(i);
				cols.append(keyCol.toUpperCase()).append(",");
				
				// Only INTEGER columns and null values are written unquoted. Bytes are written as a
				// hex literal; every other value, including other numeric types and dates, is quoted
				// from its toString with quotes doubled. For example 2.5 becomes '2.5', and null
				// becomes the bare word null.
				if(keyVal instanceof byte[])
					valus.append("X'").append(toHex((byte[]) keyVal)).append("'").append(",");
				else if(keyVal !=null && keyType !=Types.INTEGER )
					valus.append("'").append(keyVal.toString().replace("'", "''")).append("'").append(",");
				else
					valus.append(keyVal).append(",");
				
				cat.put("name", keyCol);
				cat.put("value", keyVal);
				cat.put("type", keyType);
				map.put(keyCol, cat);
			}
			values.add(map);
			
			// Drops the trailing comma, for example " ( ID,NAME," becomes " ( ID,NAME"; with zero
			// columns lastIndexOf is -1, so -1 + 1 = 0 never equals the length and nothing is
			// removed.
			if(cols.lastIndexOf(",") +1 == cols.length())
				 cols.deleteCharAt(cols.length()-1);
			cols.append(" )");
			
			if(valus.lastIndexOf(",") +1 == valus.length())
				valus.deleteCharAt(valus.length()-1);
			valus.append(" )");
			// The VALUES part is appended onto cols, so cols now holds the whole statement tail
			// after the table name.
			cols.append(valus.toString());
			
			// For example a row with INTEGER ID 7 and VARCHAR NAME O'Neil in table t_organ gives
			// "INSERT INTO T_ORGAN ( ID,NAME ) VALUES ( 7,'O''Neil' );".
			deleSql.append("INSERT INTO "+tableName.toUpperCase()+cols+";"+"\n");
		}
		rs.close();
		pst.close();
		// A table with no matching rows yields an empty string.
		return deleSql.toString();
    }  

    
    /** 
     * 导出表数据 
     * @param tableName 表名 
     * @throws SQLException 
     * @return 
     */  
    public String exportTable(String tableName) throws SQLException {  
        //执行SQL.获取参数信息: 索引  名字     
		String sql = "select * from "+tableName;
		// Reads every row and formats values exactly as the two-argument overload does; it differs
		// only in also writing the script to a file below.
		PreparedStatement pst = conn.prepareStatement(sql);
		ResultSet rs = pst.executeQuery();
		
		ResultSetMetaData rsmd = rs.getMetaData();
		int columns = rsmd.getColumnCount();
		/**
		 * 数据信息导出 List
		 * 元数据数据 map 对应字段描述map
		 *     	        列名           字段描述
		*/
		List values = new ArrayList();
		StringBuilder deleSql = new StringBuilder();
		
		while (rs.next()) {
			Map<String, Map<String, Object>> map = new HashMap<String, Map<String, Object>>();
			StringBuilder cols = new StringBuilder();
			StringBuilder valus = new StringBuilder();
			valus.append(" VALUES ( ");
			cols.append(" ( ");
			
			for(int i=1; i<=columns; i++){
				Map<String, Object> cat = new HashMap<String, Object>();
				String keyCol = rsmd.getColumnName(i);
				Object keyVal = rs.getObject(keyCol);
				int keyType = rsmd.getColumnType(i);
				cols.append(keyCol.toUpperCase()).append(",");
				
				if(keyVal instanceof byte[])
					valus.append("X'").append(toHex((byte[]) keyVal)).append("'").append(",");
				else if(keyVal !=null && keyType !=Types.INTEGER )
					valus.append("'").append(keyVal.toString().replace("'", "''")).append("'").append(",");
				else
					valus.append(keyVal).append(",");
				
				//数据信息导出 List
				cat.put("name", keyCol);
				cat.put("value", keyVal);
				cat.put("type", keyType);
				//元数据数据 map 对应字段描述map
				map.put(keyCol, cat);
			}
			values.add(map);
			
			
			if(cols.lastIndexOf(",") +1 == cols.length())
				 cols.deleteCharAt(cols.length()-1);
			cols.append(" )");
			if(valus.lastIndexOf(",")+1 == valus.length())
				valus.deleteCharAt(valus.length()-1);
			valus.append(" )");
			cols.append(valus.toString());
			deleSql.append("INSERT INTO "+tableName.toUpperCase()+cols+";"+"\n");
		}
		rs.close();
		pst.close();
		
		// 导出到文件  
        File sqlDir = new File("C:\\export");  
        OutputStream os = null;  
        if (!sqlDir.exists()) {  
            sqlDir.mkdirs();  
        }  
        try {  
            os = new FileOutputStream(sqlDir.getAbsoluteFile() + "\\" +  
                    tableName + ".sql");  
            // getBytes with no argument encodes the script in the platform's default charset.
            os.write(deleSql.toString().getBytes());  
            os.close();  
        } catch (FileNotFoundException e) {  
            // Write failures are only printed, so the script is still returned to the caller.
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
		return deleSql.toString();
    }  
    
    /** 
     * 导出实例中所有表所有表数据的SQL 
     *  
     * @return 
     *   数据库表数据sql语句
     * @throws SQLException 
     */  
    public String exportDatabaseData() throws SQLException {  
        DatabaseMetaData dmd = conn.getMetaData();  
        StringBuilder sqlBuilder = new StringBuilder();  
        // Only base tables are listed, in the order the driver returns them.
        ResultSet rs = dmd.getTables(null, null, null, new String[] { "TABLE" });  
        while (rs.next()) {  
            String tableName = rs.getString("TABLE_NAME");  
            String tableSql = exportTableData(tableName);
            // A table with no rows produces an empty script and gets neither a header nor a blank
            // line.
            if(tableSql.length()>0){
            	 // Each table's block starts with a banner line, a "--" line with the tab-wrapped
            	 // table name, and a second banner line.
            	 sqlBuilder.append("/*==============================================================*/").append("\n")  
                 		   .append("--\t").append(rs.getString("TABLE_NAME")).append("\t").append("\n")
                 		   .append("/*==============================================================*/").append("\n");
            	 sqlBuilder.append(tableSql).append("\n");
            }
        }  
        rs.close();
         return  sqlBuilder.toString();
    } 
    
    
    
    /** 
     * 导出指定表数据的SQL 
     *  
     * @param tableName 表名 
     * @return SQL 
     * @throws SQLException 
     */  
    public String exportTableData(String tableName) throws SQLException {  
        // Same row loop and value formatting as exportTable, but the script is only returned and
        // never written to a file.
        String sql = "select * from " + tableName;
        PreparedStatement pst = conn.prepareStatement(sql);
  		ResultSet rs = pst.executeQuery();
  		ResultSetMetaData rsmd = rs.getMetaData();
  		int columns = rsmd.getColumnCount();
  		/**
  		 * 数据信息导出 List
  		 * 元数据数据 map 对应字段描述map
  		 *     	        列名           字段描述
  		*/
  		List values = new ArrayList();
  		StringBuilder deleSql = new StringBuilder();
  		//取出数据、拼装SQL语句
  		while (rs.next()) {
  			Map<String, Map<String, Object>> map = new HashMap<String, Map<String, Object>>();
  			StringBuilder cols = new StringBuilder();
  			StringBuilder valus = new StringBuilder();
  			valus.append(" VALUES ( ");
  			cols.append(" ( ");
  			for(int i=1; i<=columns; i++){
  				Map<String, Object> cat = new HashMap<String, Object>();
				String keyCol = rsmd.getColumnName(i);
				Object keyVal = rs.getObject(keyCol);
				int keyType = rsmd.getColumnType(i);
				cols.append(keyCol.toUpperCase()).append(",");
				
				if(keyVal instanceof byte[])
					valus.append("X'").append(toHex((byte[]) keyVal)).append("'").append(",");
				else if(keyVal !=null && keyType !=Types.INTEGER )
					valus.append("'").append(keyVal.toString().replace("'", "''")).append("'").append(",");
				else
					valus.append(keyVal).append(",");
				
				//数据信息导出 List
				cat.put("name", keyCol);
				cat.put("value", keyVal);
				cat.put("type", keyType);
				//元数据数据 map 对应字段描述map
				map.put(keyCol, cat);
  			}
  			values.add(map);
  			
  			if(cols.lastIndexOf(",") +1 == cols.length())
				 cols.deleteCharAt(cols.length()-1);
			  cols.append(" )");
				
			if(valus.lastIndexOf(",")+1 == valus.length())
				valus.deleteCharAt(valus.length()-1);
			valus.append(" )");
			cols.append(valus.toString());
			deleSql.append("INSERT INTO "+tableName.toUpperCase()+cols+";"+"\n");
  		}
        rs.close();
        pst.close();
        return deleSql.toString();
    } 
    
    /** 
     * 获取实例中所有表名 
     *  
     * @param dmd 
     * @return TABLE_NAME列表 
     * @throws SQLException 
     */  
    public Set<String> getTables(DatabaseMetaData dmd) throws SQLException {  
        // A HashSet keeps no order, and the same table name in two schemas is stored only once.
        Set<String> tableNames = new HashSet<String>();  
        ResultSet rs = dmd.getTables(null, null, null, new String[] { "TABLE" });  
        while (rs.next()) {  
            tableNames.add(rs.getString("TABLE_NAME"));  
        }  
        rs.close();
        return tableNames;  
    }  
  
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two uppercase hex digits, and Formatter adds 256 to negative
            // bytes, so {10, -1} gives "0AFF", written out as X'0AFF'.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /**
     * Replaces the connection used by all later export calls.
     */
    public void setConn(Connection conn) {  
        this.conn = conn;  
    }  
  
    /**
     * Runs Run's key-metadata probe and prints any exception it throws.
     */
    public static void main(String[] args) {  
        try {  
            Run.main(args);  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
    }  
}
