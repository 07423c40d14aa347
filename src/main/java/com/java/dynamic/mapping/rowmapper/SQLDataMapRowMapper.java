/*
 * Copies a row into a map keyed by position rather than label: the first column becomes
 * columnCode0, the second columnCode1, and so on. Dates are formatted as yyyy-MM-dd HH:mm:ss.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class SQLDataMapRowMapper implements FieldMapper {

	@SuppressWarnings("unchecked")
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		Map map = new HashMap();
		ResultSetMetaData data=rs.getMetaData();
		int conunt = data.getColumnCount();
		// For example, a three-column row yields the keys columnCode0, columnCode1 and
		// columnCode2. Columns that share a label therefore never overwrite each other, unlike in
		// DataMapRowMapper.
		for(int i=1;i<=conunt;i++){
			Object obj=null;
	           obj=rs.getObject(i);
	           SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// values that are not dates are stored unchanged (a number would format as a time)
				if(!(obj instanceof java.util.Date)){
					map.put("columnCode"+(i-1),obj);
				}else try{
					map.put("columnCode"+(i-1), df.format(obj));
				}catch(Exception e){
					// If formatting throws, the raw date object is stored under the same key.
					map.put("columnCode"+(i-1),obj);
				}
		}
		return map;
	}
}
