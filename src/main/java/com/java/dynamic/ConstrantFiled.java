package com.java.dynamic;

/**
 * 动态平台常亮字段 
 *
 */
public class ConstrantFiled
{
	/**
	 * 行政区划层级代码
	 */
	public static final String LAYER = "layer";
}
