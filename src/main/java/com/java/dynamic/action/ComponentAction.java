/*
 * Serves pages that list and pick forms, templates, views, form columns and scripts. Each public
 * String method is an action entry point: objects set through the setters act as filters or id
 * holders, the method asks a service for data, and it either stores the result in a field for the
 * page and returns success, or passes it to setOutData and returns json for trees and script
 * content. List methods build a PageSortModel from the current request under a per-list key.
 * Methods that read a form or view id throw NullPointerException if that object was not set first.
 */
package com.java.dynamic.action;

import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormCategory;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.JavaScript;
import com.java.dynamic.po.JavaScriptCategory;
import com.java.dynamic.po.QueryColumn;
import com.java.dynamic.po.Template;
import com.java.dynamic.po.TemplateCategory;
import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewCategory;
import com.java.dynamic.service.FormButtonService;
import com.java.dynamic.service.FormCategoryService;
import com.java.dynamic.service.FormColumnService;
import com.java.dynamic.service.FormService;
import com.java.dynamic.service.JavaScriptCategoryService;
import com.java.dynamic.service.JavaScriptService;
import com.java.dynamic.service.PersistentService;
import com.java.dynamic.service.TemplateCategoryService;
import com.java.dynamic.service.TemplateService;
import com.java.dynamic.service.ViewCategoryService;
import com.java.dynamic.service.ViewService;
import com.java.ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class ComponentAction extends DynamicAction
{
	/**
	 * Services arrive through the setters below and are called by the action methods without null
	 * checks.
	 */
	private TemplateService templateService;
	private TemplateCategoryService templateCategoryService;
	private FormService formService;
	private FormCategoryService formCategoryService;
	private FormButtonService formButtonService;
	private PersistentService persistentService;
	private FormColumnService formColumnService;
	/**
	 * The single objects here serve as category filters, example filters or id holders for the
	 * action methods.
	 */
	private FormCategory formCategory;
	private Form form;
	private Template template;
	private TemplateCategory templateCategory;
	private FormColumn formColumn;
	/**
	 * formList, templatelist and formColumnList stay null until the matching action fills them,
	 * unlike viewList, javaScriptList and variableNameList, which start as empty lists.
	 */
	private List<Form> formList;
	private List<Template> templatelist;
	private List<FormColumn> formColumnList;
	private View view;
	private List<View> viewList=new ArrayList();
	private ViewCategory viewCategory;
	private ViewService viewService;
	private ViewCategoryService viewCategoryService;
	/**
	 * Filled only by sqlViewList; viewColumnMain uses a local list of the same name and leaves
	 * this field untouched.
	 */
	private List<QueryColumn> queryColumnList;
	private JavaScript javaScript;
	private JavaScriptService javaScriptService;
	private JavaScriptCategoryService javaScriptCategoryService;
	private JavaScriptCategory javaScriptCategory;
	private List<JavaScript> javaScriptList=new ArrayList();
	private List<String> variableNameList=new ArrayList();
	
	public TemplateService getTemplateService()
	{
		return templateService;
	}

	public void setTemplateService(TemplateService templateService)
	{
		this.templateService = templateService;
	}

	public TemplateCategoryService getTemplateCategoryService()
	{
		return templateCategoryService;
	}

	public void setTemplateCategoryService(
			TemplateCategoryService templateCategoryService)
	{
		this.templateCategoryService = templateCategoryService;
	}

public FormService getFormService()
	{
		return formService;
	}

	public void setFormService(FormService formService)
	{
		this.formService = formService;
	}

	public FormCategoryService getFormCategoryService()
	{
		return formCategoryService;
	}

	public void setFormCategoryService(FormCategoryService formCategoryService)
	{
		this.formCategoryService = formCategoryService;
	}

	public FormButtonService getFormButtonService()
	{
		return formButtonService;
	}

	public void setFormButtonService(FormButtonService formButtonService)
	{
		this.formButtonService = formButtonService;
	}

	public PersistentService getPersistentService()
	{
		return persistentService;
	}

	public void setPersistentService(PersistentService persistentService)
	{
		this.persistentService = persistentService;
	}

	public FormColumnService getFormColumnService()
	{
		return formColumnService;
	}

	public void setFormColumnService(FormColumnService formColumnService)
	{
		this.formColumnService = formColumnService;
	}

	public FormCategory getFormCategory()
	{
		return formCategory;
	}

	public void setFormCategory(FormCategory formCategory)
	{
		this.formCategory = formCategory;
	}

    public Form getForm()
	{
		return form;
	}

	public void setForm(Form form)
	{
		this.form = form;
	}

	public Template getTemplate()
	{
		return template;
	}

	public void setTemplate(Template template)
	{
		this.template = template;
	}

	public TemplateCategory getTemplateCategory()
	{
		return templateCategory;
	}

	public void setTemplateCategory(TemplateCategory templateCategory)
	{
		this.templateCategory = templateCategory;
	}

	public FormColumn getFormColumn()
	{
		return formColumn;
	}

	public void setFormColumn(FormColumn formColumn)
	{
		this.formColumn = formColumn;
	}
	
	public List<Form> getFormList()
	{
		return formList;
	}

	public void setFormList(List<Form> formList)
	{
		this.formList = formList;
	}

	public List<Template> getTemplatelist()
	{
		return templatelist;
	}

	public void setTemplatelist(List<Template> templatelist)
	{
		this.templatelist = templatelist;
	}

	public List<FormColumn> getFormColumnList()
	{
		return formColumnList;
	}

	public void setFormColumnList(List<FormColumn> formColumnList)
	{
		this.formColumnList = formColumnList;
	}

    public ViewService getViewService() {
		return viewService;
	}

	public void setViewService(ViewService viewService) {
		this.viewService = viewService;
	}

	public ViewCategoryService getViewCategoryService() {
		return viewCategoryService;
	}

	public void setViewCategoryService(ViewCategoryService viewCategoryService) {
		this.viewCategoryService = viewCategoryService;
	}

	/**
	 * Returns success without loading any data.
	 */
	public String formMain()
    {
		return "success";
	}
    
    public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public List<View> getViewList() {
		return viewList;
	}

	public void setViewList(List<View> viewList) {
		this.viewList = viewList;
	}

	public ViewCategory getViewCategory() {
		return viewCategory;
	}

	public void setViewCategory(ViewCategory viewCategory) {
		this.viewCategory = viewCategory;
	}

    public JavaScriptCategory getJavaScriptCategory() {
		return javaScriptCategory;
	}

	public void setJavaScriptCategory(JavaScriptCategory javaScriptCategory) {
		this.javaScriptCategory = javaScriptCategory;
	}

	public JavaScriptCategoryService getJavaScriptCategoryService() {
		return javaScriptCategoryService;
	}

	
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

	public List<JavaScript> getJavaScriptList() {
		return javaScriptList;
	}

	public void setJavaScriptList(List<JavaScript> javaScriptList) {
		this.javaScriptList = javaScriptList;
	}

	public void setJavaScriptCategoryService(
			JavaScriptCategoryService javaScriptCategoryService) {
		this.javaScriptCategoryService = javaScriptCategoryService;
	}

	public List<QueryColumn> getQueryColumnList() {
		return queryColumnList;
	}

	public void setQueryColumnList(List<QueryColumn> queryColumnList) {
		this.queryColumnList = queryColumnList;
	}

	public List<String> getVariableNameList() {
		return variableNameList;
	}

	public void setVariableNameList(List<String> variableNameList) {
		this.variableNameList = variableNameList;
	}

	
	/**
	 * formCategory selects the root the service builds the tree from; the result leaves through
	 * setOutData and the json result rather than through a page field.
	 */
	public String formTree()
    {
    	List resultList=formService.getFormCategoryTree(formCategory);
    	setOutData(resultList);
    	return "json";
    }
    
    /**
     * Builds paging and sorting from the current request under the key formList, then filters by
     * formCategory and form.
     */
    public String formList()
    {
    	PageSortModel psm=new PageSortModel(getHttpServletRequest(),"formList");
    	formList=formService.getFormPageList(formCategory,form,psm);
    	return "success";
    }
    
    public String templateMain()
    {
    	return "success";
    }
    
    public String templateTree()
    {
    	List templateCates=templateCategoryService.getTemplateCategoryTree(templateCategory);
    	setOutData(templateCates);
    	return "json";
    }
    
    public String templateList()
    {
    	PageSortModel psm=new PageSortModel(getHttpServletRequest(),"templateList");
    	templatelist=templateService.getTemplatePageList(templateCategory,template,psm);
    	return "success";
    }
    
    /**
     * Needs form set with its formId; without it a NullPointerException is thrown before the
     * service is called.
     */
    public String formColumnMain()
    {
    	formColumnList=formColumnService.getFormColumnByFormId(form.getFormId());
    	return "success";
    }
    
    /**
     * Loads the same column list as formColumnMain.
     */
    public String formColumnMutiMain()
    {
    	formColumnList=formColumnService.getFormColumnByFormId(form.getFormId());
    	return "success";
    }
    
    public String viewMain()
    {
		return "success";
    }
    
    public String viewTree()
    {
    	List resultList=viewCategoryService.getViewCategoryTree(viewCategory);
    	setOutData(resultList);
    	return "json";
    }
    
    public String viewList()
    {
    	PageSortModel psm=new PageSortModel(getHttpServletRequest(),"viewList");
    	viewList=viewService.getViewPageList(viewCategory,view,psm);
    	return "success";
    }
    
    public String viewMutiMain()
    {
		return "success";
    }
    
    /**
     * Runs the same query with the same paging key as viewList.
     */
    public String viewMutiList()
    {
    	PageSortModel psm=new PageSortModel(getHttpServletRequest(),"viewList");
    	viewList=viewService.getViewPageList(viewCategory,view,psm);
    	return "success";
    }
    
    /**
     * Keeps only the view's query columns whose form column belongs to the given form. Example: a
     * view with three query columns, two on form A and one on form B, requested with form A's id,
     * yields those two FormColumns. A null list from the service yields an empty list; view and
     * form must be set, and each query column must have a form column with a form.
     */
    public String viewColumnMain()
    {
    	//取视图对应的查询字段列表
    	List queryColumnList=viewService.getQueryColumnList(view);
 
    	List list=new ArrayList();
    	if(queryColumnList!=null)
    	{
        	for(int i=0;i<queryColumnList.size();i++)
        	{
        		QueryColumn queryColumn=(QueryColumn)queryColumnList.get(i);
        		FormColumn qCol=queryColumn.getFormColumn();
        		// Compares ids with equals on the given form's id, so that id must be non-null.
        		if(form.getFormId().equals(qCol.getForm().getFormId()))
        		{
        			list.add(queryColumn.getFormColumn());
        		}
        	}
    	}
    	formColumnList=list;
    	return "success";
    }
    
    public String javaScriptMain()
    {
    	return "success";
    }
    
    public String javaScriptTree()
    {
    	List resultList=javaScriptCategoryService.getJavaScriptCategoryTree(javaScriptCategory);
    	setOutData(resultList);
    	return "json";
    }
    
    /**
     * The paging key here is javaScriptCategoryList, not javaScriptList.
     */
    public String javaScriptList()
    {
    	PageSortModel psm=new PageSortModel(getHttpServletRequest(),"javaScriptCategoryList");
    	javaScriptList=javaScriptService.getJavaScriptPageList(javaScriptCategory,javaScript,psm);
    	return "success";
    }
    
    /**
     * Replaces the given view with the stored one, so only viewId needs to be set; the service is
     * then asked for the SQL query columns of the stored view.
     */
    public String sqlViewList() throws Exception
    {
    	view=viewService.getViewById(view.getViewId());
    	queryColumnList=viewService.getSQlQueryColumnList(view);
    	return "success";
    }
    
    /**
     * Same reload by viewId as sqlViewList, then stores the variable names the service returns for
     * the view.
     */
    public String sqlVariableList() throws Exception
    {
    	view=viewService.getViewById(view.getViewId());
    	variableNameList=viewService.getSQlVariableList(view);
    	return "success";
    }
    
    /**
     * Loads the script by id and wraps its content in a one-element list so it leaves through the
     * same setOutData and json path as the trees; jScript is used without a null check.
     */
    public String findJavaScriptContent()
    {
    	JavaScript jScript=javaScriptService.getJavaScriptById(javaScript.getJavaScriptId());
    	String content=jScript.getContent();
    	List resultList=new ArrayList();
    	resultList.add(content);
    	setOutData(resultList);
    	return "json";
    }
}
