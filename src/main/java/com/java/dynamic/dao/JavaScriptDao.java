/*
 * Scripts are paged and counted under a category and script filter, and fetched, saved, updated or
 * deleted individually.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.JavaScript;
import com.java.dynamic.po.JavaScriptCategory;

import java.util.List;

public interface JavaScriptDao extends DynamicDao{
	
	List<JavaScript> getJavaScriptPageList(int pageNo, int pageSize,
			JavaScriptCategory category, JavaScript javaScript);

	/**
	 * Takes the same category and script filters as the page list.
	 */
	int getJavaScriptTotalRows(JavaScriptCategory category, JavaScript javaScript);

	JavaScript getJavaScriptById(String id);

	void delete(String id);

	void save(JavaScript javaScript);

	void update(JavaScript javaScript);

}
