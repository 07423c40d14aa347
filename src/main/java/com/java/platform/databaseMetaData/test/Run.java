/*
 * Standalone program that connects to MySQL using system properties with built-in defaults and
 * prints key metadata for one fixed table. For that table it prints, in turn, its primary key
 * columns, the foreign keys in other tables that reference it (exported keys), and its own foreign
 * keys that point at other tables (imported keys). Each result row becomes one block of labelled
 * lines, one value per line, followed by a blank line from println. A failed connect makes
 * getConnection return null, so the first getMetaData call then throws.
 */
package com.java.platform.databaseMetaData.test;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

/** 
 * 数据库元数据学习 
 *  
 */  
class Run {  
    public static void main(String[] args) throws Exception {  
        Connection conn = getConnection();  
        DatabaseMetaData dmd = conn.getMetaData();  
        
        SqlExportor se = new SqlExportor(conn);
        
        DatabaseMetaData meta = conn.getMetaData();
        ResultSet re = meta.getTables(null, null, null,  new String[] { "TABLE" });
        
        // All three key lookups below use this exact name, matched by the database's own rules for
        // table names.
        String tableName = "t_organ";
        // 获取表的主键列信息。返回的内容按照COLUMN_NAME排列  
        ResultSet rs = meta.getPrimaryKeys(null, null, tableName);  
        
        while (rs.next()) {  
            StringBuilder sb = new StringBuilder("");  
            sb.append("表类别: ").append(rs.getString("TABLE_CAT")).append("\n");  
            sb.append("表模式: ").append(rs.getString("TABLE_SCHEM")).append("\n");  
            sb.append("表名称: ").append(rs.getString("TABLE_NAME")).append("\n");  
            sb.append("列名称: ").append(rs.getString("COLUMN_NAME")).append("\n");  
            // KEY_SEQ is the column's 1-based position inside a composite primary key.
            sb.append("主键中的序列号: ").append(rs.getString("KEY_SEQ")).append("\n");  
            sb.append("主键的名称: ").append(rs.getString("PK_NAME")).append("\n");  
  
            System.out.println(sb.toString());  
        }  
  
        // 正在参照主键的外键列信息  
        System.out.println("getExportedKeys");  
        // The same variable is reused for each new result set; each lookup is read to the end
        // before the next one starts.
        rs = meta.getExportedKeys(null, null, tableName);  
        while (rs.next()) {  
            StringBuilder sb = new StringBuilder("");  
            // In exported keys, t_organ is the primary key side, so PKTABLE_NAME is t_organ and
            // the FK fields name the referring tables.
            sb.append("主键表名称: ").append(rs.getString("PKTABLE_NAME")).append("\n");  
            sb.append("主键列名称: ").append(rs.getString("PKCOLUMN_NAME")).append("\n");  
            sb.append("外键表名称: ").append(rs.getString("FKTABLE_NAME")).append("\n");  
            sb.append("外键列名称: ").append(rs.getString("FKCOLUMN_NAME")).append("\n");  
  
            System.out.println(sb.toString());  
        }  
  
        // 提供给定表中的外键引用的主键的描述信息  
        System.out.println("getImportedKeys");  
        rs = meta.getImportedKeys(null, null, tableName);  
        while (rs.next()) {  
            StringBuilder sb = new StringBuilder("");  
            // In imported keys, t_organ is the foreign key side, so FKTABLE_NAME is t_organ and
            // the PK fields name the referenced tables.
            sb.append("主键表名称: ").append(rs.getString("PKTABLE_NAME")).append("\n");  
            sb.append("主键列名称: ").append(rs.getString("PKCOLUMN_NAME")).append("\n");  
            sb.append("外键表名称: ").append(rs.getString("FKTABLE_NAME")).append("\n");  
            sb.append("外键列名称: ").append(rs.getString("FKCOLUMN_NAME")).append("\n");  
            System.out.println(sb.toString());  
        }  
    }  
  
    public static Connection getConnection() {  
        Connection conn = null;  
        try {  
            Class.forName("org.gjt.mm.mysql.Driver");  
            conn = DriverManager.getConnection("jdbc:mysql://" + System.getProperty("db.host", "192.168.1.99") + ":3306/" + System.getProperty("db.name", "test"),
                    System.getProperty("db.user", "root"), System.getProperty("db.password", "changeme"));  
        } catch (SQLException e) {  
            e.printStackTrace();  
        } catch (ClassNotFoundException e) {  
            e.printStackTrace();  
        }  
  
        // Null when either the driver class or the connect failed, since both catch blocks only
        // print the trace.
        return conn;  
    }  
}
