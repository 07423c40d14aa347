/*
 * Static helpers taking text or values plus a separator; both return null.
 */
package com.java.dynamic.conversion;

public class ConverterUtil {
	
	public static String[] StringToArray(String text,String split)
	{
	     return null;
	}
	
	public static String ArrayToString(String[] values,String split)
	{
		return null;
	}

}
