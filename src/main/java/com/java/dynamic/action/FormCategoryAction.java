/*
 * Manages form categories: it pages through them, serves the category tree as JSON for the tree
 * and single-choice views, loads a category for the add and edit pages, and saves, updates or
 * deletes categories through FormCategoryService. Each method fills formCategory or
 * formCategoryList for the page and returns SUCCESS, or "json" after setOutData.
 */
package com.java.dynamic.action;

import com.java.dynamic.po.FormCategory;
import com.java.dynamic.service.FormCategoryService;
import com.java.ec.common.PageSortModel;

import java.util.Arrays;
import java.util.List;

/*
 * 表单分类
 */
public class FormCategoryAction extends DynamicAction {

	/**
	 * Bound from the request; it serves as the list filter, the tree's starting point, and the
	 * record to save.
	 */
	private FormCategory formCategory;
	private FormCategoryService formCategoryService;
	private List<FormCategory> formCategoryList;
	private String jsonString;
	public List<FormCategory> getFormCategoryList() {
		return formCategoryList;
	}

	public void setFormCategoryList(List<FormCategory> formCategoryList) {
		this.formCategoryList = formCategoryList;
	}

	public FormCategory getFormCategory() {
		return formCategory;
	}

	public void setFormCategory(FormCategory formCategory) {
		this.formCategory = formCategory;
	}

	public FormCategoryService getFormCategoryService() {
		return formCategoryService;
	}

	public void setFormCategoryService(
			FormCategoryService formCategoryService) {
		this.formCategoryService = formCategoryService;
	}

	public String getJsonString() {
		return jsonString;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	/*
	 * 分类列表
	 */
	public String list(){
		// Paging and sorting settings are read from the request under the name "formCategoryList".
		PageSortModel psm = new PageSortModel(getHttpServletRequest(),"formCategoryList");
		formCategoryList = formCategoryService.getFormCategoryPageList(formCategory,psm);
		return SUCCESS;
	
	}
	/*
	 * 分类树;
	 */
	public String tree(){
		setOutData(formCategoryService.getFormCategoryTree(formCategory));
		return "json";
	}
	/*
	 * 新增
	 */
	public String add(){
		// The category whose id came with the request replaces the bound object for the add page.
		formCategory = formCategoryService.getFormCategoryById(formCategory.getFormCategoryId());
		return SUCCESS;
	}
	/*
	 * 编辑
	 */
	public String edit(){
		formCategory = formCategoryService.getFormCategoryById(formCategory.getFormCategoryId());
		// The parent must carry an id. The full parent record replaces the id-only reference so
		// the edit page can show the parent's fields.
		FormCategory parent = formCategoryService.getFormCategoryById(formCategory.getParent().getFormCategoryId());
		formCategory.setParent(parent);
		return SUCCESS;
	} 
	/*
	 * 保存
	 */
	public String save(){
		formCategoryService.saveFormCategory(formCategory);
		return SUCCESS;
	}
	/*
	 * 编辑保存
	 */
	public String update(){
		// Only description and name are copied onto the stored record, so any other submitted
		// fields, such as the parent, are ignored. The id must match an existing category.
		FormCategory dbFormCategory = formCategoryService.getFormCategoryById(formCategory.getFormCategoryId());
		dbFormCategory.setDescription(formCategory.getDescription());
		dbFormCategory.setName(formCategory.getName());
		formCategoryService.updateFormCategory(dbFormCategory);
		return SUCCESS;
	}
	/*
	 * 删除
	 */
	public String delete(){
		// Ids arrive as one semicolon-separated string from getDeleteIds.
		List<String> list = Arrays.asList(getDeleteIds().split(";"));
		// The service's result is reported as an action error rather than as a message.
		addActionError(formCategoryService.deleteFormCategory(list));
		return SUCCESS;
	}
	
	/*
	 * 表单分类单选页面
	 */
	public String formCategoryBySingleOptionMain(){
		return SUCCESS;
	}
	/*
	 * 表单分类单选
	 */
	public String formCategoryBySingleOption(){
		// Returns the same tree data as tree(), for the single-choice picker.
		setOutData(formCategoryService.getFormCategoryTree(formCategory));
		return "json";
	}
	/**
	 * 主框架
	 */
	public String main(){
		return SUCCESS;
	}
	
}
