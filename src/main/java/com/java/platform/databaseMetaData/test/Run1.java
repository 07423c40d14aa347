/*
 * Connects to MySQL using system properties with built-in defaults and port 3306, then prints the
 * INSERT script SqlExportor.exportDatabaseData builds for every base table.
 */
package com.java.platform.databaseMetaData.test;

import java.sql.Connection;

/** 
 * 数据信息导出——测试类{@link SqlExportor} 
 * 
 */  
class Run1 {  
    public static void main(String[] args) throws Exception {  
        Connection conn = null;  
        
        conn = Conn.getConnection(System.getProperty("db.host", "192.168.1.99"),"3306",System.getProperty("db.name", "bmp3"),System.getProperty("db.user", "root"),System.getProperty("db.password", "changeme"));
        
        SqlExportor se = new SqlExportor(conn);
        String dataSql = se.exportDatabaseData();
        System.out.println(dataSql);
    }  
}
