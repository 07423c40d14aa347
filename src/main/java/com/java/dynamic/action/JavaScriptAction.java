/*
 * Manages JavaScript entries grouped by category: it serves the category tree as JSON, lists
 * scripts page by page filtered by category and script, and loads, saves, updates or deletes
 * scripts through JavaScriptService. The add and edit pages get full category records loaded
 * through JavaScriptCategoryService.
 */
package com.java.dynamic.action;

import com.java.dynamic.po.JavaScript;
import com.java.dynamic.po.JavaScriptCategory;
import com.java.dynamic.service.JavaScriptCategoryService;
import com.java.dynamic.service.JavaScriptService;
import com.java.ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * JavaScript 
 */
@SuppressWarnings("unchecked")

public class JavaScriptAction extends DynamicAction {
	private JavaScript javaScript;
	private JavaScriptService javaScriptService;
	private JavaScriptCategoryService javaScriptCategoryService;
	private JavaScriptCategory javaScriptCategory;
	/**
	 * Starts empty so the list page has a list even before list() runs.
	 */
	private List<JavaScript>javaScriptList = new ArrayList<JavaScript>();
	public JavaScript getJavaScript() {
		return javaScript;
	}
	public void setJavaScript(JavaScript javaScript) {
		this.javaScript = javaScript;
	}
	public JavaScriptService getJavaScriptService() {
		return javaScriptService;
	}
	public void setJavaScriptService(JavaScriptService javaScriptService) {
		this.javaScriptService = javaScriptService;
	}
	public JavaScriptCategoryService getJavaScriptCategoryService() {
		return javaScriptCategoryService;
	}
	public void setJavaScriptCategoryService(
			JavaScriptCategoryService javaScriptCategoryService) {
		this.javaScriptCategoryService = javaScriptCategoryService;
	}
	public JavaScriptCategory getJavaScriptCategory() {
		return javaScriptCategory;
	}
	public void setJavaScriptCategory(JavaScriptCategory javaScriptCategory) {
		this.javaScriptCategory = javaScriptCategory;
	}
	public List<JavaScript> getJavaScriptList() {
		return javaScriptList;
	}
	public void setJavaScriptList(List<JavaScript> javaScriptList) {
		this.javaScriptList = javaScriptList;
	}
	/*
	 * 主页面
	 */
	public String main(){
		return SUCCESS;
	}
	/*
	 * 新增
	 */
	public String add(){
		// javaScriptCategory must arrive with an id; the stored category replaces it, so a new
		// script is added under that category.
		javaScriptCategory = javaScriptCategoryService.getJavaScriptCategoryById(javaScriptCategory.getJavaScriptCategoryId());
		return SUCCESS;
	}
	/*
	 * 编辑
	 */
	public String edit(){
		// The script is reloaded by id, and then its category reference is replaced with the full
		// category. That category is also kept in javaScriptCategory for the page.
		javaScript = javaScriptService.getJavaScriptById(javaScript.getJavaScriptId());
		javaScriptCategory = javaScriptCategoryService.getJavaScriptCategoryById(javaScript.getJavaScriptCategory().getJavaScriptCategoryId());
		javaScript.setJavaScriptCategory(javaScriptCategory);
		return SUCCESS;
	}
	/*
	 * 删除
	 */
	public String delete(){
		// Ids arrive as one semicolon-separated string; the service's result is reported as an
		// action error.
		List<String> list = Arrays.asList(getDeleteIds().split(";"));
		addActionError(javaScriptService.delete(list));
		return SUCCESS;
	}
	/*
	 * 新增保存
	 */
	public String save(){
		// No message is added after saving, unlike the help and form actions.
		javaScriptService.save(javaScript);
		return SUCCESS;
	}
	/*
	 * 编辑保存
	 */
	public String update(){
		javaScriptService.update(javaScript);
		return SUCCESS;
	}
	/*
	 * 分类树
	 */
	public String tree(){
		// Returning "json" makes the result write out the category tree instead of a page.
		setOutData(javaScriptCategoryService.getJavaScriptCategoryTree(javaScriptCategory));
		return "json";
	}
	/*
	 * JavaScript列表
	 */
	public String list(){
		// Paging and sorting settings are read from the request under the name
		// "javaScriptCategoryList".
		PageSortModel psm = new PageSortModel(getHttpServletRequest(),"javaScriptCategoryList");
		javaScriptList=javaScriptService.getJavaScriptPageList(javaScriptCategory,javaScript,psm) ;
		return SUCCESS;
	}

}
