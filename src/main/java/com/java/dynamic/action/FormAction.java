/*
 * Request values reach the fields below through the setters, and each action method passes them to
 * FormService or another service, stores the result back into a field for the page, and returns a
 * result name: SUCCESS for pages, or "json" after setOutData. The methods list, add, edit, save,
 * update, delete and copy form definitions, and createTable has the service build a form's table.
 * integration renders a filled-in form page: it finds the form through a workflow domain or a form
 * id, has FormService.template produce htmlPath from the request parameters, and for an existing
 * record adds its attachments and a computed layer value to the request.
 */
package com.java.dynamic.action;

import com.java.dynamic.exception.PersistentException;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormButton;
import com.java.dynamic.po.FormCategory;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.QueryTable;
import com.java.dynamic.po.View;
import com.java.dynamic.service.AttachmentService;
import com.java.dynamic.service.FormButtonService;
import com.java.dynamic.service.FormCategoryService;
import com.java.dynamic.service.FormService;
import com.java.dynamic.service.PersistentService;
import com.java.dynamic.service.QueryTableService;
import com.java.dynamic.service.TemplateService;
import com.java.dynamic.service.ViewService;
import com.java.dynamic.utils.JSONUtil;
import com.java.ec.common.PageSortModel;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.vo.Domain;
import com.java.platform.util.TypeConvertUtil;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 动态表单子系统
 */
public class FormAction extends DynamicAction {
	private FormService formService;
	private Form form;
	private List<Form> formList;
	private TemplateService templateService;
	private FormCategoryService formCategoryService;
	/**
	 * Buttons submitted with the form, keyed by name; saveForm and updateForm pass the map on
	 * unchanged. It starts empty, so the services never receive null when no buttons were sent.
	 */
	private Map<String, FormButton> formButtons = new HashMap<String, FormButton>();
	private FormButtonService formButtonService;
	private FormCategory formCategory;
	private String htmlPath;
	private PersistentService persistentService;
	/**
	 * Starts empty and is handed to FormService.template in integration together with params.
	 */
	private Map<String, Object> dataMap=new HashMap<String, Object>();
	private Domain domain;
	private DomainService domainService;
	/**
	 * Id of a stored data record; when non-empty, integration also loads the record's attachments
	 * and computes its layer value.
	 */
	private String dataId;
	private ViewService viewService;
	private View view;
	private QueryTableService queryTableService; 
	/**
	 * Starts empty so integration can read and put entries without a null check.
	 */
	private Map<String,String> params = new HashMap<String,String>();
	private AttachmentService attachmentService;
	
 
	
	public Form getForm() {
		return form;
	}

	public void setForm(Form form) {
		this.form = form;
	}

	public List<Form> getFormList() {
		return formList;
	}

	public void setFormList(List<Form> formList) {
		this.formList = formList;
	}

	public FormService getFormService() {
		return formService;
	}

	public void setFormService(FormService formService) {
		this.formService = formService;
	}

	public TemplateService getTemplateService() {
		return templateService;
	}

	public void setTemplateService(TemplateService templateService) {
		this.templateService = templateService;
	}

	public FormCategoryService getFormCategoryService() {
		return formCategoryService;
	}

	public void setFormCategoryService(FormCategoryService formCategoryService) {
		this.formCategoryService = formCategoryService;
	}

	public Map<String, FormButton> getFormButtons() {
		return formButtons;
	}

	public void setFormButtons(Map<String, FormButton> formButtons) {
		this.formButtons = formButtons;
	}

	public FormButtonService getFormButtonService() {
		return formButtonService;
	}

	public void setFormButtonService(FormButtonService formButtonService) {
		this.formButtonService = formButtonService;
	}

	public FormCategory getFormCategory() {
		return formCategory;
	}

	public void setFormCategory(FormCategory formCategory) {
		this.formCategory = formCategory;
	}

	public String getHtmlPath() {
		return htmlPath;
	}

	public void setHtmlPath(String htmlPath) {
		this.htmlPath = htmlPath;
	}

	public PersistentService getPersistentService() {
		return persistentService;
	}

	public void setPersistentService(PersistentService persistentService) {
		this.persistentService = persistentService;
	}

