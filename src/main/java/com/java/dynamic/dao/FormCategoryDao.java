package com.java.dynamic.dao;

import com.java.dynamic.po.FormCategory;

import java.util.List;

/**
 * 
 *        Title:         FormCategoryDao.java
 *        Description:   表单分类的数据访问层接口
 */
public interface FormCategoryDao extends DynamicDao{

	/**
	 * 加载分类列表
	 * @param category
	 * @return
	 */
	List<FormCategory> getFormCategoryPageList(FormCategory category);


	/**
	 * 保存表单分类
	 * @param category
	 */
	void saveFormCategory(FormCategory category);

	/**
	 * Lookup by ID, alongside the root lookup and the parent-based child lookup below.
	 */
	FormCategory getFormCategoryById(String id);
	
	
	/**
	 * 加载根表单分类
	 * @return
	 */
	FormCategory getRootFormCategory();


	/**
	 * 更新表单分类
	 * @param category
	 */
	void updateFormCategory(FormCategory category);
	
	/**
	 * 加载指定分类的子分类列表
	 * @param parentId 父分类ID
	 * @return
	 */
	public List<FormCategory> getSubFormCategory(String parentId);
	
	/**
	 * 删除指定ID的分类类型
	 * @param id 分类ID
	 */
	public void deleteFormCategory(String id);
	
	/**
	 * 加载以指定分类为根的分类树
	 * @param id 分类ID
	 * @return
	 */
	List<FormCategory> getTree(String id);
	
	
	/**
	 * The row count for the paged getFormCategoryPageList. Pass the same category filter to both
	 * so the page count matches the pages.
	 */
	int getFormCategoryTotalRows(FormCategory category);
	
	
	 /**
	  * 加载表单分类分页列表
	  * @param pageNo 页码
	  * @param pageSize 页大小
	  * @param category 表单分类类型
	  * @return
	  */
	 List<FormCategory> getFormCategoryPageList(int pageNo,int pageSize,FormCategory category);
	 
}
