/*
 * Copies a whole row into a HashMap keyed by column label. Any java.util.Date value, including SQL
 * dates and timestamps, becomes a yyyy-MM-dd HH:mm:ss string; every other value is stored as
 * getObject returned it.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DataMapRowMapper implements FieldMapper {

	@SuppressWarnings("unchecked")
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		Map map = new HashMap();
		ResultSetMetaData data=rs.getMetaData();
		int conunt = data.getColumnCount();
		// JDBC columns are numbered from 1, so the loop runs from 1 through the column count
		// inclusive.
		for(int i=1;i<=conunt;i++){
			Object obj=null;
	           obj=rs.getObject(i);
			if(obj instanceof Date){
				SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try{
					map.put(data.getColumnLabel(i), df.format(obj));
				}catch(Exception e){
					// If formatting throws, the raw date object is stored instead.
					map.put(data.getColumnLabel(i),obj);
				}
			}else{
				// Two columns with the same label share one key, and the later column overwrites
				// the earlier one.
				map.put(data.getColumnLabel(i), obj);
			}
		}
		return map;
	}
}
