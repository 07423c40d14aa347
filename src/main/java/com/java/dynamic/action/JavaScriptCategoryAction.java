/*
 * Web action for JavaScript categories. It serves the category tree as JSON, a paged list, the add
 * and edit pages, and save, update and delete requests, handing each to the injected
 * JavaScriptCategoryService. The javaScriptCategory field is bound from the request before a
 * method runs, and add and edit replace it with the stored record loaded by its id. Pages read the
 * results through the getters.
 */
package com.java.dynamic.action;

import com.java.dynamic.po.JavaScriptCategory;
import com.java.dynamic.service.JavaScriptCategoryService;
import com.java.ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JavaScriptCategoryAction extends DynamicAction {
	
	private JavaScriptCategory javaScriptCategory;
	
	private JavaScriptCategoryService javaScriptCategoryService;
	
	/**
	 * JavaScriptCategory List
	 */
	private List javaScriptCategoryList = new ArrayList();

	public JavaScriptCategory getJavaScriptCategory() {
		return javaScriptCategory;
	}

	public void setJavaScriptCategory(JavaScriptCategory javaScriptCategory) {
		this.javaScriptCategory = javaScriptCategory;
	}

	public JavaScriptCategoryService getJavaScriptCategoryService() {
		return javaScriptCategoryService;
	}

	public void setJavaScriptCategoryService(JavaScriptCategoryService javaScriptCategoryService) {
		this.javaScriptCategoryService = javaScriptCategoryService;
	}

	public List getJavaScriptCategoryList() {
		return javaScriptCategoryList;
	}

	public void setJavaScriptCategoryList(List javaScriptCategoryList) {
		this.javaScriptCategoryList = javaScriptCategoryList;
	}
	
	public String main() {
		return SUCCESS;
	}
	
	/**
	 * JavaScriptVo分类树
	 * @return
	 */
	public String tree() {
		//获取分类树
		setOutData(javaScriptCategoryService.getJavaScriptCategoryTree(javaScriptCategory));
		return "json";
	}
	
	public String list() {
		// Paging and sorting settings are read from the current request; the name passed is the
		// same as the javaScriptCategoryList property.
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "javaScriptCategoryList");
		javaScriptCategoryList = javaScriptCategoryService.getJavaScriptCategoryPageList(javaScriptCategory, pageSortModel);
		return SUCCESS;
	}
	
	/**
	 * 添加页面时调用
	 * @return
	 */
	public String add() {
		// The bound id is resolved to the stored category before the add page renders, so a
		// request with no javaScriptCategory stops here with a NullPointerException.
		javaScriptCategory = javaScriptCategoryService.getJavaScriptCategoryById(javaScriptCategory.getJavaScriptCategoryId());
		return SUCCESS;
	}
	
	/**
	 * 编辑页面时调用
	 * @return
	 */
	public String edit() {
		//得到javaScript分类
		javaScriptCategory = javaScriptCategoryService.getJavaScriptCategoryById(javaScriptCategory.getJavaScriptCategoryId());
		
		// The loaded category's parent carries an id, and here it is swapped for the fully loaded
		// parent so the edit page can show its fields; this step needs a parent to be set.
		JavaScriptCategory parts = javaScriptCategoryService.getJavaScriptCategoryById(javaScriptCategory.getParent().getJavaScriptCategoryId());
		javaScriptCategory.setParent(parts);
		
		return SUCCESS;
	}
	
	/**
	 * 保存功能
	 * @return
	 */
	public String save() {
		javaScriptCategoryService.save(javaScriptCategory);
		return SUCCESS;
	}

	/**
	 * 修改功能
	 * @return
	 */
	public String update() {
		javaScriptCategoryService.update(javaScriptCategory);
		return SUCCESS;
	}
	
	public String delete() {
		// Ids arrive as one ";"-separated string, e.g. "4;7" gives ["4", "7"]; Arrays.asList
		// returns a fixed-size list.
		List javaScriptCategoryIdList = Arrays.asList(getDeleteIds().split(";"));
		// The text the service returns is shown as an action error, whereas the other actions here
		// use addActionMessage.
		addActionError(javaScriptCategoryService.deleteJavaScriptCategory(javaScriptCategoryIdList));
		return SUCCESS;
	}
}
