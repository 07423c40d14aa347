/*
 * Template categories form a tree: a root, children by parent id and the subtree under an id, plus
 * CRUD, filtered lists and paging.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.TemplateCategory;

import java.util.List;

/**
 * 
 *        Title:         TemplateCategoryDao.java
 *        Description:   表单模板分类的数据访问层接口定义
 */
public interface TemplateCategoryDao extends DynamicDao{

	/**
	 * Unpaged list under a category filter.
	 */
	List<TemplateCategory> getTemplateCategoryPageList(TemplateCategory category);
	
	void saveTemplateCategory(TemplateCategory category);
	
	TemplateCategory getTemplateCategoryById(String id);
	
	/**
	 * 加载根表单模板分类
	 * @return
	 */
	TemplateCategory getRootTemplateCategory();
	
	/**
	 * 加载子表单模板分类
	 * @return
	 */
	List<TemplateCategory> getSubTemplateCategory(String parentId);
	
	void updateTemplateCategory(TemplateCategory category);
	/**
	 * 删除指定ID的分类类型
	 * @param id 分类ID
	 */
	public void deleteTemplateCategory(String id);
	
	List<TemplateCategory> getTemplateCategoryList(TemplateCategory category);
	
	/**
	 * 加载以指定分类为根的分类树
	 * @param id
	 * @return
	 */
	List<TemplateCategory> getTree(String id);
	
	/**
	 * Counts TemplateCategory records under the filter; it pairs with the paged list below, which
	 * also returns categories.
	 */
	int getFormTotalRows(TemplateCategory category);
	
	List<TemplateCategory> getFormPageList(int pageNo,int pageSize,TemplateCategory category);
	
}
