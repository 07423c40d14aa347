/*
 * Loads cfg.properties from the classpath once, when the class is first initialized, and answers
 * every lookup from that one Properties object.
 */
package com.java.dmp.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ReadFileUtil {

	private static Properties properties = null;
	
	
	static {
		try (InputStream inputStream = ReadFileUtil.class.getClassLoader().getResourceAsStream("cfg.properties")) {
			properties = new Properties();
			properties.load(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 读取对应的配置文件
	 */
	public static Object readProperties(Object key){
		return properties.get(key);
	}
	
	/**
	 * 读取对应的配置文件
	 */
	public static String getProperties(String key){
		// An absent key makes get return null, so toString throws NullPointerException here,
		// whereas readProperties simply returns null.
		return properties.get(key).toString();
	}

}
