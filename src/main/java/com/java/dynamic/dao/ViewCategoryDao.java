/*
 * View categories support child and subtree lookups by id, CRUD, an unpaged filter list and a
 * paged list with a matching count.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.ViewCategory;

import java.util.List;

/**
 * 
 *        Title:         ViewCategoryDao.java
 *        Description:   视图分类的数据访问层接口定义
 */
public interface ViewCategoryDao extends DynamicDao{

	/**
	 * Returns a raw List of children; unlike getTree, its elements are untyped.
	 */
	List getSubViewCategory(String id);

	void deleteViewCategory(String id);

	ViewCategory getViewCategoryById(String id);

	List<ViewCategory> getViewCategoryPageList(ViewCategory category);

	void saveViewCategory(ViewCategory category);

	void updateViewCategory(ViewCategory category);

	List<ViewCategory> getTree(String id);
	
	int getViewCategoryTotalRows(ViewCategory category);
	
	List<ViewCategory> getViewCategoryPageList(int pageNo,int pageSize,ViewCategory category);

}
