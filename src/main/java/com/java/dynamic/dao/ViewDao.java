package com.java.dynamic.dao;

import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewCategory;

import java.util.List;

/**
 * 
 *        Title:         ViewDao.java
 *        Description:   视图管理的数据访问层接口定义
 *                       常规视图 - SQL视图 - 配置视图
 */
public interface ViewDao extends DynamicDao{

	/**
	 * Category comes first here, but getViewPageList takes view before category. Don't swap them
	 * between the two calls.
	 */
	int getViewTotalRows(ViewCategory category,View view);
	
	List<View> getViewPageList(int pageNo,int pageSize,View view,ViewCategory category);

	void save(View view);
	
	View getViewById(String id);
	
	void update(View view);
	
	void delete(View view);
	
	
	/**
	 * 获取指定表单模板的视图页面数
	 * @param templateId 模板ID
	 * @return
	 */
	int getViewCountByTemplateId(String templateId);
	
	
	/**
	 * 获取指定表单ID绑定的视图页面数
	 * @param formId 表单ID
	 * @return
	 */
	int getViewCountByFormId(String formId);

	/**
	 * 根据所关联的表单，获取绑定的视图数量
	 * @param formId 绑定表单ID
	 * @return
	 */
	int getViewCountByAttachFormId(String formId);
	
	
	/**
	 * 根据所关联的视图，查找以此为父视图页面数
	 * @param viewId 所关联的视图ID
	 * @return
	 */
	int getViewCountByAttachViewId(String viewId);
	
	/**
	 * SQL views have their own count/page pair, with the same reversed argument order as the plain
	 * view pair.
	 */
	int getSQLViewTotalRows(ViewCategory category,View view);
	
	List<View> getSQLViewPageList(int pageNo,int pageSize,View view,ViewCategory category);

	/**
	 * Configured views have the third count/page pair; again category comes first in the count and
	 * last in the page list.
	 */
	int getConfigViewTotalRows(ViewCategory category, View view);

	List<View> getConfigViewPageList(int pageNo, int pageSize, View view,
			ViewCategory category);
}
