package com.java.dynamic.strategy;

/**
 * 
 * <p>
 * 主键生成策作接口
 * </p>
 * 
 */
public interface PrimaryKeyStrategy {

	/**
	 * 主键生成策作：uuid
	 */
	public final static String UUID = "uuid";

	/**
	 * 主键生成策作：native
	 */
	public final static String NATIVE = "native";

	/**
	 * <p>
	 * 获取主键
	 * </p>
	 */
	public String getPrimarykey();

}
