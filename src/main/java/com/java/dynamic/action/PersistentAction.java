/*
 * Saves, updates, deletes and tree-loads the data rows of dynamic forms and views, and picks the
 * page that follows. save and update reload the form and its columns by id, persist the request
 * parameters through PersistentService and remember the row id in dataId. They then choose a
 * result from the form's redirect type. delete and tree work from a view loaded by id.
 * parameterMap flattens the request parameters into the map that save and update pass on through
 * setCustomParams.
 */
package com.java.dynamic.action;

import com.java.dynamic.exception.PersistentException;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.View;
import com.java.dynamic.service.FormService;
import com.java.dynamic.service.PersistentService;
import com.java.dynamic.service.QueryTableService;
import com.java.dynamic.service.ViewService;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.vo.Domain;
import com.java.platform.util.TypeConvertUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 表单数据持久化
 */
public class PersistentAction extends DynamicAction {
	
	/**
	 * 表单vo
	 */
	private Form form;
	
	/**
	 * 表单service
	 */
	private FormService formService;
	
	/**
	 * 持久工程service
	 */
	private PersistentService persistentService;
	
	/**
	 * 域vo
	 */
	private Domain domain;
	
	/**
	 * domainService
	 */
	private DomainService domainService;
	
	/**
	 * 典型通用视图vo
	 */
	private View view;
	
	/**
	 * 典型通用视图service
	 */
	private ViewService viewService;
	
	/**
	 * 数据id
	 */
	private String dataId;
	
	/**
	 * 查询条件
	 */
	private Map<String, Object> queryParams = new HashMap<String, Object>();
	
	/**
	 * 查询service
	 */
	private QueryTableService queryTableService;

	public Form getForm() {
		return form;
	}

	public void setForm(Form form) {
		this.form = form;
	}

	public FormService getFormService() {
		return formService;
	}

	public void setFormService(FormService formService) {
		this.formService = formService;
	}

	public PersistentService getPersistentService() {
		return persistentService;
	}

