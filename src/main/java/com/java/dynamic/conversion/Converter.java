/*
 * Two-way contract turning an object into a String and back.
 */
package com.java.dynamic.conversion;

public interface Converter {
	
	public String ObjectToString(Object object);
	
	public Object StringToObject(String string);

}
