/*
 * Stores and runs views: queries built either from a chain of form tables linked by join records,
 * or from custom SQL with ":name" variables. Saving walks the table chain recursively and creates
 * column, join and table records with fresh UUIDs. Reading walks the same chain back, from each
 * join to its next query table, to collect columns, tables or a CREATE VIEW statement. For
 * display, the view's rows are loaded, "${current_*}" defaults are filled from the logged-in user,
 * and reference columns become display text. A FreeMarker template is then rendered into a JSP,
 * and the JSP's path is returned. Every collaborator is injected through a setter and must be set
 * before use.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.QueryConditionDao;
import com.java.dynamic.dao.ViewDao;
import com.java.dynamic.dto.ColumnInfoDto;
import com.java.dynamic.exception.PersistentException;
import com.java.dynamic.freemarker.StaticFreemarker;
import com.java.dynamic.po.ConditionMethod;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.JoinMethod;
import com.java.dynamic.po.QueryColumn;
import com.java.dynamic.po.QueryCondition;
import com.java.dynamic.po.QueryTable;
import com.java.dynamic.po.Template;
import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewCategory;
import com.java.dynamic.service.ConditionMethodService;
import com.java.dynamic.service.DDLService;
import com.java.dynamic.service.FormColumnService;
import com.java.dynamic.service.FormService;
import com.java.dynamic.service.JoinMethodService;
import com.java.dynamic.service.PersistentService;
import com.java.dynamic.service.QueryColumnService;
import com.java.dynamic.service.QueryConditionService;
import com.java.dynamic.service.QueryTableService;
import com.java.dynamic.service.TemplateService;
import com.java.dynamic.service.ViewButtonService;
import com.java.dynamic.service.ViewService;
import com.java.dynamic.utils.UUIDUtil;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.department.vo.Department;
import com.java.platform.organ.vo.Organ;
import com.java.platform.role.vo.Domain;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;
import com.java.platform.userinfo.vo.UserInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.struts2.ServletActionContext;

/**
 * The fields below are only collaborators and hold no per-call state, though several methods
 * modify the View and map objects passed to them.
 */
