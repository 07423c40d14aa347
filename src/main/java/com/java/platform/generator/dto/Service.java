package com.java.platform.generator.dto;

/**
 * Base service interface and base service implementation of a generator template, each split
 * into package and simple name.
 */
public class Service {

	private String baseServicePackage;// 基Service包名
	private String baseServiceName;// 基Service名字
	private String baseServiceImplPackage;// 基ServiceImpl包名
	private String baseServiceImplName;// 基ServiceImpl名字

	public String getBaseServicePackage() {
		return baseServicePackage;
	}
	public void setBaseServicePackage(String baseServicePackage) {
		this.baseServicePackage = baseServicePackage;
	}
	public String getBaseServiceName() {
		return baseServiceName;
	}
	public void setBaseServiceName(String baseServiceName) {
		this.baseServiceName = baseServiceName;
	}
	public String getBaseServiceImplPackage() {
		return baseServiceImplPackage;
	}
	public void setBaseServiceImplPackage(String baseServiceImplPackage) {
		this.baseServiceImplPackage = baseServiceImplPackage;
	}
	public String getBaseServiceImplName() {
		return baseServiceImplName;
	}
	public void setBaseServiceImplName(String baseServiceImplName) {
		this.baseServiceImplName = baseServiceImplName;
	}
}
