package com.java.platform.generator.dto;

/**
 * Entity of a generator template: its simple name and its package.
 */
public class Entity {

	private String entityName;// 实体名字
	private String entityPackage;// 实体包名

	public String getEntityName() {
		return entityName;
	}
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	public String getEntityPackage() {
		return entityPackage;
	}
	public void setEntityPackage(String entityPackage) {
		this.entityPackage = entityPackage;
	}
}