	public void setPersistentService(PersistentService persistentService) {
		this.persistentService = persistentService;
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
	
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public ViewService getViewService() {
		return viewService;
	}

	public void setViewService(ViewService viewService) {
		this.viewService = viewService;
	}

	public Map<String, Object> getQueryParams() {
		return queryParams;
	}

	public void setQueryParams(Map<String, Object> queryParams) {
		this.queryParams = queryParams;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
	
	

	public QueryTableService getQueryTableService() {
		return queryTableService;
	}

	public void setQueryTableService(QueryTableService queryTableService) {
		this.queryTableService = queryTableService;
	}

	/**
	 * 保存数据
	 * @return
	 */
	public String save() throws Exception{
		// The form is reloaded by id so its redirect settings and column list come from storage;
		// the columns are attached before saveData so it receives a complete form.
		form = formService.getFormById(form.getFormId());
		List flist = formService.getFormColumnByFormId(form.getFormId());
		form.setFormColumnList(flist);
		// Uploaded files go to saveData together with the raw request parameters, and the returned
		// row id is kept in dataId.
		List fileOperate = getUploadFiles();
		dataId = persistentService.saveData(form, getParameters(),fileOperate);
		
		// A domain is only looked at when it has a non-empty id. After reloading, the domain is
		// replaced by its parent if that parent has an id; otherwise the reloaded domain stays.
		if(domain != null && (domain.getDomainId() != null && !"".equals(domain.getDomainId()))) {
			domain = domainService.getDomain(domain.getDomainId());
			Domain superDomain = domain.getParent();
			if(superDomain != null && superDomain.getDomainId() != null) {
				domain = superDomain;
			}
		}
		// For example, saving row 5 of form 3 with parameter a=["x"] gives a map holding a=x,
		// dataId=5 and formId=3, whose toString() text is handed to setCustomParams.
		Map<String, Object> queryMap = parameterMap();
		queryMap.put("dataId", dataId);
		queryMap.put("formId", form.getFormId());
		setCustomParams(queryMap.toString());
		// Redirect type 1 yields "form", 2 yields "view", and 3 yields the saved row as JSON. Any
		// other type yields SUCCESS only if a non-empty redirect address is set; otherwise a
		// PersistentException is thrown.
		if(form.getRedirectType() == 1) {//表单
			return "form";
		} else if(form.getRedirectType() == 2) {//视图
			return "view";
		} else if(form.getRedirectType() == 3) {//保存后返回所在行的数据
			this.setOutData(persistentService.getDataById(form, dataId));
			return "json";
		} else if(form.getRedirect() != null && !"".equals(form.getRedirect())){//设置了返回地址
			return SUCCESS;
		} else {//抛出异常，因为没有指定返回地址
			throw new PersistentException("对不起，可能你没有指定返回地址！");
		}
	}
	
	/**
	 * 更新数据
	 * @return
	 */
	public String update() throws Exception{
		//更新
		form = formService.getFormById(form.getFormId());
		// Unlike save, no uploaded files are read here; only the request parameters reach
		// updateData.
		List fcList = formService.getFormColumnByFormId(form.getFormId());
		form.setFormColumnList(fcList);
		dataId = persistentService.updateData(form, getParameters());
		
		// As in save, the domain is replaced by its parent only when that parent has an id.
		if(domain != null && (domain.getDomainId() != null && !"".equals(domain.getDomainId()))) {
			domain = domainService.getDomain(domain.getDomainId());
			Domain superDomain = domain.getParent();
			if(superDomain != null && superDomain.getDomainId() != null) {
				domain = superDomain;
			}
		}
		// This local map hides the field of the same name, so the queryParams field keeps its
		// bound value.
		Map<String, Object> queryParams = parameterMap();
		queryParams.put("dataId", dataId);
		queryParams.put("formId", form.getFormId());
		setCustomParams(queryParams.toString());
		if(form.getRedirectType() == 1) {//表单
			return "form";
		} else if(form.getRedirectType() == 2) {//视图
			return "view";
		} else if(form.getRedirectType() == 3) {//保存后返回所在行的数据
			this.setOutData(persistentService.getDataById(form, dataId));
			return "json";
		} else if(form.getRedirect() != null && !"".equals(form.getRedirect())){//设置了返回地址
			return SUCCESS;
		} else {//抛出异常，因为没有指定返回地址
			throw new PersistentException("对不起，可能你没有指定返回地址！");
		}
	}
	
	/**
	 * 取得参数
	 * @return
	 */
	public Map parameterMap() {
		// Copies every request parameter except "customParams" into a new map. The text inside
		// "customParams" is parsed instead, and its entries are merged in. When keys clash,
		// whichever entry the iteration reaches later wins. If there are no parameters, the result
		// is an empty map.
		Map params = getParameters();
		Map customParams = new HashMap();
		if(params != null) {
			Iterator itKey = params.keySet().iterator();
			while(itKey.hasNext()) {
				String key = (String)itKey.next();
				if(!"customParams".equals(key)) {
					Object value = params.get(key);
					if(value != null) {
						// Array values are joined with ";", e.g. ["1", "2", "3"] becomes "1;2;3",
						// ["x"] becomes "x", and an empty array becomes "".
						if(value.getClass().isArray()) {
							String[] vs = (String[])value;
							String resultValue = "";
							for(int i = 0; i < vs.length; i++) {
								resultValue += vs[i];
								if(i < (vs.length - 1)) {
									resultValue += ";";
								}
							}
							customParams.put(key, resultValue);
						} else {
							customParams.put(key, value);
						}
					} else {
						// A null value is kept under its key, so the key still appears in the
						// result.
						customParams.put(key, null);
					}
				} else {//添加自定义参数
					// Only the first element of the customParams value is used, and it is skipped
					// when the array is missing, empty or holds "".
					Object[] objectValue = (Object[])params.get("customParams");
					if(!(objectValue == null || objectValue.length <= 0) && !"".equals(objectValue[0])) {
						customParams.putAll(TypeConvertUtil.convertStringToMap((String)objectValue[0]));
					}
				}
			}
		}
		return customParams;
	}
	
	public String delete() throws Exception{
		// The view is reloaded by id before the display type and attach type can be checked.
		view = viewService.getViewById(view.getViewId());
		
		List dataIds = Arrays.asList(getDeleteIds().split(";"));
		// When display type and attach type are both 2 and an attached view id is set, the rows
		// are deleted through the attached view instead.
		if(view.getDisplayType() == 2 && view.getAttachType() == 2 && view.getAttachView().getViewId() != null) {
			view = viewService.getViewById(view.getAttachView().getViewId());
		}
		
		String forwardPage = persistentService.deleteData(view, dataIds);
		
		// The display type checked here belongs to the view actually used for deletion, which may
		// be the attached one. Type 3 returns the service's forward page as a one-element JSON
		// list.
		if(view.getDisplayType() == 3) {
			List returnData = new ArrayList();
			returnData.add(forwardPage);
			setOutData(returnData);
			return "json";
		} else {
			// Here only the domain itself is reloaded; unlike save and update, there is no step up
			// to its parent.
			if(domain != null && (domain.getDomainId() != null && !"".equals(domain.getDomainId()))) {
				domain = domainService.getDomain(domain.getDomainId());
			}
			addActionMessage("删除成功");
			return SUCCESS;
		}
	}
	
	/**
	 * 树的非视图方式加载
	 * @return
	 */
	public String tree() throws SQLException{
		// The view is reloaded by id, and the bound queryParams map is passed as the filter for
		// the tree data.
		view = viewService.getViewById(view.getViewId());
		setOutData(persistentService.getTreeData(view, queryParams));
		return "json";
	}
	/**
	 * 列表
	 * @return
	 */
	public String list() {
		// list, export and importExcel do no work of their own and only select a result.
		return "success";
	}
	
	/**
	 * 导出
	 * @return
	 */
	public String export() {
		return SUCCESS;
	}
	
	/**
	 * 导入
	 * @return
	 */
	public String importExcel() {
		return SUCCESS;
	}
}