public class ViewServiceImpl extends DynamicServiceImpl implements
		ViewService {

	private ViewDao viewDao;

	private FormColumnService formColumnService;

	private FormService formService;

	private QueryTableService queryTableService;

	private QueryColumnService queryColumnService;

	private JoinMethodService joinMethodService;

	private PersistentService persistentService;

	private DDLService ddlService;

	private TemplateService templateService;

	private QueryConditionService queryConditionService;

	private ConditionMethodService conditionMethodService;
	
	private ViewButtonService viewButtonService;

	/**
	 * Used only by getSQLDataMap, to read each request-parameter key as a query condition id.
	 */
	private QueryConditionDao queryConditionDao;

	/**
	 * Used by processReference to turn stored user, department, organ and user-info ids into
	 * names.
	 */
	private UserService userService;

	public ViewDao getViewDao() {
		return viewDao;
	}

	public void setViewDao(ViewDao viewDao) {
		this.viewDao = viewDao;
	}

	public FormColumnService getFormColumnService() {
		return formColumnService;
	}

	public void setFormColumnService(FormColumnService formColumnService) {
		this.formColumnService = formColumnService;
	}

	public FormService getFormService() {
		return formService;
	}

	public void setFormService(FormService formService) {
		this.formService = formService;
	}

	public QueryTableService getQueryTableService() {
		return queryTableService;
	}

	public void setQueryTableService(QueryTableService queryTableService) {
		this.queryTableService = queryTableService;
	}

	public QueryColumnService getQueryColumnService() {
		return queryColumnService;
	}

	public void setQueryColumnService(QueryColumnService queryColumnService) {
		this.queryColumnService = queryColumnService;
	}

	public JoinMethodService getJoinMethodService() {
		return joinMethodService;
	}

	public void setJoinMethodService(JoinMethodService joinMethodService) {
		this.joinMethodService = joinMethodService;
	}

	public PersistentService getPersistentService() {
		return persistentService;
	}

	public void setPersistentService(PersistentService persistentService) {
		this.persistentService = persistentService;
	}

	public DDLService getDdlService() {
		return ddlService;
	}

	public void setDdlService(DDLService ddlService) {
		this.ddlService = ddlService;
	}

	public TemplateService getTemplateService() {
		return templateService;
	}

	public void setTemplateService(TemplateService templateService) {
		this.templateService = templateService;
	}

	public QueryConditionService getQueryConditionService() {
		return queryConditionService;
	}

	public void setQueryConditionService(
			QueryConditionService queryConditionService) {
		this.queryConditionService = queryConditionService;
	}

	public ConditionMethodService getConditionMethodService() {
		return conditionMethodService;
	}
	
	public ViewButtonService getViewButtonService() {
		return viewButtonService;
	}

	public void setViewButtonService(ViewButtonService viewButtonService) {
		this.viewButtonService = viewButtonService;
	}

	public void setConditionMethodService(
			ConditionMethodService conditionMethodService) {
		this.conditionMethodService = conditionMethodService;
	}

	public QueryConditionDao getQueryConditionDao() {
		return queryConditionDao;
	}

	public void setQueryConditionDao(QueryConditionDao queryConditionDao) {
		this.queryConditionDao = queryConditionDao;
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	/**
	 * Sets the total row count on the page first, then fetches one page; when page.isAll() is
	 * true, start -1 and size 0 go to the DAO instead of the page window.
	 */
	@Override
	public List<View> getViewPageList(ViewCategory viewCategory, View view,
			PageSortModel page) {
		page.setTotalRows(viewDao.getViewTotalRows(viewCategory, view));
		int start = -1, size = 0;
		if (!page.isAll()) {
			start = page.getRowStart();
			size = page.getPageSize();
		}
		return viewDao.getViewPageList(start, size, view, viewCategory);
	}

	/**
	 * Assigns a new UUID, drops null entries from the submitted table list and, for query type 1,
	 * saves the table chain before the view row. The order matters because saveQueryTable sets the
	 * view's main table to the first table, and the view row then references it.
	 */
	@Override
	public String save(View view) throws Exception {
		view.setViewId(UUIDUtil.getUUID());// 设置id

		List<QueryTable> queryTableList = view.getQueryTableList();
		if (null != queryTableList) {
			// Null entries are removed so that saveQueryTable's index and its forward scan for the
			// joined table see only real tables.
			List<QueryTable> validTables = new ArrayList<QueryTable>();
			for (int i = 0; i < queryTableList.size(); i++) {
				QueryTable table = queryTableList.get(i);
				if (null != table) {
					validTables.add(queryTableList.get(i));
				}
			}

			// Type 1 is the configured-table kind; for other types (template treats 2 as custom
			// SQL) the submitted tables are not stored.
			if (view.getQueryType() == 1) {
				saveQueryTable(view, validTables, 0);
			}

		}

		viewDao.save(view);
		return "创建视图成功!";
	}

	/**
	 * Recursive: saves the table at index i and its selected columns; if it has a join kind, it
	 * then saves the tables from the next non-null one onward, then the join, then the table
	 * itself. Example with [A joined by "left join", B with no join]: A gets an id and becomes the
	 * view's main table, and its join gets an id and points at B. The call for index 1 saves B,
	 * then the join and finally A are saved. So each record is saved after the records it
	 * references. The chain stops at a table with no join kind.
	 */
	public void saveQueryTable(View view, List<QueryTable> queryTableList,
			int i) {
		if (queryTableList == null || queryTableList.isEmpty()) {
			return;
		}
		int size = queryTableList.size();
		if (i < size) {
			QueryTable table = queryTableList.get(i);
			if (null != table) {
				table.setQueryTableId(UUIDUtil.getUUID());// 设置id
				/* 保存querycolumn */
				if (null != table.getQueryColumnId()
						&& !"".equals(table.getQueryColumnId())) {
					// queryColumnId holds form column ids separated by commas; "c1,c2" yields two
					// QueryColumn records sorted 0 and 1, both displayed, whose FormColumn carries
					// only the id.
					String[] queryColumnIds = table.getQueryColumnId()
							.split(",");
					for (int j = 0; j < queryColumnIds.length; j++) {
						QueryColumn queryColumn = new QueryColumn();
						queryColumn.setQueryTable(table);
						queryColumn.setView(view);
						queryColumn.setQueryColumnId(UUIDUtil.getUUID());

						FormColumn column = new FormColumn();
						column.setFormColumnId(queryColumnIds[j]);
						queryColumn.setFormColumn(column);
						queryColumn.setIsDisplay(1);
						queryColumn.setSort(j);

						queryColumnService.save(queryColumn);
					}
				}

				if (i == 0) {// 存放第一个表
					view.setQueryTable(table);
				}

				// A join counts only when its kind text is non-empty; its id is assigned here so
				// that the table saved at the end of this call can reference it.
				if (table.getJoinMethod() != null
						&& table.getJoinMethod().getJoinMethod() != null
						&& !"".equals(table.getJoinMethod().getJoinMethod())) {
					JoinMethod joinMethod = table.getJoinMethod();
					joinMethod.setJoinMethodId(UUIDUtil.getUUID());
					table.setJoinMethod(joinMethod);

					// 查询join的表（从下一个表开始）
					for (i = i + 1; i < size; i++) {
						// i is the shared index advanced by this loop, so after the break it marks
						// the joined table; if no non-null table is left, i reaches size and the
						// recursive call below returns at once.
						QueryTable tab = queryTableList.get(i);
						if (null != tab) {
							// 关联另一个表
							joinMethod.setQueryTable(tab);
							break;
						}
					}
					saveQueryTable(view, queryTableList, i);// 存在关联，此时i到了关联表标志，需沿着关联表保存下去
					joinMethodService.save(joinMethod);// 此处先保存了join的表，再保存本表
				}
			}
			// Runs for the table at index i whether or not it had a join; by now its id and join
			// id are set, and every table it leads to has already been saved.
			queryTableService.save(table);
		}
	}

	/**
	 * Swaps the view's template reference, which may carry only an id, for the full template;
	 * returns null when no view has that id.
	 */
	@Override
	public View getViewById(String viewId) {
		View view = viewDao.getViewById(viewId);
		if (view != null && view.getTemplate() != null
				&& view.getTemplate().getTemplateId() != null) {
			view.setTemplate(templateService.getTemplateById(view.getTemplate()
					.getTemplateId()));
		}
		return view;
	}

	/**
	 * Fills variable defaults into requestParams, which modifies the caller's map, then lets
	 * persistentService query one page of rows.
	 */
	@Override
	public List<Map<String, Object>> getDataMap(String viewId,
			Map<String, Object> requestParams, PageSortModel page)
			throws SQLException {
		View view = getViewById(viewId);
		mappingVariable(view, requestParams);
		return persistentService.getPageData(view, requestParams, page);
	}

	/**
	 * For each query condition with a non-empty valueOne whose request entry, keyed by condition
	 * id, is missing or "", puts the current user's id, department id, organ id or user-info id,
	 * according to which "${current_*}" variable valueOne names. Any other valueOne leaves the map
	 * unchanged, and a value the request already supplied is kept.
	 */
	public void mappingVariable(View view, Map<String, Object> requestParams) {
		// 将变量映射到具体值
		List<QueryCondition> queryConditionList = getQueryConditionList(view);
		for (int i = 0; i < queryConditionList.size(); i++) {
			QueryCondition queryCondition = queryConditionList.get(i);
			String valueOne = queryCondition.getValueOne();
			if (requestParams != null && valueOne != null
					&& !"".equals(valueOne)) {
				// 当requestParams中的传值为空时才映射
				if (requestParams.get(queryCondition.getQueryConditionId()) == null
						|| "".equals(requestParams.get(queryCondition
								.getQueryConditionId()))) {
					if ("${current_user}".equals(queryCondition.getValueOne())) {
						// Values are stored as one-element String arrays, the shape request
						// parameters have and the shape getSQLDataMap casts to.
						requestParams.put(
								queryCondition.getQueryConditionId(),
								new String[] { GlobalSysInfo.getCurrentUser()
										.getUserId() });
					} else if ("${current_department}".equals(queryCondition
							.getValueOne())) {
						requestParams.put(
								queryCondition.getQueryConditionId(),
								new String[] { GlobalSysInfo.getCurrentUser()
										.getUserInfo().getDepartment()
										.getDepartmentId() });
					} else if ("${current_organ}".equals(queryCondition
							.getValueOne())) {
						requestParams.put(
								queryCondition.getQueryConditionId(),
								new String[] { GlobalSysInfo.getCurrentUser()
										.getOrgan().getOrganId() });
					} else if ("${current_userInfo}".equals(queryCondition
							.getValueOne())) {
						requestParams.put(
								queryCondition.getQueryConditionId(),
								new String[] { GlobalSysInfo.getCurrentUser()
										.getUserInfo().getUserInfoId() });
					}
				}
			}
		}
	}

	/**
	 * Builds the CREATE VIEW text from the stored configuration for this view id and runs it
	 * through ddlService under the stored view code; only the argument's id is read.
	 */
	@Override
	public String createView(View view) throws Exception {
		String sql = getSql(view.getViewId());
		View view1 = getViewById(view.getViewId());
		ddlService.createView(sql, view1.getViewCode());
		return "创建视图成功";
	}

	/***************************************************************************
	 * 获取sql语句，包括从查询左表开始。
	 * 
	 * @param queryTable
	 *            获取前获取的查询table，当作开始表
	 */
	private void getJoinSql(QueryTable queryTable, StringBuffer columns,
			StringBuffer table, JoinMethod on, String onTable) throws Exception {
		// The recursion ends at a null table or one without an id.
		if (null == queryTable || queryTable.getQueryTableId() == null
				|| "".equals(queryTable.getQueryTableId())) {
			return;
		}
		// The query table's form may hold only an id, so the form is reloaded to read its table
		// code.
		Form form = formService.getFormById(queryTable.getForm().getFormId());
		// Throws before anything is appended when the form's physical table does not exist, so
		// createView fails instead of building a view over a missing table.
		if(!ddlService.isExsits(form.getTableCode())){
			throw new PersistentException("对不起，视图所引用的表还未创建!");
		}
		// columns and table are shared with the recursive calls, so every call appends to one
		// select list and one FROM clause. Example: chain t_a "left join" t_b with join t_a.id =
		// t_b.aid gives table "t_a left join t_b on t_a.id = t_b.aid" and columns "t_a.x,t_b.y".
		table.append(form.getTableCode());
		// a joined table: its join names a column of the table before it (onTable) and one of this table
		if (on != null) {
			table.append(" on " + onTable + "." + formColumnService.getFormColumnById(on.getColumnOne().getFormColumnId()).getColumnCode()
					+ " " + on.getCondition() + " " + form.getTableCode() + "."
					+ formColumnService.getFormColumnById(on.getColumnTwo().getFormColumnId()).getColumnCode());
		}
		
		//获取该table需要查询的colmun
		List<QueryColumn> queryColumnList = queryColumnService
				.getQueryColumnList(queryTable);
		int size = queryColumnList.size();
		for(int i=0;i<size;i++){
			QueryColumn queryColumn = queryColumnList.get(i);
			FormColumn column = formColumnService.getFormColumnById(queryColumn
					.getFormColumn().getFormColumnId());
			// A comma is written only when something precedes it, so the first column of the whole
			// chain has none; each column is qualified by its table code to keep names apart
			// across joined tables.
			if (columns.length() > 0) {
				columns.append(",");
			}
			columns.append(form.getTableCode() + "." + column.getColumnCode());
		}

		// 如果有关联的表
		if (null != queryTable.getJoinMethod()
				&& !"".equals(queryTable.getJoinMethod().getJoinMethodId())) {
			// The join is reloaded by id to read its kind and target table; a join with an empty
			// kind ends the chain here.
			JoinMethod joinMethod = joinMethodService
					.getJoinMethodById(queryTable.getJoinMethod()
							.getJoinMethodId());
			if (null != joinMethod && joinMethod.getJoinMethod() != null
					&& !"".equals(joinMethod.getJoinMethod())) {
				// The join kind text, for example "left join", is written between the two table
				// names, padded with spaces.
				table.append(" " + joinMethod.getJoinMethod() + " ");
				
				// The next call gets this join as its ON source and this table's code as the left
				// side, so the ON clause lands right after the joined table's name.
				getJoinSql(queryTableService.getQueryTableById(joinMethod
						.getQueryTable().getQueryTableId()), columns, table, joinMethod, form.getTableCode());
				
			}
		}
	}

	/***************************************************************************
	 * 获取创建视图的sql
	 */
	private String getSql(String viewId) throws Exception {
		// view.getQueryTable() must be set; for type 1 views saveQueryTable sets it to the first
		// table.
		View view = getViewById(viewId);
		QueryTable queryTable = queryTableService.getQueryTableById(view
				.getQueryTable().getQueryTableId());//获取主表
		StringBuffer columns = new StringBuffer("");// 查询的列名
		StringBuffer table = new StringBuffer("");// 查询的表名
		getJoinSql(queryTable, columns, table, null, null);

		// Example result: "create view v_emp as select t_a.x,t_b.y from t_a left join t_b on
		// t_a.id = t_b.aid".
		String sql = "create view " + view.getViewCode() + " as select "
				+ columns.toString() + " from " + table.toString();
		List<QueryCondition> queryConditionList = queryConditionService
				.getQueryConditionList(view);

		Collections.reverse(queryConditionList);// 反转列表，获取正确的查询条件
		String cd = "";
		for (int i = 0; i < queryConditionList.size(); i++) {
			QueryCondition queryCondition = queryConditionList.get(i);
			// Only conditions with isMust 1 are fixed into the view's WHERE clause; the others are
			// left out.
			if (queryCondition.getIsMust() == 1) {// 查询条件
				// Each fixed condition is written as column code, operator and a quoted literal
				// with single quotes doubled, and a like condition gets % on both sides. Example:
				// name like O'Neil gives "name  like '%O''Neil%'". The column code is not
				// qualified by table.
				cd += queryCondition.getFormColumn().getColumnCode() + "  "
						+ queryCondition.getCondition() + " ";
				if ("like".equals(queryCondition.getCondition())) {
					cd += "'%" + String.valueOf(queryCondition.getValueOne()).replace("'", "''") + "%'";
				} else {
					cd += "'" + String.valueOf(queryCondition.getValueOne()).replace("'", "''") + "'";
				}

				// 是否有下一个条件
				if (null != queryCondition.getConditionMethod()
						&& null != queryCondition.getConditionMethod()
								.getConditionMethodId()
						&& !"".equals(queryCondition.getConditionMethod()
								.getConditionMethodId())) {
					ConditionMethod nextCondition = conditionMethodService
							.getConditionMethodById(queryCondition
									.getConditionMethod()
									.getConditionMethodId());

					if (null != nextCondition
							&& nextCondition.getQueryCondition() != null
							&& null != nextCondition.getQueryCondition()
									.getQueryConditionId()
							&& !"".equals(nextCondition.getQueryCondition()
									.getQueryConditionId())) {
						cd += "  " + nextCondition.getCondition() + " ";
					}
				}
			}
		}
		// a connector is written after each fixed condition that has a next one, also when the next is a query field
		cd = cd.replaceAll("(?i)\\s+(and|or)\\s*$", "");
		// 有条件时加上where
		if(cd!=null&&!"".equals(cd)){
			cd = "  where "+cd;
		}
		sql += cd;
		return sql;
	}

	/***********************************************************************************
	 * 获取view的查询列，包括从查询左表开始。
	 */
	private void getQueryColumnList(QueryTable queryTable,
			List<QueryColumn> columnList) {
		if (null == queryTable || queryTable.getQueryTableId() == null
				|| "".equals(queryTable.getQueryTableId())) {
			return;
		}
		List<QueryColumn> queryColumnList = queryColumnService
				.getQueryColumnList(queryTable);
		
		if (queryColumnList != null && !queryColumnList.isEmpty()) {
			int size = queryColumnList.size();
			for (int i = 0; i < size; i++) {
				QueryColumn queryColumn = queryColumnList.get(i);
				// Each column's FormColumn is reloaded by id, and so are its reference and display
				// columns when they carry an id, so processReference and the template get full
				// column objects.
				FormColumn fcFormColumn = formColumnService
						.getFormColumnById(queryColumn.getFormColumn()
								.getFormColumnId());// 重新获取formColumn
				if (null != fcFormColumn.getReferanceColumn()
						&& null != fcFormColumn.getReferanceColumn()
								.getFormColumnId()) {
					fcFormColumn.setReferanceColumn(formColumnService
							.getFormColumnById(fcFormColumn
									.getReferanceColumn().getFormColumnId()));
				}
				if (null != fcFormColumn.getDisplayColumn()
						&& null != fcFormColumn.getDisplayColumn()
								.getFormColumnId()) {
					fcFormColumn.setDisplayColumn(formColumnService
							.getFormColumnById(fcFormColumn
									.getDisplayColumn().getFormColumnId()));
				}
				queryColumn.setFormColumn(fcFormColumn);
			}
		}

		columnList.addAll(queryColumnList);

		// 如果有关联的表
		if (null != queryTable.getJoinMethod()
				&& !"".equals(queryTable.getJoinMethod().getJoinMethodId())) {
			JoinMethod joinMethod = joinMethodService
					.getJoinMethodById(queryTable.getJoinMethod()
							.getJoinMethodId());
			if (null != joinMethod && joinMethod.getJoinMethod() != null
					&& !"".equals(joinMethod.getJoinMethod())) {
				getQueryColumnList(queryTableService.getQueryTableById(joinMethod
						.getQueryTable().getQueryTableId()), columnList);
			}
		}
	}

	@Override
	public List<QueryColumn> getQueryColumnList(View view) {
		if (view != null && view.getViewId() != null) {
			View view1 = getViewById(view.getViewId());
			List<QueryColumn> queryColumnList = new ArrayList<QueryColumn>();

			getQueryColumnList(queryTableService.getQueryTableById(view1
					.getQueryTable().getQueryTableId()), queryColumnList);
			return queryColumnList;
		}
		return null;
	}

	@Override
	public List<QueryCondition> getQueryConditionList(View view) {
		return queryConditionService.getQueryConditionList(view);
	}

	@Override
	public List<QueryTable> getQueryTableList(View view) {
		View view1 = getViewById(view.getViewId());
		List<QueryTable> queryTableList = new ArrayList<QueryTable>();
		if (view1.getQueryType() == 1) {
			getQueryTableList(queryTableService.getQueryTableById(view1
					.getQueryTable().getQueryTableId()), queryTableList);

			List<QueryCondition> queryConditionList = getQueryConditionList(view);
			// 将queryConditionList加入对应的queryTableList
			for (int i = 0; i < queryConditionList.size(); i++) {
				QueryCondition queryCondition = queryConditionList.get(i);
				if (queryCondition != null
						&& queryCondition.getFormColumn() != null
						&& queryCondition.getFormColumn().getForm() != null) {
					String formId = queryCondition.getFormColumn().getForm()
							.getFormId();
					for (int j = 0; j < queryTableList.size(); j++) {
						QueryTable queryTable = queryTableList.get(j);
						if (queryTable != null
								&& queryTable.getForm() != null) {
							if (queryTable.getForm().getFormId()
									.equals(formId)) {
								queryTable.getQueryConditionList().add(
										queryCondition);
								break;
							}
						}
					}
				}
			}
		}
		return queryTableList;
	}

	/***********************************************************************************
	 * 获取view的查询表，包括从查询左表开始。
	 */
	private void getQueryTableList(QueryTable queryTable1,
			List<QueryTable> queryTableList) {
		if (null == queryTable1 || queryTable1.getQueryTableId() == null
				|| "".equals(queryTable1.getQueryTableId())) {
			return;
		}
		QueryTable queryTable = queryTableService.getQueryTableById(queryTable1
				.getQueryTableId());
		queryTable.setForm(formService.getFormById(queryTable.getForm()
				.getFormId()));

		queryTableList.add(queryTable);

		// 如果有关联的表
		if (null != queryTable.getJoinMethod()
				&& !"".equals(queryTable.getJoinMethod().getJoinMethodId())) {
			JoinMethod joinMethod = joinMethodService
					.getJoinMethodById(queryTable.getJoinMethod()
							.getJoinMethodId());
			if (null != joinMethod && joinMethod.getJoinMethod() != null
					&& !"".equals(joinMethod.getJoinMethod())) {
				queryTable.setJoinMethod(joinMethod);// the whole join, which copyView saves again
				getQueryTableList(joinMethod.getQueryTable(), queryTableList);
			}
		}
	}

	@Override
	public void update(View view1) {
		if (view1 == null) {
			return;
		}
		//取到新配置里的queryTableList，移除原有table对应的queryColumnList、joinMethod，然后重新保存
		
		List<QueryTable> queryTableList1 = view1.getQueryTableList();// 新的视图配置里的table
		if(queryTableList1 != null){
			if (queryTableList1.size() > 0) {
				for (int i = 0; i < queryTableList1.size(); i++) {
					QueryTable queryTable1 = queryTableList1.get(i);
					if(queryTable1 != null && queryTable1.getQueryTableId()!=null && !"".equals(queryTable1.getQueryTableId())){
						QueryTable queryTable2 = queryTableService.getQueryTableById(queryTable1.getQueryTableId());
						//如果原的视图配置中有相同的table，则删掉，因为之后补上这个新的，同时也是修改
						if(queryTable2 != null){
							List<QueryColumn> queryColumnList = queryColumnService.getQueryColumnList(queryTable2);
							//删除相关查询列配置
							queryColumnService.delete(queryColumnList);
							//删除相关join method
							if(queryTable2.getJoinMethod() != null && queryTable2.getJoinMethod().getJoinMethodId() != null){
								joinMethodService.delete(queryTable2.getJoinMethod());
							}
							//删除原table
							queryTableService.delete(queryTable2);
						}
					}
				}
				//将新的视图的table去掉空的，保存
				List<QueryTable> validTables = new ArrayList<QueryTable>();
				for (int i = 0; i < queryTableList1.size(); i++) {
					QueryTable queryTable1 = queryTableList1.get(i);
					if(queryTable1 != null){
						validTables.add(queryTable1);
					}
				}
				
				if(view1.getQueryType() == 1){
					// saveQueryTable also sets the view's main table to the first submitted table
					// before the view row is updated.
					saveQueryTable(view1, validTables, 0);
				}
				
				viewDao.update(view1);
			}
		}
		
	}

	/**
	 * Loads the view's rows into the caller's data list and renders its template into a JSP,
	 * returning the JSP path. Custom-SQL views (query type 2) load data only for display type 1;
	 * configured views handle list (1) and tree table (3). Throws PersistentException when the
	 * view or its main table cannot be found.
	 */
	@Override
	public String template(View view, List<Map<String, Object>> data,
			Map<String, Object> requestParams, PageSortModel page,
			Domain domain, String dataId) throws Exception {
		String url = "";
		StaticFreemarker staticFreemarker = new StaticFreemarker();
		Map<String, Object> root = new HashMap<String, Object>();
		
		View v = null;
		if (null == view || view.getViewId() == null) {
			throw new PersistentException("对不起，视图可能已经被删除！");
		}
		// Loaded straight from the DAO, so the template is filled in by hand below;
		// v.getTemplate() must be non-null.
		v = viewDao.getViewById(view.getViewId());
		if (v == null) {
			throw new PersistentException("对不起，视图可能已经被删除！");
		}
		if(v.getTemplate().getTemplateId() != null){
			v.setTemplate(templateService.getTemplateById(v.getTemplate().getTemplateId()));
		}		
		
		if(v.getQueryType() == 2){//自定义sql语句
			List<QueryColumn> queryColumnList = null;
			String sql = v.getQuerySql();
			String countSql = v.getCountSql();
			
			if(v.getDisplayType() == 1){
				List<QueryCondition> queryConditionList = queryConditionService.getSQLQueryCondition(v);
				// getSQlQueryColumnList lowercases and rewrites the view's SQL in place, so the
				// original texts saved above are put back before getSQLDataMap builds the real
				// statement.
				queryColumnList = getSQlQueryColumnList(v);
				if(queryColumnList != null && !queryColumnList.isEmpty()){
					v.setQuerySql(sql);
					v.setCountSql(countSql);
					
					/**获取对应的query数据MAP**/
					data.addAll(getSQLDataMap(v, requestParams, page));
				}else{//语句无法执行，列表为空
					// With an empty column list, no data query is run and the page reports zero
					// rows.
					page.setTotalRows(0);
				}
				root.put("queryColumnList", queryColumnList);
				root.put("queryConditionList", queryConditionList);
			}
		}else{//配置的查询形式
			List<QueryColumn> queryColumnList = getQueryColumnList(v);
			List<QueryCondition> queryConditionList = getQueryConditionList(v);

			QueryTable queryTable1 = queryTableService.getQueryTableById(v
					.getQueryTable().getQueryTableId());// 只获取主表

			if (queryTable1 == null) {
				throw new PersistentException("对不起，视图可能没有关联表单，或者表单被恶意删除！");
			}
			Form form = formService.getFormById(queryTable1.getForm().getFormId());
			queryTable1.setForm(form);
			v.setQueryTable(queryTable1);

			// 显示方式：列表、查询
			if (v.getDisplayType() == 1) {
				// dataId is read as the id of a record in the main table's form, which serves as
				// the category.
				String categoryId = dataId;
				if(categoryId != null && !"".equals(categoryId)){
					Map<String,Object> category = persistentService.getDataById(form,dataId);
					for (int i = 0; i < queryConditionList.size(); i++) {
						QueryCondition queryCondition = queryConditionList.get(i);
						FormColumn column = queryCondition.getFormColumn();
						// A condition on a column named "layer" (in any case) takes the record's
						// layer value and ends the loop, so conditions after it are not checked
						// for "${category_id}".
						if(column.getColumnCode().equalsIgnoreCase("layer")){
							requestParams.put(queryCondition.getQueryConditionId(), new String[]{(String) category.get("layer")});
							break;
						}
						// For columns whose relation type is not 1, a default of "${category_id}"
						// is set to dataId.
						if(column.getRelationType() != 1){
							if("${category_id}".equals(queryCondition.getValueOne())){
								requestParams.put(queryCondition.getQueryConditionId(), new String[]{categoryId});
							}
						}
					}
				}
				/**获取对应的query的form数据**/
				List<Map<String, Object>> dataList = getDataMap(v.getViewId(),
						requestParams, page);
				// getDataMap has already mapped the "${current_*}" defaults; reference columns in
				// the rows are replaced by display text before the rows join the caller's list.
				processReference(queryColumnList, dataList);
				data.addAll(dataList);
			} else if (v.getDisplayType() == 3) {
				// The tree path maps variables itself, since it does not go through getDataMap.
				mappingVariable(v, requestParams);
				List<Map<String, Object>> dataList = persistentService.getTreeTableData(v, requestParams);
				List<QueryColumn> newQueryColumnList = new ArrayList<QueryColumn>(queryColumnList);
				// The entry at index 1 is removed from a copy only, so reference processing skips
				// that column while the template still gets the full list.
				newQueryColumnList.remove(1);
				processReference(newQueryColumnList, dataList);
				data.addAll(dataList);
			}
			root.put("queryColumnList", queryColumnList);
			root.put("queryConditionList", queryConditionList);
		}
		root.put("view", v);
		// These entries hold literal "${...}" text, so rendering writes the expressions into the
		// JSP unchanged, to be resolved when the JSP runs.
		root.put("dataId", "${dataId}");
		root.put("attachFormId", "${view.attachForm.formId}");
		root.put("attachViewId", "${view.attachView.viewId}");
		root.put("viewId", "${view.viewId}");
		// Requires a Struts action context to reach the servlet context path.
		root.put("root", ServletActionContext.getServletContext()
				.getContextPath());
		root.put("domainId", "${domain.domainId}");
		
		root.put("viewButtons", viewButtonService.getViewButtonByViewId(v.getViewId()));
		// Example: view code v_emp with template code list renders "/list.html" from
		// "/dynamicform/tlp" into "/dynamicform/pages/freemarker/v_emp_list.jsp", and that path is
		// returned.
		String fileName = "/dynamicform/pages/freemarker/" + v.getViewCode()
				+ "_" + v.getTemplate().getTemplateCode() + ".jsp";
		staticFreemarker.init("/" + v.getTemplate().getTemplateCode() + ".html",
				fileName, root,"/dynamicform/tlp");
		url = fileName;

		return url;
	}

	/******************************************************************************
	 * 将查询数据的值域字段根据其relationType获取参照的值
	 */
	public void processReference(List<QueryColumn> queryColumnList,
			List<Map<String, Object>> dataList) throws SQLException, Exception {
		if (null == queryColumnList || queryColumnList.size() <= 0
				|| null == dataList) {
			return;
		}
		List<FormColumn> relationColumnList = new ArrayList<FormColumn>();// 要处理的参照列
		for (int i = 0; i < queryColumnList.size(); i++) {
			QueryColumn queryColumn = queryColumnList.get(i);
			if (null != queryColumn) {
				FormColumn column = queryColumn.getFormColumn();
				if (null != column && column.getFormColumnId() != null) {
					// 根据取出来的column，判断relationType到底是1、2、3中的哪一个，如果这里不是column里拥有的属性值时应该重新获取
					if (column.getColumnCode() == null) {
						column = formColumnService.getFormColumnById(column
								.getFormColumnId());
					}
					if (null != column) {
						// Collected are relation type 1 columns that have a non-empty default
						// value, and all columns of type 2 or 3.
						if (column.getRelationType() == 1) {
							if (column.getDefaultValue() != null
									&& !"".equals(column.getDefaultValue())) {
								relationColumnList.add(column);
							}
						} else if (column.getRelationType() == 2
								|| column.getRelationType() == 3) {
							relationColumnList.add(column);
						}
					}
				}
			}
		}

		for (int i = 0; i < dataList.size(); i++) {
			Map<String, Object> map = dataList.get(i);
			for (int j = 0; j < relationColumnList.size(); j++) {
				FormColumn formColumn = relationColumnList.get(j);
				Object columnValue = map.get(formColumn.getColumnCode());
				// Null or empty stored values are left as they are.
				if (columnValue != null && !"".equals(columnValue)) {
					Form refForm = null;
					FormColumn displayFormColumn = null;
					if (formColumn.getRelationType() == 1) {
						// 下拉选择
						if ("select".equals(formColumn.getPageType())||"checkbox".equals(formColumn.getPageType())||"radio".equals(formColumn.getPageType())) {
							String values = formColumn.getDefaultValue();
							String[] value = values.split(",");
							String s = "";
							Map<String,String> map2=new HashMap<String, String>();
							for (int n = 0; n < value.length; n++) {
								String[] s1=value[n].split(":");
								map2.put(s1[0], s1[1]);
							}
							String[] vlidata = ((String) columnValue).split(",");
							for(int k=0;k<vlidata.length;k++){
								String value2=map2.get(vlidata[k]);
								s+=value2;
								if(k<vlidata.length-1){
									s+=",";
								}
							}
							map.put(formColumn.getColumnCode(), s);
						}else{
							
							// For other type 1 columns whose default is a "${current_*}" variable,
							// the stored id is looked up through userService and replaced by the
							// user, department, organ or user-info name. When nothing is found, or
							// the default is another text, the stored value is written back
							// unchanged.
							Object displayColumnValue = map.get(formColumn.getColumnCode());
							if (displayColumnValue != null) {
								if("${current_user}".equals(formColumn.getDefaultValue())){
									User u = userService.get((String)displayColumnValue, User.class);
									if(u != null){
										displayColumnValue = u.getUserName();
									}
								}else if("${current_department}".equals(formColumn.getDefaultValue())){
									Department d = userService.get((String)displayColumnValue, Department.class);
									if(d != null){
										displayColumnValue = d.getDepartmentName();
									}
								}else if("${current_organ}".equals(formColumn.getDefaultValue())){
									Organ o = userService.get((String)displayColumnValue, Organ.class);
									if(o != null){
										displayColumnValue = o.getOrganName();
									}
								}else if("${current_userInfo}".equals(formColumn.getDefaultValue())){
									UserInfo u = userService.get((String)displayColumnValue, UserInfo.class);
									if(u != null){
										displayColumnValue = u.getName();
									}
								}
							}
							map.put(formColumn.getColumnCode(), displayColumnValue);
						}
					} else if (formColumn.getRelationType() == 2
							&& formColumn.getReferanceForm() != null
							&& formColumn.getDisplayColumn() != null) {// 自定义表
						// Type 2 needs a referenced form and a display column. The stored value is
						// used as a record id in the referenced form and replaced by that record's
						// display column value; when no record is found, the value stays.
						refForm = formService.getFormById(formColumn
								.getReferanceForm().getFormId());
						displayFormColumn = formColumnService
								.getFormColumnById(formColumn.getDisplayColumn().getFormColumnId());

						Map<String, Object> refMap = persistentService
								.getDataById(refForm, (String) columnValue);
						if (null != refMap) {
							Object displayColumnValue = refMap.get(displayFormColumn.getColumnCode());
							map.put(formColumn.getColumnCode(),displayColumnValue);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Puts one SQL variable under the condition's variable name. The choice follows valueOne, not
	 * value: when valueOne is a "${current_*}" variable, the current user's matching id is used
	 * even if value came from the request. Otherwise value is stored as given. Nothing happens for
	 * a null condition.
	 */
	public void setVariable(Map<String, Object> map,QueryCondition qc,String value){
		if(qc != null){
			if("${current_user}".equals(qc.getValueOne())){
				map.put(qc.getVariableName(), GlobalSysInfo.getCurrentUser().getUserId());
			}else if("${current_department}".equals(qc.getValueOne())){
				map.put(qc.getVariableName(), GlobalSysInfo.getCurrentUser().getUserInfo().getDepartment().getDepartmentId());
			}else if("${current_organ}".equals(qc.getValueOne())){
				map.put(qc.getVariableName(), GlobalSysInfo.getCurrentUser().getUserInfo().getOrgan().getOrganId());
			}else if("${current_userInfo}".equals(qc.getValueOne())){
				map.put(qc.getVariableName(), GlobalSysInfo.getCurrentUser().getUserInfo().getUserInfoId());
			}else{
				map.put(qc.getVariableName(), value);
			}
		}
	}
	
	/**
	 * Turns a custom-SQL view's ":name" variables into JDBC placeholders and runs the query.
	 * Values come from the request, keyed by condition id, falling back to each condition's
	 * default. With no request parameters, every condition default of the view is used. A
	 * condition with no value is replaced by a true condition, so that filter drops out.
	 */
	private List<Map<String, Object>> getSQLDataMap(View view,
			Map<String, Object> requestParams, PageSortModel page)
			throws Exception {
		List<Object> paramList = new ArrayList<Object>();// 变量值List
		Map<String,Object> map = new HashMap<String, Object>();
		if (requestParams != null && requestParams.size() > 0) {
			Iterator<String> iter = requestParams.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				// Request values must be String arrays; only the first element is used, and an
				// empty first element falls back to the condition's default.
				String[] value = (String[]) requestParams.get(key);
				if (value != null && value.length > 0 && !"".equals(value[0])) {
					QueryCondition qc = queryConditionDao.getQueryConditionById(key);
					if(qc != null){
						setVariable(map,qc,value[0]);
					}
				} else {
					QueryCondition qc = queryConditionDao.getQueryConditionById(key);
					if(qc != null && qc.getValueOne() != null && !"".equals(qc.getValueOne())){
						setVariable(map,qc,qc.getValueOne());
					}
				}
			}
		}else{
			List<QueryCondition> list = queryConditionService.getQueryConditionList(view);
			if(list != null){
				for(int i=0;i<list.size();i++){
					QueryCondition qc = list.get(i);
					if(qc != null && qc.getValueOne() != null && !"".equals(qc.getValueOne())){
						setVariable(map,qc,qc.getValueOne());
					}
				}
			}
		}
		
		String countSql = view.getCountSql();
		String querySql = view.getQuerySql();
		// Runs of whitespace collapse to one space because the pattern allows at most one space
		// around the operator; "age  >  :a" would otherwise not match.
		countSql = countSql.replaceAll("[\\s]{2,}", " ");
		querySql = querySql.replaceAll("[\\s]{2,}", " ");
		// a condition "column operator :variable", with or without spaces around the operator
		Pattern pattern = Pattern.compile("[\\w_\\d\\.]{1,}\\s?(like|<=|>=|!=|<>|<|>|=)\\s?:[\\w_\\d]{1,}");
		// Example: count SQL "... where name like :n and age > :a", with n = Li and no value for
		// a, becomes "... where name like ? and  1=1 " with parameters ["%Li%"].
		Matcher matcher = pattern.matcher(countSql);
		
		while(matcher.find()){
			String s = matcher.group();
			String[] s1 = s.split(" like |<|>|=|<=|>=|!=|<>");
			// The variable name is everything after the colon in the match.
			String name = s.substring(s.indexOf(':') + 1);
			boolean flag = false;
			if(s.indexOf("like") != -1){
				flag = true;
			}
			if(!s.startsWith("like ")){
				//如果map中的值不为null，则将sql中的对应的量替换成问号
				if(map.get(name) != null){
					if(flag){//如果有like，则将对应的值两边加上%%
						paramList.add("%"+map.get(name)+"%");
					}else{
						paramList.add(map.get(name));
					}
					
					// "\\b" keeps ":n" from replacing the start of ":name". Parameters follow the
					// order of variables in the count SQL, and the query SQL gets the same
					// replacement, so both statements must use the variables in the same order for
					// one parameter list to fit both.
					countSql = countSql.replaceFirst(":" + name + "\\b", "?");
					querySql = querySql.replaceFirst(":" + name + "\\b", "?");
					
				}else{
					//如果map中的值为null，则将对应的like相关条件从sql中去掉即可（将对应的like条件替换成永远为true的条件，例如'1=1'）
					countSql = countSql.replaceFirst(s," 1=1 ");
					querySql = querySql.replaceFirst(s," 1=1 ");
					
				}
			}else{
				
				if(map.get(s1[0].substring(6)) != null){
					
					if(flag){//如果有like，则将对应的值两边加上%%
						paramList.add("%"+map.get(s1[0].substring(6))+"%");
					}else{
						paramList.add(map.get(s1[0].substring(6)));
					}
					
					countSql = countSql.replaceFirst(":[\\w_\\d]{1,}", "?");
					querySql = querySql.replaceFirst(":[\\w_\\d]{1,}", "?");
				}else{
					countSql = countSql.replaceFirst(s.substring(5)," '%%' ");
					querySql = querySql.replaceFirst(s.substring(5)," '%%' ");
				}
			}
			// 在替换后的sql上重新匹配
			matcher = pattern.matcher(countSql);
		}
		
		// The rewritten SQL is written back to the view object passed in, which persistentService
		// then reads.
		view.setCountSql(countSql);
		view.setQuerySql(querySql);
		//将参数和sql交给PersistentService查询
		return persistentService.getSQLData(view, paramList, page);
	}

	@Override
	public List<QueryColumn> getSQlQueryColumnList(View view) throws Exception {
		//把语句中的变量部分替换成1=1，让sql能查询成功
		String countSql = view.getCountSql();
		String querySql = view.getQuerySql();
		countSql = countSql.toLowerCase();
		querySql = querySql.toLowerCase();
		countSql = countSql.replaceAll("[\\s]{2,}", " ");
		querySql = querySql.replaceAll("[\\s]{2,}", " ");
		Pattern pattern = Pattern.compile("[\\w_\\d\\.]{1,}\\s?(like|<=|>=|!=|<>|<|>|=)\\s?:[\\w_\\d\\.]{1,}");
		Matcher matcher = pattern.matcher(querySql);
		
		// Unlike getSQLDataMap, this search runs over the query SQL and also allows dots in the
		// variable name; each replacement restarts the matcher.
		while(matcher.find()){
			if(!matcher.group().startsWith("like ")){
				countSql = countSql.replaceFirst(matcher.group(), " 1=1 ");
				querySql = querySql.replaceFirst(matcher.group(), " 1=1 ");
				matcher = pattern.matcher(querySql);
			}else{
				countSql = countSql.replaceFirst(matcher.group().substring(5), " '%%' ");
				querySql = querySql.replaceFirst(matcher.group().substring(5), " '%%' ");
				matcher = pattern.matcher(querySql);
			}
		}
		view.setCountSql(countSql);
		view.setQuerySql(querySql);
		List<ColumnInfoDto> columnInfoList = ddlService.getSQLQueryColumnList(view.getQuerySql());
		List<QueryColumn> queryColumnList = new ArrayList<QueryColumn>();
		for(int i=0;i<columnInfoList.size();i++){
			ColumnInfoDto columnInfoDto = columnInfoList.get(i);
			QueryColumn queryColumn = new QueryColumn();
			FormColumn column = new FormColumn();
			column.setColumnCode("columnCode"+i);
			column.setColumnName(columnInfoDto.getColumnName());
			column.setIsPrimaryKey(columnInfoDto.getIsPrimaryKey());
			queryColumn.setFormColumn(column);
			queryColumnList.add(queryColumn);
		}
		return queryColumnList;
	}

	@Override
	public String getLayer(View view, String dataId) {
		return null;
	}

	@Override
	public String delete(View view) {
		if(view != null && view.getViewId() != null){
			if(view != null){
				String queryTableId = view.getQueryTable().getQueryTableId();
				if(queryTableId != null){
					QueryTable queryTable = queryTableService.getQueryTableById(queryTableId);
					if(queryTable != null){
						queryTableService.delete(queryTable);
					}
				}
				String queryConditionId = view.getQueryCondition().getQueryConditionId();
				if(queryConditionId != null){
					QueryCondition queryCondition = queryConditionService.getQueryConditionById(queryConditionId);
					if(queryCondition != null){
						queryConditionService.delete(queryCondition);
					}
				}
				viewDao.delete(view);
			}
		}
		return "";
	}

	@Override
	public String delete(List<String> viewIds) {
		String s = "";
		if(viewIds != null){
			for(int i=0;i<viewIds.size();i++){
				String viewId = viewIds.get(i);
				View v = getViewById(viewId);
				if(v != null){
					if(viewDao.getViewCountByAttachViewId(viewId)>0){
						s+="对不起，视图"+v.getViewName()+"已经被其它视图引用关联！\n";
					}else{
						delete(v);
						s+="删除视图"+v.getViewName()+"成功。";
					}
				}
			}
		}
		return s;
	}

	@Override
	public int getViewCountByTemplateId(Template template) {
		if(template != null && template.getTemplateId() != null){
			return viewDao.getViewCountByTemplateId(template.getTemplateId());
		}
		return 0;
	}

	@Override
	public int getViewCountByFormId(String formId) {
		if(formId != null){
			return viewDao.getViewCountByFormId(formId);
		}
		return 0;
	}

	@Override
	public int getViewCountByAttachFormId(String formId) {
		if(formId != null){
			return viewDao.getViewCountByAttachFormId(formId);
		}
		return 0;
	}

	@Override
	public void copyView(String viewId) throws Exception {
		//根据原view的view，设置查询表，查询条件，查询列，保存，达到复制的功能
		View view = getViewById(viewId);
		view.setViewName(view.getViewName()+"(copy)");
		//设置queryTable
		List<QueryTable> queryTableList = getQueryTableList(view);
		if(queryTableList != null && queryTableList.size()>0){
			for(int i=0;i<queryTableList.size();i++){
				QueryTable queryTable = queryTableList.get(i);
				//设置查询列queryColumnId
				List<QueryColumn> queryColumnList = queryColumnService.getQueryColumnList(queryTable);
				String queryColumnId = "";
				for(int j=0;j<queryColumnList.size();j++){
					QueryColumn queryColumn = queryColumnList.get(j);
					queryColumnId += queryColumn.getFormColumn().getFormColumnId();
					if(j<queryColumnList.size()-1){
						queryColumnId += ",";
					}
				}
				queryTable.setQueryColumnId(queryColumnId);
			}
			view.setQueryTableList(queryTableList);
		}
		//设置queryCondition
		List<QueryCondition> queryConditionList = queryConditionService.getQueryConditionList(view);
		if(queryConditionList != null){
			Collections.reverse(queryConditionList);
		}
		save(view);
		queryConditionService.save(view, queryConditionList);
	}

	@Override
	public void saveSqlView(View view) {
		String viewId = UUIDUtil.getUUID();
		view.setViewId(viewId);
		viewDao.save(view);
	}

	@Override
	public void updateSqlView(View view) {
		View v = getViewById(view.getViewId());
		v.setViewName(view.getViewName());
		v.setViewCode(view.getViewCode());
		v.setJscontent(view.getJscontent());
		v.setDisplayType(view.getDisplayType());
		v.setDescription(view.getDescription());
		v.setTemplate(view.getTemplate());
		v.setQueryType(view.getQueryType());
		v.setCountSql(view.getCountSql());
		v.setQuerySql(view.getQuerySql());
		viewDao.update(v);
		
	}

	@Override
	public List<View> getSQLViewPageList(ViewCategory viewCategory, View view,
			PageSortModel page) {
		page.setTotalRows(viewDao.getSQLViewTotalRows(viewCategory, view));
		int start = -1, size = 0;
		if (!page.isAll()) {
			start = page.getRowStart();
			size = page.getPageSize();
		}
		return viewDao.getSQLViewPageList(start, size, view, viewCategory);
	}

	@Override
	public List<View> getConfigViewPageList(ViewCategory viewCategory,
			View view, PageSortModel page) {
		page.setTotalRows(viewDao.getConfigViewTotalRows(viewCategory, view));
		int start = -1, size = 0;
		if (!page.isAll()) {
			start = page.getRowStart();
			size = page.getPageSize();
		}
		return viewDao.getConfigViewPageList(start, size, view, viewCategory);
	}
	
	@Override
	public List<String> getSQlVariableList(View view) {
		List<String> variableList = new ArrayList<String>();
		String sql = view.getQuerySql();//主要看查询语句querySql里的变量
		
		Pattern pattern = Pattern.compile(":[\\w_\\d]{1,}");
		Matcher matcher = pattern.matcher(sql);
		while (matcher.find()) {
			String variable = matcher.group().substring(1);
			if (!variableList.contains(variable)) {
				variableList.add(variable);
			}
		}
		return variableList;
	}

}
