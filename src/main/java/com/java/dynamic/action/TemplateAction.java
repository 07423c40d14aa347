/*
 * Handles templates and their category tree. The tree comes back as JSON. templateList pages
 * through templates filtered by the bound category and template. The add and edit pages load the
 * stored category or template by id, and save, update and delete go to TemplateService. On update,
 * only selected fields are copied onto the stored template before it is written back.
 */
package com.java.dynamic.action;

import com.java.dynamic.po.Template;
import com.java.dynamic.po.TemplateCategory;
import com.java.dynamic.service.TemplateCategoryService;
import com.java.dynamic.service.TemplateService;
import com.java.ec.common.PageSortModel;

import java.util.Arrays;
import java.util.List;

/**
 * 模板的action，需要调用模板分类树
 */
public class TemplateAction extends DynamicAction {
	
	/**
	 * 模板Service
	 */
	private TemplateService templateService;
	
	/**
	 * 模板分类Service
	 */
	private TemplateCategoryService templateCategoryService;
	
	/**
	 * 模板分类VO
	 */
	private TemplateCategory templateCategory;
	
	/**
	 * 模板VO
	 */
	private Template template;
	
	/**
	 * 模板分类list
	 */
	private List<TemplateCategory> templateCategoryList;
	
	/**
	 * 模板actionList
	 */
	private List<Template> templateList;
	
	/**
	 * json数据
	 */
	private String jsonString;

	public TemplateService getTemplateService() {
		return templateService;
	}

	public void setTemplateService(TemplateService templateService) {
		this.templateService = templateService;
	}

	public TemplateCategoryService getTemplateCategoryService() {
		return templateCategoryService;
	}

	public void setTemplateCategoryService(TemplateCategoryService templateCategoryService) {
		this.templateCategoryService = templateCategoryService;
	}

	public List<TemplateCategory> getTemplateCategoryList() {
		return templateCategoryList;
	}

	public void setTemplateCategoryList(List<TemplateCategory> templateCategoryList) {
		this.templateCategoryList = templateCategoryList;
	}
	
	public String tree() {
		//获取模板分类树
		setOutData(templateCategoryService.getTemplateCategoryTree(templateCategory));
		
		return "json";
	}
	
	/**
	 * 获取分页的模板列表
	 * @return
	 */
	public String templateList() {
		// Paging and sorting settings are read from the current request; the result replaces
		// templateList.
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "formList");
		templateList = templateService.getTemplatePageList(templateCategory, template, pageSortModel);
		
		return SUCCESS;
	}
	
	/**
	 * 模板新建功能
	 * @return
	 */
	public String addTemplate() {
		// The bound category id is resolved so the add page shows the stored category that the
		// template goes into.
		templateCategory = templateCategoryService.getTemplateCategoryById(templateCategory.getTemplateCategoryId());
		return SUCCESS;
	}
	
	/**
	 * 模板编辑功能
	 * @return
	 */
	public String editTemplate() {
		// The bound id is replaced by the full stored template for the edit form.
		template = templateService.getTemplateById(template.getTemplateId());
		return SUCCESS;
	}
	
	/**
	 * 模板保存方法
	 * @return
	 */
	public String saveTemplate() {
		// The template is saved as bound from the request, with no reload.
		templateService.saveTemplate(template);
		return SUCCESS;
	}
	
	/**
	 * 模板更新方法
	 * @return
	 */
	public String updateTemplate() {
		// Content, description, name and template code are copied onto the stored template, so
		// fields the form does not send, such as its category, keep their stored values.
		Template oldTemplate = templateService.getTemplateById(template.getTemplateId());
		oldTemplate.setContent(template.getContent());
		oldTemplate.setDescription(template.getDescription());
		oldTemplate.setName(template.getName());
		oldTemplate.setTemplateCode(template.getTemplateCode());
		templateService.updateTemplate(oldTemplate);
		
		return SUCCESS;
	}
	
	/**
	 * 删除模板
	 * @return
	 */
	public String deleteTemplate() {
		// A ";"-separated id string such as "2;5" becomes ["2", "5"] in a fixed-size list.
		List templateIdList = Arrays.asList(getDeleteIds().split(";"));
		// The text the service returns is shown as an action message.
		addActionMessage(templateService.deleteTemplate(templateIdList));
		return SUCCESS;
	}
	
	public String main() {
		return SUCCESS;
	}

	public TemplateCategory getTemplateCategory() {
		return templateCategory;
	}

	public void setTemplateCategory(TemplateCategory templateCategory) {
		this.templateCategory = templateCategory;
	}

	public Template getTemplate() {
		return template;
	}

	public void setTemplate(Template template) {
		this.template = template;
	}

	public List<Template> getTemplateList() {
		return templateList;
	}

	public void setTemplateList(List<Template> templateList) {
		this.templateList = templateList;
	}
	
	public String getJsonString() {
		return jsonString;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}
}
