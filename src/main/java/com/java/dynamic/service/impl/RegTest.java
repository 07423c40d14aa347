/*
 * Prints a sample SQL string after collapsing each run of two or more whitespace characters into
 * one space and replacing each colon-prefixed word, such as :user_name, with a ? placeholder.
 */
package com.java.dynamic.service.impl;

public class RegTest {
	
	public static void main(String[] args) {
		
		String sql="select user_name    as 用户名,create_time           as 创建时间 from sys_user where  user_name like :user_name and password < :password and     user_name=:user_name or xxx=:xxxx and aa between x and y";
		sql=sql.replaceAll("[\\s]{2,}" , " " );
		System.out.println(sql.replaceAll(":[\\w_\\d]{1,}", "?"));
		
	}

}
