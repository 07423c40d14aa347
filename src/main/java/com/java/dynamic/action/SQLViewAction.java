/*
 * Manages views defined by SQL. It serves the view-category tree as JSON, a paged view list, and
 * pages for creating, editing and showing a view, and it forwards save, update and delete to
 * ViewService. edit and detail load a view by id, then attach its full template and category so
 * the page can show names and not only ids.
 */
package com.java.dynamic.action;

import com.java.dynamic.po.Template;
import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewCategory;
import com.java.dynamic.service.TemplateService;
import com.java.dynamic.service.ViewCategoryService;
import com.java.dynamic.service.ViewService;
import com.java.ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SQLViewAction extends DynamicAction {

	/**
	 * 视图vo
	 */
	private View view;
	
	private ViewCategory viewCategory;
	
	private ViewService viewService;
	
	private ViewCategoryService viewCategoryService;
	
	private List<View> viewList = new ArrayList<View>();
	
	private TemplateService templateService;

	public ViewCategoryService getViewCategoryService() {
		return viewCategoryService;
	}

	public void setViewCategoryService(ViewCategoryService viewCategoryService) {
		this.viewCategoryService = viewCategoryService;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
	
	public ViewCategory getViewCategory() {
		return viewCategory;
	}

	public void setViewCategory(ViewCategory viewCategory) {
		this.viewCategory = viewCategory;
	}

	public ViewService getViewService() {
		return viewService;
	}

	public void setViewService(ViewService viewService) {
		this.viewService = viewService;
	}

	public List<View> getViewList() {
		return viewList;
	}

	public void setViewList(List<View> viewList) {
		this.viewList = viewList;
	}
	
	public TemplateService getTemplateService() {
		return templateService;
	}

	public void setTemplateService(TemplateService templateService) {
		this.templateService = templateService;
	}
	
	public String main() {
		return SUCCESS;
	}
	
	/**
	 * 视图分组的树
	 */
	public String tree() {
		// The bound viewCategory, which may be null, is passed as is to build the category tree.
		setOutData(viewCategoryService.getViewCategoryTree(viewCategory));
		return "json";
	}
	
	/**
	 * 新建功能
	 * @return
	 */
	public String add() {
		// The bound category id is resolved so the new view's page shows the stored category.
		viewCategory = viewCategoryService.getViewCategoryById(viewCategory.getViewCategoryId());
		return SUCCESS;
	}
	
	/**
	 * 修改功能
	 * @return
	 */
	public String edit() {
		// The template is replaced only when the lookup finds one, and then templateName is copied
		// from it; the view must have a template object, or reading its id fails.
		view = viewService.getViewById(view.getViewId());
		
		Template template = templateService.getTemplateById(view.getTemplate().getTemplateId());
		if(template != null) {
			view.setTemplate(template);
			view.setTemplateName(template.getName());
		}
		
		// Unlike the template, the category is replaced with the lookup result without a check.
		ViewCategory viewCategoryvo = viewCategoryService.getViewCategoryById(view.getViewCategory().getViewCategoryId());
		view.setViewCategory(viewCategoryvo);
		return SUCCESS;
	}
	
	public String detail() {
		// Loads exactly the same data as edit(); the two differ only in which action name is
		// called.
		view = viewService.getViewById(view.getViewId());
		
		Template template = templateService.getTemplateById(view.getTemplate().getTemplateId());
		if(template != null) {
			view.setTemplate(template);
			view.setTemplateName(template.getName());
		}
		
		ViewCategory viewCategoryvo = viewCategoryService.getViewCategoryById(view.getViewCategory().getViewCategoryId());
		view.setViewCategory(viewCategoryvo);
		return SUCCESS;
	}
	
	/**
	 * 删除功能
	 * @return
	 */
	public String delete() {
		// For example, "3;8" gives ["3", "8"]; each of these ids is passed to ViewService.delete.
		List viewIdList = Arrays.asList(getDeleteIds().split(";"));
		// The service's return value is shown to the user as an action message.
		addActionMessage(viewService.delete(viewIdList));
		return SUCCESS;
	}
	
	/**
	 * 修改功能
	 * @return
	 */
	public String update() {
		// The SQL variant of update is used, which keeps these views apart from other view kinds
		// in ViewService.
		viewService.updateSqlView(view);
		return SUCCESS;
	}
	
	/**
	 * 保存功能 
	 * @return
	 */
	public String save() {
		viewService.saveSqlView(view);
		return SUCCESS;
	}
	
	/**
	 * 视图列表
	 */
	public String list() {
		// Paging and sorting settings come from the request, and the list is filtered by both the
		// bound category and the bound view.
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "viewList");
		viewList = viewService.getSQLViewPageList(viewCategory, view, pageSortModel);
		return SUCCESS;
	}
}
