/*
 * Stores, updates, deletes and fetches form buttons, either one by id or all buttons belonging to
 * a form id.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.FormButton;

import java.util.List;

public interface FormButtonDao extends DynamicDao{
	
	void saveFormButton(FormButton formButton);

	void deleteFormButton(FormButton formButton);

	List<FormButton> getFormButtonByFormId(String formId);
	
	void updateFormButton(FormButton button);
	
	/**
	 * 根据按钮ID，查询指定的表单按钮
	 * @param id 按钮ID
	 * @return
	 */
	FormButton getFormButtonById(String id);

}