	public Map<String, Object> getDataMap() {
		return dataMap;
	}

	public void setDataMap(Map<String, Object> dataMap) {
		this.dataMap = dataMap;
	}

	public Domain getDomain() {
		return domain;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	public DomainService getDomainService() {
		return domainService;
	}

	public void setDomainService(DomainService domainService) {
		this.domainService = domainService;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public ViewService getViewService() {
		return viewService;
	}

	public void setViewService(ViewService viewService) {
		this.viewService = viewService;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public QueryTableService getQueryTableService() {
		return queryTableService;
	}

	public void setQueryTableService(QueryTableService queryTableService) {
		this.queryTableService = queryTableService;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public AttachmentService getAttachmentService() {
		return attachmentService;
	}

	public void setAttachmentService(AttachmentService attachmentService) {
		this.attachmentService = attachmentService;
	}

	/*
	 * 表单列表
	 */
	public String formList() {
		// Paging and sorting settings are read from the current request under the name "formList".
		PageSortModel psm = new PageSortModel(getHttpServletRequest(),
				"formList");
		// formCategory and form, as bound from the request, act as filters for the page query.
		formList = formService.getFormPageList(formCategory, form, psm);
		return SUCCESS;
	}

	/*
	 * 新增表单
	 */
	public String addForm() {
		// formCategory must arrive with an id; the stored category replaces the bound object, so
		// the add page sees the full record.
		formCategory = formCategoryService
				.getFormCategoryById(formCategory.getFormCategoryId());
		return SUCCESS;
	}


	/*
	 * 编辑表单
	 */
	public String editForm() {
		form = formService.getFormById(form.getFormId());
		if(form!=null){
			// Redirect type 1 means redirect holds a form id and type 2 means it holds a view id;
			// the name is looked up only for display. Any other type leaves redirectName unset.
			if(form.getRedirectType()==1){
				Form redirectForm = formService.getFormById(form.getRedirect());
				if(redirectForm!=null){
					form.setRedirectName(redirectForm.getName());
				}
			}else if(form.getRedirectType()==2){
				View redirectView = viewService.getViewById(form.getRedirect());
				if(redirectView!=null){
					form.setRedirectName(redirectView.getViewName());
				}
			}
		}
		return SUCCESS;
	}

	/*
	 * 删除表单
	 */
	public String deleteForm() {
		
		String deleteIds = getDeleteIds();
		// A null or empty id string skips the service call, and the page is still returned.
		if(deleteIds!=null&&!"".equals(deleteIds)){
			// Ids are separated by semicolons, so "a;b;c" becomes three ids.
			List<String> list = Arrays.asList(deleteIds.split(";"));
			// The service returns the message text shown to the user.
			addActionMessage(formService.deleteForm(list));
		}
		return SUCCESS;
	}

	/*
	 * 保存表单
	 */
	public String saveForm() {
		addActionMessage(formService.saveForm(form, formButtons));
		return SUCCESS;
	}
	
	/*
	 * 修改表单
	 */
	public String updateForm() {
		addActionMessage(formService.updateForm(form, formButtons));
		return SUCCESS;
	}

	/*
	 * 表单分类树
	 */
	public String formCategoryTree() {
		// Returning "json" makes the result write out the tree data set above instead of a page.
		setOutData(formService.getFormCategoryTree(formCategory));
		return "json";
	}
	
	/*
	 * 主页面
	 */
	public String main(){
		return SUCCESS;
	}
	/*
	 * 表单详情
	 */
	public String detail(){
		
		form = formService.getFormById(form.getFormId());
		if(form!=null){
			// Columns are loaded only when the form exists, so a missing form gives a null form on
			// the detail page.
			List<FormColumn>  formColumnList = formService.getFormColumnByFormId(form.getFormId());
			form.setFormColumnList(formColumnList);
		}
		return SUCCESS;
	}
	public String copyForm(){
		
		// The form is copied by id and the service's return value is not used.
		formService.copyForm(form.getFormId());
		return SUCCESS;
	}
	/*
	 * 建表
	 */
	public String createTable() throws SQLException{
		addActionMessage(formService.createTable(form));
		return SUCCESS;
	}
	/*
	 * 联通表单引擎和工作流引擎
	 */
	public String integration() throws Exception{
		// With a non-empty domain id the form comes from the workflow domain, and only when its
		// actionType is 1, where formViewId names the form. In every other domain case form keeps
		// what the request bound; without a domain id the form is reloaded by its id.
		if(domain!=null&&domain.getDomainId()!=null&&!"".equals(domain.getDomainId())){
			domain = domainService.getDomain(domain.getDomainId());
			if(domain!=null&&domain.getActionType()!=null&&domain.getActionType()==1){
				form = formService.getFormById(domain.getFormViewId());
			}
		}else{
			form = formService.getFormById(form.getFormId());
		}
		if(form==null){
			// The message reads "Sorry, the form may have been deleted!".
			throw new PersistentException("对不起，表单可能已经被删除了！");
		}
		String elements = getCustomElementList();
		// The custom element list arrives as JSON text and becomes a list of strings for the
		// template.
		List<String> elementList = JSONUtil.jsonToList(elements);
		// A dataId supplied in params takes precedence; the dataId field fills it only when it is
		// missing or empty.
		if(params.get("dataId")==null || "".equals(params.get("dataId"))){
			params.put("dataId", dataId);
		}
		// The service returns the path of the generated page, which the SUCCESS result uses
		// through htmlPath.
		htmlPath = formService.template(form,params,dataMap,getCustomParams(),domain,elementList);
		// Attachments and layer are added only for an existing record, that is, a non-empty
		// dataId.
		if(dataId!=null&&!"".equals(dataId)){
			List attachmentList = attachmentService.getAttachmentListByDataId(dataId);
			putToRequest("dataId", dataId);
			// getMaxLayer may put null here when any lookup in its chain finds nothing.
			putToRequest("layer", getMaxLayer());
			putToRequest("attachmentList", attachmentList);
		}
		return SUCCESS;
	}
	
	/**
	 * Unlike integration, no single form is resolved: the custom params string is converted to a
	 * map and passed along with the raw string, the domain and the element list.
	 */
	public String mutiIntegration() throws Exception{
		String elements = getCustomElementList();
		List<String> elementList = JSONUtil.jsonToList(elements);
		Map<String,Object> mutiParams = TypeConvertUtil.convertStringToMap(getCustomParams());
		htmlPath = formService.template(mutiParams,getCustomParams(),domain,elementList);
		return SUCCESS;
	}
	
	/**
	 * Computes the layer value for a new entry below a record: it walks view to query table to
	 * form to the stored record, and needs that record's "layer" to be non-empty. It then asks for
	 * the largest layer under the view and dataId. With a maximum of "100200" the result is
	 * "100201"; with no maximum and an original layer of "100" it is "100000". It returns null
	 * when dataId or the view id is missing or any lookup fails.
	 */
	private String getMaxLayer() throws Exception {
		
		if(dataId!=null && !"".equals(dataId)){
			if(view!=null && view.getViewId()!=null ){
				// The reloaded view replaces the view field.
				view = viewService.getViewById(view.getViewId());
				if(view!=null){
					QueryTable queryTable = queryTableService.getQueryTableById(view.getQueryTable().getQueryTableId());
					if(queryTable!=null){
						// This local form shadows the field, so the form field is left unchanged.
						Form form = formService.getFormById(queryTable.getForm().getFormId());
						if(form!=null){
							Map<String,Object> data = persistentService.getDataById(form, dataId);
							// The cast requires the stored layer to be a String.
							String originalLayer = (String) data.get("layer");
							if(originalLayer!=null&&!"".equals(originalLayer)){
								String maxLayer = persistentService.getMaxLayer(view, dataId);
								String layer = "";
								if(maxLayer!=null && !"".equals(maxLayer)){
									// maxLayer must parse as an integer. A non-numeric value
									// throws NumberFormatException.
									layer = new BigInteger(maxLayer).add(BigInteger.ONE).toString();
								}else{
									layer =originalLayer +"000";
								}
								return layer;
							}
						}
					}
				}
			}
		
		}
		return null;
	}

	public String defined(){
		return SUCCESS;
	}

}
