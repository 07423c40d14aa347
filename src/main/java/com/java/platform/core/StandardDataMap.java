/*
 * Same as StandardData, except getCodeData returns any single type instead of a list.
 */
package com.java.platform.core;

import java.util.Map;

public abstract class StandardDataMap {
	
	public abstract <T> T getCodeData();
	
	public <T> T getStandardData(){
		return getCodeData();
	};
	
	public abstract Map<String, String> getMap();
}
