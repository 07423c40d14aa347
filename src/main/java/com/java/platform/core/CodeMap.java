/*
 * Two-level lookup table: the outer key picks a code table and the inner key picks a code, whose
 * display string is returned. The nested map is supplied from outside through setCodeMap and is
 * used as given.
 */
package com.java.platform.core;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CodeMap{
	@SuppressWarnings( "unused" )
	private static final Log log=LogFactory.getLog(CodeMap.class);
	public Map<String,Map<String,String>> codeMap;
	
	public Map<String,String> getMap(String key){
		return codeMap.get(key);
	}
	
	@SuppressWarnings( "unused" )
	public String getValue(String codeTableKey,String dmKey){
		log.debug(String.format("getValue(String %s,String %s)", codeTableKey,dmKey));
		return codeMap.get(codeTableKey).get(dmKey);
	}
	
	/**
	 * Turns the key into a string by concatenation, so Integer 3 is looked up as "3". The log line
	 * calls getClass() on dmKey first, so a null key throws NullPointerException.
	 */
	public String getValue(String codeTableKey,Object dmKey){
		log.debug(String.format("getValue(String %s,Object %s) Object.type=%s", codeTableKey,dmKey,dmKey.getClass().getName()));
		return getValue(codeTableKey,dmKey + "");
	}
	
	/**
	 * Returns a new one-entry map, for example "1" mapped to its value, or to null when the table
	 * lacks that code.
	 */
	public Map<String,String> getField(String codeTableKey,String dmKey){
		Map<String,String> field = new HashMap<String, String>();
		field.put(dmKey, getValue(codeTableKey, dmKey));
		return field;
	}
	
	public Map<String,Map<String,String>> getCodeMap() {
    	return codeMap;
    }
	public void setCodeMap(Map<String,Map<String,String>> codeMap) {
    	this.codeMap = codeMap;
    }
}
