package com.java.platform.generator.dto;

/**
 * Pages of a generator template: the folder, under the web root, the JSPs go to.
 */
public class Page {

	private String path;// 页面路径

	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
}
