/*
 * Primary key strategy that supplies no key, always returning null.
 */
package com.java.dynamic.strategy;

public class NativeStrategy implements PrimaryKeyStrategy {

	/**
	 * <p>
	 * 获取主键（由数据库生成，此处返回null）
	 * </p>
	 * 
	 */
	@Override
	public String getPrimarykey() {
		return null;
	}

}
