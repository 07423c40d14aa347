/*
 * Parses text in the form Map.toString produces, such as {a=1, b=2}, back into an
 * insertion-ordered map of string values.
 */
package com.java.platform.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * 类功能简述: 类型转换工具类
 */
public class TypeConvertUtil {

	/**
	 * 字符串转换map
	 * 
	 * @param replaceStr
	 *            格式 ：{key1=value1, key2=value2, key3=value3}
	 * @return Map
	 */
	public static Map<String, Object> convertStringToMap(String replaceStr) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		if (replaceStr != null) {
			// The first and last characters are dropped without checking they are braces. Entries
			// split on comma-space and pairs on '=', so an entry like a=b=c or a= is skipped.
			replaceStr = replaceStr.substring(1, replaceStr.length() - 1);
			String[] mapStrArray = replaceStr.split(", ");
			String[] tempArray = null;
			if (mapStrArray != null && mapStrArray.length > 0) {
				for (String mapStrTemp : mapStrArray) {
					tempArray = mapStrTemp.split("=");
					if (tempArray != null && tempArray.length == 2) {
						result.put(tempArray[0], tempArray[1]);
					}
				}
			}
		}
		return result;
	}

}
