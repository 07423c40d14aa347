/*
 * Loads a properties resource from the classpath through this class's class loader and reads
 * single values from it. Every failure path logs and returns null, and readProperties loads the
 * whole resource again on each call.
 */
package com.java.mbi.server.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 属性工具类
 * 
 * 
 */
public class PropertiesUtils {
	 protected static final Logger logger = Logger.getLogger(PropertiesUtils.class);
	 /***
	   * 读取指定名称的配置文件
	   * 
	   * @param resourceName -
	   *            资源名称
	   * @return Properties
	   */
	  public static Properties loadProperties(String resourceName) {
	    if (resourceName == null) {
	      return null;
	    }
	    try {
	      // A resource the class loader cannot find gives null here rather than an exception,
	      // which the next check turns into a logged null result.
	      InputStream in = PropertiesUtils.class.getClassLoader()
	          .getResourceAsStream(resourceName);
	      if (in == null) {
	    	logger.error("加载属性文件出错:" + resourceName);
	        return null;
	      }
	      Properties prop = new Properties();
	      try {
	        prop.load(in);
	      }
	      finally {
	        // The stream is closed whether or not load succeeds; a failure to close is only
	        // logged, and the loaded properties are still returned.
	        try {
	          in.close();
	        }
	        catch (IOException e) {
	          logger.error("加载属性文件出错:" + e.getMessage());
	        }
	      }
	      return prop;
	    }
	    catch (FileNotFoundException e) {
	    	logger.error("加载属性文件出错:" + e.getMessage());
	      return null;
	    }
	    catch (IOException e) {
	    	logger.error("加载属性文件出错:" + e.getMessage());
	      return null;
	    }
	  }
	  
	  /**
	   * 从指定属性资源文件读取指定属性值
	   * 
	   * @param resourceName
	   *            - 资源名称
	   * @param key
	   * @return Object - 键值对
	   */
	  public static Object readProperties(String resourceName, Object key) {
	    Properties prop = loadProperties(resourceName);
	    try {
	      // Any exception here, including one caused by a null prop after loading failed, is
	      // logged and turned into null.
	      return prop.get(key);
	    }
	    catch (Exception e) {
	    	logger.error("读取属性文件出错:" + e.getMessage());
	      return null;
	    }
	  }
}
