/*
 * Stores the query conditions of a view as a chain: the view points at the first condition, and
 * each condition's ConditionMethod points at the next condition. Reading walks the chain
 * recursively from the view, filling in form columns and condition methods. Saving gives every
 * condition and method a new UUID and links each method to the next list element. Deleting walks
 * the chain from a given condition. Every walk recurses before handling the current element, so
 * the deepest condition is added, saved or deleted first.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.QueryConditionDao;
import com.java.dynamic.dao.ViewDao;
import com.java.dynamic.po.ConditionMethod;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.QueryCondition;
import com.java.dynamic.po.View;
import com.java.dynamic.service.ConditionMethodService;
import com.java.dynamic.service.FormColumnService;
import com.java.dynamic.service.QueryConditionService;
import com.java.dynamic.service.ViewService;
import com.java.dynamic.utils.UUIDUtil;

import java.util.ArrayList;
import java.util.List;

public class QueryConditionServiceImpl extends DynamicServiceImpl implements QueryConditionService {

	private QueryConditionDao queryConditionDao;
	private ConditionMethodService conditionMethodService;
	private FormColumnService formColumnService;
	private ViewService viewService;
	private QueryConditionService queryConditionService;
	private ViewDao viewDao;

	public QueryConditionDao getQueryConditionDao() {
		return queryConditionDao;
	}

	public void setQueryConditionDao(QueryConditionDao queryConditionDao) {
		this.queryConditionDao = queryConditionDao;
	}

	public ConditionMethodService getConditionMethodService() {
		return conditionMethodService;
	}

	public void setConditionMethodService(ConditionMethodService conditionMethodService) {
		this.conditionMethodService = conditionMethodService;
	}

	public FormColumnService getFormColumnService() {
		return formColumnService;
	}

	public void setFormColumnService(FormColumnService formColumnService) {
		this.formColumnService = formColumnService;
	}

	public ViewService getViewService() {
		return viewService;
	}

	public void setViewService(ViewService viewService) {
		this.viewService = viewService;
	}

	public QueryConditionService getQueryConditionService() {
		return queryConditionService;
	}

	public void setQueryConditionService(QueryConditionService queryConditionService) {
		this.queryConditionService = queryConditionService;
	}

	public ViewDao getViewDao() {
		return viewDao;
	}

	public void setViewDao(ViewDao viewDao) {
		this.viewDao = viewDao;
	}

	@Override
	public List<QueryCondition> getQueryConditionList(View view) {
		// An empty list is returned when the view has no first condition or when that condition's
		// id no longer resolves.
		List<QueryCondition> queryConditionList = new ArrayList<QueryCondition>();
		if (view.getQueryCondition() != null) {
			String queryConditionId = view.getQueryCondition().getQueryConditionId();
			QueryCondition queryCondition = queryConditionDao.getQueryConditionById(queryConditionId);
			if (queryCondition != null) {
				getQueryConditionList(queryCondition, queryConditionList);
			}
		}
		return queryConditionList;
	}

	/**
	 * Builds the list deepest-first. For a chain A to B to C, the recursion adds C, then B, then
	 * A, so the list is in reverse chain order.
	 */
	public void getQueryConditionList(QueryCondition queryCondition, List<QueryCondition> queryConditionList) {
		if (queryCondition != null) {
			// The condition's form column is swapped for the full record loaded by its id.
			if (queryCondition.getFormColumn() != null) {
				queryCondition.setFormColumn(formColumnService.getFormColumnById(queryCondition.getFormColumn().getFormColumnId()));
			}
			if (queryCondition.getConditionMethod() != null && queryCondition.getConditionMethod().getConditionMethodId() != null
					&& !"".equals(queryCondition.getConditionMethod().getConditionMethodId())) {
				ConditionMethod conditionMethod = conditionMethodService.getConditionMethodById(queryCondition.getConditionMethod().getConditionMethodId());
				// The chain is followed only when the method exists and its next condition id is
				// not empty; otherwise this condition ends the chain.
				if (conditionMethod != null && conditionMethod.getQueryCondition() != null && !"".equals(conditionMethod.getQueryCondition().getQueryConditionId())) {
					queryCondition.setConditionMethod(conditionMethod);// with its and/or, which copyView saves again
					QueryCondition nextQueryCondition = this.getQueryConditionById(conditionMethod.getQueryCondition().getQueryConditionId());
					getQueryConditionList(nextQueryCondition, queryConditionList);
				}
			}
			queryConditionList.add(queryCondition);
		}
	}

	@Override
	public void save(View view, List<QueryCondition> queryConditionList) {
		// The view is reloaded by id, and its first-condition link is set on that loaded copy. The
		// copy is written with viewDao.update even when the list is null.
		View newView = viewService.getViewById(view.getViewId());
		if (queryConditionList != null) {
			// Null entries are dropped here, so every element handed to saveQueryConditionMethod
			// is non-null.
			List<QueryCondition> ncoditionList = new ArrayList<QueryCondition>();
			for (int i = 0; i < queryConditionList.size(); i++) {
				QueryCondition nqueryCondition = queryConditionList.get(i);
				if (nqueryCondition != null) {
					ncoditionList.add(nqueryCondition);
				}
			}
			this.saveQueryConditionMethod(newView, ncoditionList, 0);
		}
		viewDao.update(newView);
	}

	/**
	 * 保存查询条件和查询条件连接关系对象，第一个查询条件挂到view上，
	 * 每个连接方法关联列表中的下一个查询条件。
	 */
	private void saveQueryConditionMethod(View view, List<QueryCondition> queryConditionList, int i) {
		if (queryConditionList != null && !queryConditionList.isEmpty()) {
			int n = queryConditionList.size();
			// Each call handles the element at index i. The recursion moves to the next index only
			// through a method with a non-empty condition, so a condition without one ends the
			// save and later entries are not reached.
			if (i < n) {
				QueryCondition queryCondition = queryConditionList.get(i);
				if (queryCondition != null) {
					// A fresh UUID is set even on a condition that already had an id, so saving
					// creates new rows rather than updating old ones.
					queryCondition.setQueryConditionId(UUIDUtil.getUUID());
					if (i == 0) {
						view.setQueryCondition(queryCondition);
					}
					ConditionMethod conditionMethod = queryCondition.getConditionMethod();
					if (conditionMethod != null && conditionMethod.getCondition() != null && !"".equals(conditionMethod.getCondition())) {
						conditionMethod.setConditionMethodId(UUIDUtil.getUUID());
						i++;
						while (i < n) {
							QueryCondition nqueryCondition = queryConditionList.get(i);
							if (nqueryCondition != null) {
								conditionMethod.setQueryCondition(nqueryCondition);
								break;
							}
						}
						// Later conditions are saved before this method and this condition, so for
						// [A, B] the writes run B, then A's method, then A.
						this.saveQueryConditionMethod(view, queryConditionList, i);
						// 只保存已关联下一个查询条件的连接方法
						if (conditionMethod.getQueryCondition() != null) {
							conditionMethodService.save(conditionMethod);
						}
					}
				}
				queryConditionDao.save(queryCondition);
			}
		}
	}

	@Override
	public QueryCondition getQueryConditionById(String queryConditionId) {
		return queryConditionDao.getQueryConditionById(queryConditionId);
	}

	@Override
	public void delete(QueryCondition queryCondition) {
		// A null condition, or one without an id, is ignored.
		if (queryCondition != null && queryCondition.getQueryConditionId() != null) {
			ConditionMethod conditionMethod = queryCondition.getConditionMethod();
			if (conditionMethod != null && conditionMethod.getConditionMethodId() != null) {
				// The method is reloaded by id to find its next condition. That condition is
				// deleted before the method and before this condition, so for A to B the deletes
				// run B, then A's method, then A.
				ConditionMethod nconditionMethod = conditionMethodService.getConditionMethodById(conditionMethod.getConditionMethodId());
				if (nconditionMethod != null) {
					QueryCondition nextQueryCondition = nconditionMethod.getQueryCondition();
					this.delete(nextQueryCondition);
					conditionMethodService.delete(nconditionMethod);
				}
			}
			queryConditionDao.delete(queryCondition);

		}
	}

	@Override
	public List<QueryCondition> getSQLQueryCondition(View view) {
		// Each returned condition gets a new FormColumn built only from its own variable name (as
		// column code) and column name. This replaces the full form column that
		// getQueryConditionList loaded.
		List<QueryCondition> queryConditionList = this.getQueryConditionList(view);
		if (queryConditionList != null) {
			for (int i = 0; i < queryConditionList.size(); i++) {
				QueryCondition queryCondition = queryConditionList.get(i);
				FormColumn formColumn = new FormColumn();
				formColumn.setColumnCode(queryCondition.getVariableName());
				formColumn.setColumnName(queryCondition.getColumnName());
				queryCondition.setFormColumn(formColumn);
			}
		}
		return queryConditionList;
	}

}
