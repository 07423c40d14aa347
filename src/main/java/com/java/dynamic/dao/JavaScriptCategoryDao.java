/*
 * Script categories can be fetched as a tree rooted at an id, paged with a matching count, and
 * saved, updated or deleted.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.JavaScriptCategory;

import java.util.List;

public interface JavaScriptCategoryDao extends DynamicDao{

	List<JavaScriptCategory> getTree(String id);

	/**
	 * Returns a raw List; elements need casting.
	 */
	List getJavaScriptCategoryPageList(
			int pageNo, int pageSize, JavaScriptCategory category);

	int getJavaScriptCategoryTotalRows(JavaScriptCategory category);

	JavaScriptCategory getJavaScriptCategoryById(String id);

	public void deleteJavaScriptCategory(String id);

	public void save(JavaScriptCategory javaScriptCategory);

	public void update(JavaScriptCategory javaScriptCategory);

}
