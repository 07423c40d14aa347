package com.java.platform.generator.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * One template of template-config.xml: where its .tl files are, the package and the parts it
 * generates, and the #{key} placeholder values (getTempateMap) filled into the files.
 */
public class Template {

	private String name;// 模板名字
	private String packageName;// 生成代码的包名
	private String templateFileDir;// 模板文件目录（classpath）
	private Entity entity;
	private Action action;
	private Service service;
	private Page page;
	private Map<String, String> tempateMap = new HashMap<String, String>();// 占位符名 -> 值

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getTemplateFileDir() {
		return templateFileDir;
	}
	public void setTemplateFileDir(String templateFileDir) {
		this.templateFileDir = templateFileDir;
	}
	public Entity getEntity() {
		return entity;
	}
	public void setEntity(Entity entity) {
		this.entity = entity;
	}
	public Action getAction() {
		return action;
	}
	public void setAction(Action action) {
		this.action = action;
	}
	public Service getService() {
		return service;
	}
	public void setService(Service service) {
		this.service = service;
	}
	public Page getPage() {
		return page;
	}
	public void setPage(Page page) {
		this.page = page;
	}
	public Map<String, String> getTempateMap() {
		return tempateMap;
	}
}
