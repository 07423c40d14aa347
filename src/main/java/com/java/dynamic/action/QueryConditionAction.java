/*
 * Backs the pages that define query conditions for a view. add loads the view by id and lists its
 * query tables. sqlViewAdd lists the conditions the service derives for a SQL view. Both save
 * methods send the bound view and the bound condition list to the same service call. The pages
 * read the view, tables and conditions back through the getters.
 */
package com.java.dynamic.action;

import com.java.dynamic.po.QueryColumn;
import com.java.dynamic.po.QueryCondition;
import com.java.dynamic.po.QueryTable;
import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewCategory;
import com.java.dynamic.service.ConditionMethodService;
import com.java.dynamic.service.QueryConditionService;
import com.java.dynamic.service.ViewService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryConditionAction extends DynamicAction {
	
	/**
	 * 查询条件service
	 */
	private QueryConditionService queryConditionService;
	
	/**
	 * 查询条件方法service
	 */
	private ConditionMethodService conditionMethodService;
	
	/**
	 * 查询条件vo
	 */
	private QueryCondition queryCondition;
	
	/**
	 * 视图vo
	 */
	private View view;
	
	/**
	 * 视图service
	 */
	private ViewService viewService;
	
	/**
	 * QueryColumn list
	 */
	private List<QueryColumn> queryColumnList;
	
	/**
	 * QueryTable list
	 */
	private List<QueryTable> queryTableList;
	
	/**
	 * 视图分类vo
	 */
	private ViewCategory viewCategory;
	
	/**
	 * QueryCondition List
	 */
	private List<QueryCondition> queryConditionList = new ArrayList<QueryCondition>();
	
	private Map<String, String> queryParams = new HashMap<String, String>();

	public QueryCondition getQueryCondition() {
		return queryCondition;
	}

	public void setQueryCondition(QueryCondition queryCondition) {
		this.queryCondition = queryCondition;
	}

	public QueryConditionService getQueryConditionService() {
		return queryConditionService;
	}

	public void setQueryConditionService(QueryConditionService queryConditionService) {
		this.queryConditionService = queryConditionService;
	}

	public ConditionMethodService getConditionMethodService() {
		return conditionMethodService;
	}

	public void setConditionMethodService(ConditionMethodService conditionMethodService) {
		this.conditionMethodService = conditionMethodService;
	}

	public List<QueryColumn> getQueryColumnList() {
		return queryColumnList;
	}

	public void setQueryColumnList(List<QueryColumn> queryColumnList) {
		this.queryColumnList = queryColumnList;
	}

	public List<QueryTable> getQueryTableList() {
		return queryTableList;
	}

	public void setQueryTableList(List<QueryTable> queryTableList) {
		this.queryTableList = queryTableList;
	}
	
	public ViewCategory getViewCategory() {
		return viewCategory;
	}

	public void setViewCategory(ViewCategory viewCategory) {
		this.viewCategory = viewCategory;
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

	public Map<String, String> getQueryParams() {
		return queryParams;
	}

	public void setQueryParams(Map<String, String> queryParams) {
		this.queryParams = queryParams;
	}

	public String add() {
		// The loaded view stays local; the view field keeps only what was bound from the request,
		// while queryTableList receives the tables that the view queries.
		View vi = viewService.getViewById(view.getViewId());
		queryTableList = viewService.getQueryTableList(vi);
		return SUCCESS;
	}
	
	public String sqlViewAdd() {
		View vi = viewService.getViewById(view.getViewId());
		// The conditions the service returns for the loaded view replace any bound
		// queryConditionList, so the page starts from that list.
		queryConditionList = queryConditionService.getSQLQueryCondition(vi);
		return SUCCESS;
	}
	
	public String save() {
		// The view is passed as bound, without a reload, so the request must carry whatever the
		// service reads from it, at least its id.
		queryConditionService.save(view, queryConditionList);
		return SUCCESS;
	}
	
	public String sqlViewSave() {
		// This is the same call as save(), so both add flows store conditions the same way.
		queryConditionService.save(view, queryConditionList);
		return SUCCESS;
	}

	public List<QueryCondition> getQueryConditionList() {
		return queryConditionList;
	}

	public void setQueryConditionList(List<QueryCondition> queryConditionList) {
		this.queryConditionList = queryConditionList;
	}
}
