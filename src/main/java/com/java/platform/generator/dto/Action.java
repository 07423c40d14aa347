/*
 * Holds the three strings that describe a generated action. getTemplates fills it by splitting the
 * configured base-action class name into a package and a simple name, and by lower-casing the
 * first letter of the entity name plus "Service".
 */
package com.java.platform.generator.dto;

public class Action {

	private String baseActionPackage;// 基Action包名
	private String baseActionName;// 基Action名字
	private String serviceNameVariable;// serviceImpl对象在程序里面的变量名
	
	public String getBaseActionPackage() {
		return baseActionPackage;
	}
	public void setBaseActionPackage(String baseActionPackage) {
		this.baseActionPackage = baseActionPackage;
	}
	public String getBaseActionName() {
		return baseActionName;
	}
	public void setBaseActionName(String baseActionName) {
		this.baseActionName = baseActionName;
	}
	public String getServiceNameVariable() {
		return serviceNameVariable;
	}
	public void setServiceNameVariable(String serviceNameVariable) {
		this.serviceNameVariable = serviceNameVariable;
	}
	
	
}
