package com.java.platform.util;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

/** 
 * <p>
 * Title: 属性文件工具类
 * </p>
 * <p>
 * Description: 操作属性文件
 * </p>
 */
public class ProPertiesUtil {
	private Properties properties;
	private FileOutputStream outputFile;

	/**
	 * Leaves properties null, so the other methods need the file-name constructor.
	 */
	public ProPertiesUtil() {
	}

	public ProPertiesUtil(String fileName) {
		try {
			properties = new Properties();
			// A missing resource gives a null stream, and load then throws a NullPointerException
			// that these catches do not handle.
			InputStream inputStream = this.getClass().getClassLoader()
					.getResourceAsStream(fileName);
			// getClsss方法是返回当前类的类型，
			// getClassLoader()是获取当前类的类型的加载器。
			// getResourceAsStream要有一个String类型的参数，参数必须是类路径下的文件名字
			try {
				properties.load(inputStream);
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
			}
		} catch (FileNotFoundException ex) {
			System.out.println("读取属性文件--->失败！- 原因：文件路径错误或者文件不存在");
			ex.printStackTrace();
		} catch (IOException ex) {
			System.out.println("装载文件--->失败!");
			ex.printStackTrace();
		}
	}

	/**
	 * 根据文件属性名获取出对应的属性值。
	 * 
	 * @param key
	 *            String 属性名。
	 * 
	 * @return String 属性值
	 */
	public String getValue(String key) {
		// A missing key gives "" rather than null.
		if (properties.containsKey(key)) {
			return properties.getProperty(key);
		} else {
			return "";
		}
	}

	/**
	 * 根据文件属性名获取出对应的属性值。
	 * 
	 * @param fileName
	 *            String 文件路径和名字。
	 * @param key
	 *            String 属性名。
	 * 
	 * @return String 属性值
	 */
	public String getValue(String fileName, String key) {
		try {
			String value = "";
			// Loads into the existing properties, so keys from earlier files remain and the latest
			// file wins on clashes. Any failure returns "".
			InputStream inputStream = this.getClass().getClassLoader()
					.getResourceAsStream(fileName);
			// getClsss方法是返回当前类的类型，
			// getClassLoader()是获取当前类的类型的加载器。
			// getResourceAsStream要有一个String类型的参数，参数必须是类路径下的文件名字
			try {
				properties.load(inputStream);
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
			}
			if (properties.containsKey(key)) {
				value = properties.getProperty(key);
			}
			return value;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public void clear() {
		properties.clear();
	}

	public void setValue(String parameterName, String parameterValue) {
		properties.setProperty(parameterName, parameterValue);
	}

	public void saveFile(String fileName, String description) {
		try {
			// Writes back to where the class loader found the resource, so this works only for a
			// plain file, not one inside a jar.
			URL url = ProPertiesUtil.class.getClassLoader().getResource(
					fileName); // 获取项目文件存储的绝对路径
			String filePath = FileUtils.toFile(url).getPath();
			outputFile = new FileOutputStream(filePath); // 绝对路径
			try {
				properties.store(outputFile, description);
			} finally {
				outputFile.close();
			}
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
