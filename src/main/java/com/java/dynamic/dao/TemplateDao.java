/*
 * Templates are filtered by category and template, with a paged list and matching count, and
 * saved, fetched, updated or deleted.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.Template;
import com.java.dynamic.po.TemplateCategory;

import java.util.List;

/**
 * 
 *        Title:         TemplateDao.java
 *        Description:   表单模板管理的数据访问层接口定义
 */
public interface TemplateDao extends DynamicDao{

	List<Template> getTemplatePageList(TemplateCategory category,Template template);

	void saveTemplate(Template template);

	Template getTemplateById(String id);

	void deleteTemplate(Template template);

	void updateTemplate(Template template);	
	
	/**
	 * Returns a raw List keyed by category id; elements need casting.
	 */
	List getTemplateByCategoryId(String categoryId);
	
	public int getTemplateTotalRows(TemplateCategory category,Template template);
	
	public List<Template> getTemplatePageList(int pageNo, int pageSize, TemplateCategory category, Template template);
}
