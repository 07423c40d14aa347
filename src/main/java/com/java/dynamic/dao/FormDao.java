/*
 * Data access for forms: CRUD, root and child lookups, paging with an optional category filter,
 * primary key lookup and usage counts by template or return path.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormCategory;
import com.java.dynamic.po.FormColumn;

import java.util.List;

/**
 * 
 *        Title:         FormDao.java
 *        Description:   表单数据访问层接口定义
 */
public interface FormDao extends DynamicDao{

	List<Form> getFormPageList(Form form);

	Form getFormById(String id);
	
	/**
	 * 加载根表单
	 * @return
	 */
	Form getRootForm();

	/**
	 * 根据父分类ID加载子表单列表
	 * @param id
	 * @return
	 */
	List<Form> getSubForm(String id);

	void saveForm(Form form);

	void deleteForm(Form form);

	void updateForm(Form form);
	
	/**
	 * Pairs with the three-argument page list, which takes the same form filter; the category
	 * overload pairs with the four-argument list.
	 */
	int getFormTotalRows(Form form);
	
	List<Form> getFormPageList(int pageNo,int pageSize,Form form);
	
	int getFormTotalRows(FormCategory category,Form form);
	
	List<Form> getFormPageList(int pageNo,int pageSize,Form form,FormCategory category);
	
	List<FormColumn> getFormColumnByFormId(String formId);
	
	FormColumn getPrimaryKey(Form form);
	
	/**
	 * Returns a raw List, so callers cast elements themselves.
	 */
	List getFormByCategoryId(String categoryId);
	
	
	/**
	 * 加载指定表单模板的页面数
	 * @param templateId 模板ID
	 * @return
	 */
	int getFormCountByTemplateId(String templateId);
	
	
	/**
	 * 根据返回路径，加载表单数量
	 * @param returnId 表单返回路径
	 * @return
	 */
	int getFormCountByReturn(String returnId);
	
	
}
