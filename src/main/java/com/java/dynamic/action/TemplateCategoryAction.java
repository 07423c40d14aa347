/*
 * Manages template categories with a paged list, a JSON tree, add and edit pages, and save, update
 * and delete requests. Every method works on templateCategoryVo as bound from the request; add and
 * edit replace it with the stored record. Update copies only the name and description onto the
 * stored category, so its parent stays as stored.
 */
package com.java.dynamic.action;

import com.java.dynamic.po.TemplateCategory;
import com.java.dynamic.service.TemplateCategoryService;
import com.java.ec.common.PageSortModel;

import java.util.Arrays;
import java.util.List;

public class TemplateCategoryAction extends DynamicAction {

	/**
	 * 模板分类Service
	 */
	private TemplateCategoryService templateCategoryService;
	
	/**
	 * 模板分类VO
	 */
	private TemplateCategory templateCategoryVo;
	
	/**
	 * 模板分类list
	 */
	private List<TemplateCategory> templateCategoryList;

	public TemplateCategoryService getTemplateCategoryService() {
		return templateCategoryService;
	}

	public void setTemplateCategoryService(TemplateCategoryService templateCategoryService) {
		this.templateCategoryService = templateCategoryService;
	}

	public TemplateCategory getTemplateCategoryVo() {
		return templateCategoryVo;
	}

	public void setTemplateCategoryVo(TemplateCategory templateCategoryVo) {
		this.templateCategoryVo = templateCategoryVo;
	}

	public List<TemplateCategory> getTemplateCategoryList() {
		return templateCategoryList;
	}

	public void setTemplateCategoryList(List<TemplateCategory> templateCategoryList) {
		this.templateCategoryList = templateCategoryList;
	}
	
	public String templateCategoryList() {
		// Paging and sorting settings come from the request; the bound templateCategoryVo serves
		// as the filter.
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "templateCategoryList");
		templateCategoryList = templateCategoryService.getTemplateCategoryPageList(templateCategoryVo, pageSortModel);
		
		return SUCCESS;
	}
	
	public String templateCategoryTree() {
		// The same tree service call as TemplateAction.tree(), here driven by templateCategoryVo.
		setOutData(templateCategoryService.getTemplateCategoryTree(templateCategoryVo));
		return "json";
	}
	
	public String addTemplateCategory() {
		// The bound id is resolved to the stored category so the add page can show it.
		templateCategoryVo = templateCategoryService.getTemplateCategoryById(templateCategoryVo.getTemplateCategoryId());
		return SUCCESS;
	}
	
	public String editTemplateCategory() {
		templateCategoryVo = templateCategoryService.getTemplateCategoryById(templateCategoryVo.getTemplateCategoryId());
		
		// The parent is reloaded in full so the edit page can show its fields; this needs the
		// loaded category to have a parent object.
		TemplateCategory templateCategory = templateCategoryService.getTemplateCategoryById(templateCategoryVo.getParent().getTemplateCategoryId());
		templateCategoryVo.setParent(templateCategory);
		
		return SUCCESS;
	}
	
	public String saveTemplateCategory() {
		// The category is saved exactly as bound, with no reload.
		templateCategoryService.saveTemplateCategory(templateCategoryVo);
		
		return SUCCESS;
	}
	
	public String updateTemplateCategory() {
		// Only the name and description are copied onto the stored category before it is written
		// back; its parent and other stored fields are left as they are.
		TemplateCategory templateCategory = templateCategoryService.getTemplateCategoryById(templateCategoryVo.getTemplateCategoryId());
		templateCategory.setDescription(templateCategoryVo.getDescription());
		templateCategory.setName(templateCategoryVo.getName());
		templateCategoryService.updateTemplateCategory(templateCategory);
		
		return SUCCESS;
	}
	
	/**
	 * 删除模板分类
	 * @return
	 */
	public String deleteTemplateCategory() {
		// For example, "1;9" gives ["1", "9"]; the service's reply is shown as an action message.
		List templateCategoryIdList = Arrays.asList(getDeleteIds().split(";"));
		addActionMessage(templateCategoryService.deleteTemplateCategory(templateCategoryIdList));
		return SUCCESS;
	}
	
	public String main() {
		return SUCCESS;
	}
}
