/*
 * Manages form columns: CRUD by id, listing by form id, paged search, the form variable list and
 * referenced columns.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.FormVariable;

import java.util.List;

/**
 * 
 *        Title:         FormColumnDao.java
 *        Description:   表单栏位接口
 */
public interface FormColumnDao extends DynamicDao{
	
	void saveFormColumn(FormColumn column);
	
	List<FormColumn> getFormColumnByFormId(String formId);
	
	FormColumn getFormColumnById(String id);
	
	void deleteFormColumn(FormColumn column);
	
	/**
	 * Takes the same form and column filters as the paged list below, so a count and a page can
	 * match.
	 */
	int getFormColumnTotalRows(Form form,FormColumn column);
	
	List<FormColumn> getFormColumnPageList(int pageNo,int pageSize,Form form,FormColumn column);
	
	void updateFormColumn(FormColumn column);
	
	List<FormVariable> getFormVariableList();
	
	List<FormColumn> getReferanceColumns(String formId);
}
