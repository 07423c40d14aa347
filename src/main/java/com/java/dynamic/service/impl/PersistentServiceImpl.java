/*
 * Persists and reads records of forms whose tables and columns are defined at runtime. saveData
 * and updateData walk the form's column list, building a value list aligned with the kept columns,
 * and pass both to PersistentDao. Relation type 3 columns are dropped from those lists and instead
 * rewrite child rows. Reads go through getDataById and mappingRelation, which replace stored ids
 * with names or whole related records according to each column's relation type. View-based methods
 * serve paged, tree and raw-SQL queries, and deleteData skips ids still referenced by many-to-one
 * columns. Every collaborator is injected through setters and must be set before the methods that
 * use it run.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.DDLDao;
import com.java.dynamic.dao.FormColumnDao;
import com.java.dynamic.dao.FormDao;
import com.java.dynamic.dao.PersistentDao;
import com.java.dynamic.dao.QueryConditionDao;
import com.java.dynamic.dto.TreeDto;
import com.java.dynamic.exception.PersistentException;
import com.java.dynamic.po.Attachment;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.QueryTable;
import com.java.dynamic.po.View;
import com.java.dynamic.service.AttachmentService;
import com.java.dynamic.service.JoinMethodService;
import com.java.dynamic.service.PersistentService;
import com.java.dynamic.service.QueryColumnService;
import com.java.dynamic.service.QueryTableService;
import com.java.dynamic.utils.UUIDUtil;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.department.service.DepartmentService;
import com.java.platform.department.vo.Department;
import com.java.platform.organ.service.OrganService;
import com.java.platform.organ.vo.Organ;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;
import com.java.platform.userinfo.service.UserInfoService;
import com.java.platform.userinfo.vo.UserInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class PersistentServiceImpl extends DynamicServiceImpl implements
		PersistentService {

	/**
	 * Runs the row reads, inserts, updates, deletes and view queries that every data method
	 * delegates to.
	 */
	private PersistentDao persistentDao;

	/**
	 * Loads form definitions, their column lists and each form's primary key column.
	 */
	private FormDao formDao;

	/**
	 * Loads single columns by id, column lists by form id and the columns that reference a given
	 * column.
	 */
	private FormColumnDao formColumnDao;

	/**
	 * Resolves a view's query table, whose form is treated as the primary form in deleteData and
	 * getMaxLayer.
	 */
	private QueryTableService queryTableService;

	private QueryColumnService queryColumnService;

	private JoinMethodService joinMethodService;

	private PersistentService persistentService;

	/**
	 * Checks that a view exists before it is queried and executes raw SQL for updateDataBySql.
	 */
	private DDLDao ddlDao;

	private QueryConditionDao queryConditionDao;

	/**
	 * This service and the organ, department and user-info services below turn stored ids into
	 * display names in mappingQeneralColumn.
	 */
	private UserService userService;

	private OrganService organService;

	private DepartmentService departmentService;

	private UserInfoService userInfoService;

	/**
	 * Stores attachments for the three-argument saveData after the record's key is known.
	 */
	private AttachmentService attachmentService;

	public PersistentDao getPersistentDao() {
		return persistentDao;
	}

	public void setPersistentDao(PersistentDao persistentDao) {
		this.persistentDao = persistentDao;
	}

	public FormDao getFormDao() {
		return formDao;
	}

	public void setFormDao(FormDao formDao) {
		this.formDao = formDao;
	}

	public FormColumnDao getFormColumnDao() {
		return formColumnDao;
	}

	public void setFormColumnDao(FormColumnDao formColumnDao) {
		this.formColumnDao = formColumnDao;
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

	public DDLDao getDdlDao() {
		return ddlDao;
	}

	public void setDdlDao(DDLDao ddlDao) {
		this.ddlDao = ddlDao;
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

	public OrganService getOrganService() {
		return organService;
	}

	public void setOrganService(OrganService organService) {
		this.organService = organService;
	}

	public DepartmentService getDepartmentService() {
		return departmentService;
	}

	public void setDepartmentService(DepartmentService departmentService) {
		this.departmentService = departmentService;
	}

	public UserInfoService getUserInfoService() {
		return userInfoService;
	}

	public void setUserInfoService(UserInfoService userInfoService) {
		this.userInfoService = userInfoService;
	}

	public AttachmentService getAttachmentService() {
		return attachmentService;
	}

	public void setAttachmentService(AttachmentService attachmentService) {
		this.attachmentService = attachmentService;
	}

	/**
	 * Inserts one record and returns its primary key. Each column is added to saveCols and usually
	 * pushes one value to datas in the same order. Relation type 3 columns with a non-blank value
	 * push nothing, and are removed from saveCols before the insert so both lists stay aligned.
	 */
	@Override
	public String saveData(Form form, Map<String, Object> dataMap)
			throws Exception {

		List<Object> datas = new ArrayList<Object>();
		List<FormColumn> saveCols = new ArrayList<FormColumn>();
		List<FormColumn> cols = form.getFormColumnList();
		List<FormColumn> removeColumns = new ArrayList<FormColumn>();
		int count = cols.size();
		// The key is generated before the loop so that child rows handled by type 3 columns can
		// point at it before the parent row exists.
		String primaryKeyId = UUIDUtil.getUUID();
		for (int i = 0; i < count; i++) {
			FormColumn col = cols.get(i);
			saveCols.add(col);
			// The key column's slot in datas holds primaryKeyId, which is also the value returned
			// to the caller.
			if (col.getIsPrimaryKey() == 1) {
				Object dataKeyValue = dataMap.get(col.getColumnCode());
				if ("1".equals(dataKeyValue)) {
					primaryKeyId = (String) dataKeyValue;
				}
				datas.add(primaryKeyId);// 主键值
			} else {
				Object value = dataMap.get(col.getColumnCode());
				// isBlank treats "" and the one-element {""} array of an empty field as missing.
				// Such values fall through to the branch at 271, where a ${current_...} default or
				// null is stored.
				if (value != null && !isBlank(value)) {
					if (col.getRelationType() == 1) {
						if ("input".equals(col.getPageType())
								|| "timebox".equals(col.getPageType())
								|| "hidden".equals(col.getPageType())) {
							// For input, timebox and hidden fields, a placeholder default
							// overrides any submitted value and is resolved from
							// GlobalSysInfo.getCurrentUser(). For example, ${current_organ} stores
							// the current user's organ id and ${current_time} stores a new Date.
							if ("${current_user}".equals(col.getDefaultValue())) {
								datas.add(GlobalSysInfo.getCurrentUser()
										.getUserId());
							} else if ("${current_department}".equals(col
									.getDefaultValue())) {
								datas.add(GlobalSysInfo.getCurrentUser()
										.getUserInfo().getDepartment()
										.getDepartmentId());
							} else if ("${current_organ}".equals(col
									.getDefaultValue())) {
								datas.add(GlobalSysInfo.getCurrentUser()
										.getUserInfo().getOrgan().getOrganId());
							} else if ("${current_userInfo}".equals(col
									.getDefaultValue())) {
								datas.add(GlobalSysInfo.getCurrentUser()
										.getUserInfo().getUserInfoId());
							} else if ("${current_time}".equals(col
									.getDefaultValue())) {
								datas.add(new Date());
							} else {
								// Fields without a placeholder default store the submitted value,
								// with arrays joined by commas in parseGeneralFiled.
								parseGeneralFiled(datas, value);
							}
						} else {
							parseGeneralFiled(datas, value);
						}
					} else if (col.getRelationType() == 2) {
						parseGeneralFiled(datas, value);
					} else if (col.getRelationType() == 3) {
						// A type 3 (one-to-many) column is not written to this table. Its value is
						// a comma list of child ids, and each child row gets its back-reference
						// column set to the new key. For example, "a,b" updates two child rows.
						removeColumns.add(col);
						String referanceIds = null;
						// Request values can arrive as String[]; only the first element is read as
						// the id list.
						if(value.getClass().isArray()){
							String[] idsArray = (String[])value;
							if(idsArray.length > 0){
								referanceIds = idsArray[0];
							}
						}else{
							referanceIds = (String)value;
						}
						if (referanceIds != null && !"".equals(referanceIds)) {
							String[] ids = referanceIds.split(",");
							for (int j = 0; j < ids.length; j++) {
								// The referenced column and form are loaded again on every id, and
								// the form's column list is attached so that updateData can walk
								// it.
								FormColumn referanceColumn = formColumnDao
										.getFormColumnById(col
												.getReferanceColumn()
												.getFormColumnId());
								Form referanceForm = formDao.getFormById(referanceColumn.getForm().getFormId());
								referanceForm.setFormColumnList(formColumnDao.getFormColumnByFormId(referanceForm.getFormId()));
								Map<String, Object> record = persistentDao
										.getData(referanceForm,ids[j]);
								// An unknown child id aborts the save before the insert at 293.
								// Child ids earlier in the list have already been passed to
								// updateData at that point.
								if(record == null || record.isEmpty()){
									throw new PersistentException("没有找到关联对象ID为:"+ids[j]);
								}
								// Putting the key under the child's column code makes updateData
								// treat it as a submitted value. The child's other columns keep
								// the values read from the database.
								record.put(referanceColumn.getColumnCode(), primaryKeyId);
								this.updateData(referanceForm, record);
							}
						}

					}
				} else {
					if ("${current_user}".equals(col.getDefaultValue())) {
						datas.add(GlobalSysInfo.getCurrentUser().getUserId());
					} else if ("${current_department}".equals(col
							.getDefaultValue())) {
						datas.add(GlobalSysInfo.getCurrentUser().getUserInfo()
								.getDepartment().getDepartmentId());
					} else if ("${current_organ}".equals(col.getDefaultValue())) {
						datas.add(GlobalSysInfo.getCurrentUser().getUserInfo()
								.getOrgan().getOrganId());
					} else if ("${current_userInfo}".equals(col
							.getDefaultValue())) {
						datas.add(GlobalSysInfo.getCurrentUser().getUserInfo()
								.getUserInfoId());
					} else if ("${current_time}".equals(col.getDefaultValue())) {
						datas.add(new Date());
					} else {
						datas.add(null);
					}
				}
			}
		}
		// Removal relies on FormColumn equality, the same instances that were added to both lists.
		saveCols.removeAll(removeColumns);
		persistentDao.saveData(form, saveCols, datas);
		return primaryKeyId;

	}
	
	/** A request value is blank when it is "" or the String[] {""} of an empty field. */
	private static boolean isBlank(Object value) {
		return "".equals(value) || (value instanceof String[] && ((String[]) value).length == 1 && "".equals(((String[]) value)[0]));
	}

	/** The first element of a String[] request value, or the value itself; "" when absent. */
	private static String firstValue(Object value) {
		if (value == null) {
			return "";
		}
		if (value.getClass().isArray()) {
			String[] array = (String[]) value;
			return array.length > 0 ? array[0] : "";
		}
		return (String) value;
	}

	/**
	 * Appends exactly one entry to datas. A String[] becomes its elements joined by commas, so
	 * {"a","b"} gives "a,b" and an empty array gives "". Any other value is added as it is.
	 * Callers pass only non-null values, because value.getClass() is called first.
	 */
	@SuppressWarnings("static-access")
	public void parseGeneralFiled(List<Object> datas,Object value){
		if(value.getClass().isArray()){
			String s  = "";
			String[] valueArray = (String[])value;
			for(int t=0;t<valueArray.length;t++){
				s += valueArray[t];
				if(t != valueArray.length-1){
					s += ",";
				}
			}
			datas.add(s);
		}else{
			datas.add(value);
		}
	}

	/**
	 * Returns an empty map when the form, its id or the id is null. Otherwise it returns the DAO's
	 * row, which mappingRelation then rewrites in place, replacing ids with names or related
	 * records.
	 */
	@Override
	public Map<String, Object> getDataById(Form form, String id)
			throws Exception {
		Map<String, Object> dataRecordMap = new HashMap<String, Object>();
		if (form != null && form.getFormId() != null && id != null) {
			dataRecordMap = persistentDao.getData(form, id);
			if (dataRecordMap != null && !dataRecordMap.isEmpty()) {
				this.mappingRelation(dataRecordMap, form, id);
			}
		}
		return dataRecordMap;
	}

	/**
	 * Updates one record and returns its key. onject is filled in step with allColumn for non-key
	 * columns of relation type 1 or 2. The key column and type 3 columns are taken out of
	 * allColumn. Columns absent from dataMap later get their stored values back, and the key is
	 * appended last as the WHERE parameter.
	 */
	@Override
	public String updateData(Form form, Map<String, Object> dataMap)
			throws Exception {

		List<Object> onject = new ArrayList<Object>();
		List<FormColumn> allColumn = new ArrayList<FormColumn>();
		List<FormColumn> cols = form.getFormColumnList();
		List<FormColumn> removeColumns = new ArrayList<FormColumn>();
		int count = cols.size();
		// 要修改记录的主键值
		String value = "";
		//主键字段
		FormColumn keyColumn = null;
		// 处理对象的列
		for (int i = 0; i < count; i++) {
			FormColumn col = cols.get(i);
			allColumn.add(col);
			if(col.getRelationType() == 1 || col.getRelationType() == 2){
				if (col.getIsPrimaryKey() == 0){
					if("create_time".equals(col.getColumnCode())){
						System.out.println("xxx");
					}
					if ("input".equals(col.getPageType())
							|| "timebox".equals(col.getPageType())
							|| "hidden".equals(col.getPageType())) {
						// Placeholder defaults are resolved again on update, but only for columns
						// whose code is a key in dataMap. For absent columns, the loop at 475
						// restores the stored value over the placeholder.
						if ("${current_user}".equals(col.getDefaultValue())) {
							onject.add(GlobalSysInfo.getCurrentUser().getUserId());
						} else if ("${current_department}".equals(col.getDefaultValue())) {
							onject.add(GlobalSysInfo.getCurrentUser().getUserInfo()
									.getDepartment().getDepartmentId());
						} else if ("${current_organ}".equals(col.getDefaultValue())) {
							onject.add(GlobalSysInfo.getCurrentUser().getUserInfo()
									.getOrgan().getOrganId());
						} else if ("${current_userInfo}".equals(col.getDefaultValue())) {
							onject.add(GlobalSysInfo.getCurrentUser().getUserInfo()
									.getUserInfoId());
						} else if ("${current_time}".equals(col.getDefaultValue())) {
							onject.add(new Date());
						} else {
							Object valueObject = dataMap.get(col.getColumnCode());
							if (valueObject != null && !isBlank(valueObject)) {
								parseGeneralFiled(onject, valueObject);
							}else{
								onject.add(null);
							}
						}
					}else{
						Object valueObject = dataMap.get(col.getColumnCode());
						if (valueObject != null && !isBlank(valueObject)) {
							parseGeneralFiled(onject, valueObject);
						}else{
							onject.add(null);
						}
						
					}
				}else{
					// The key column is not pushed to onject. value keeps its id, taking the first
					// element when it arrives as String[]. A missing key leaves value as "", which
					// ends in the exception at 493 unless a type 3 column fills it.
					Object valueObject = dataMap.get(col.getColumnCode());
					if (valueObject != null) {
						if(valueObject.getClass().isArray()){
							String[] idsArray = (String[])valueObject;
							if(idsArray.length > 0){
								value = idsArray[0];
							}
						}else{
							value = (String)valueObject;
						}
					}
					allColumn.remove(col);//去掉主键列，因为主键列作为的where语句的条件。
					keyColumn = col;
				}
			}else if(col.getRelationType() == 3){
				removeColumns.add(col);
				FormColumn referanceColumn = formColumnDao.getFormColumnById(col.getReferanceColumn().getFormColumnId());
				Form referanceForm = formDao.getFormById(referanceColumn.getForm().getFormId());
				// If a type 3 column comes before the key column, value is still empty. It is then
				// read from dataMap using the form's primary key column.
				if (value == null || "".equals(value)){
					FormColumn tKey = formDao.getPrimaryKey(form);
					if(tKey == null){
						throw new PersistentException("表"+form.getTableCode()+"中没有找到主键!");
					}else{
						value = firstValue(dataMap.get(tKey.getColumnCode()));
					}
				}
				// Loads the child rows whose back-reference column currently holds this record's
				// key.
				List<Map<String,Object>> subTableDataMap = persistentDao.getData(referanceForm,referanceColumn.getColumnCode(),value);
				if(subTableDataMap != null && !subTableDataMap.isEmpty()){
					String valueObject = null;
					Object object = dataMap.get(col.getColumnCode());
					if (object != null) {
						if(object.getClass().isArray()){
							String[] idsArray = (String[])object;
							if(idsArray.length > 0){
								valueObject = idsArray[0];
							}
						}else{
							valueObject = (String)object;
						}
					}
					
					if(valueObject != null){
						// Child rows whose key is absent from the submitted comma list have the
						// entry under this column's code toggled in their fetched map: set to
						// their own key when null, otherwise cleared. For example, stored children
						// a,b,c with submitted "a,c" affects only b.
						List<String> curRecordList = Arrays.asList(valueObject.split(","));
						int size = subTableDataMap.size();
						FormColumn tKey = formDao.getPrimaryKey(referanceForm);
						if(tKey == null){
							throw new PersistentException("表"+referanceForm.getTableCode()+"中没有找到主键!");
						}
						for(int o=0;o<size;o++){
							Map<String,Object> tMap = subTableDataMap.get(o);
							String tKeyValue = (String)tMap.get(tKey.getColumnCode());
							if(!curRecordList.contains(tKeyValue)){
								//已经存在的数据置为null
								if(tMap.get(col.getColumnCode()) == null){
									tMap.put(col.getColumnCode(), tKeyValue);
								}else{
									tMap.put(col.getColumnCode(), null);
								}
							}
							
						}
					}
				}
			}
		}
		//将要移除的集合，移除了
		allColumn.removeAll(removeColumns);
		// Without a key value nothing is written and the exception below is thrown.
		if (value != null && !"".equals(value)) {
			// 先得到原记录信息
			Map<String, Object> dataRecordMap = persistentDao.getData(form,
					value);
			//第一次遍历，要修改的列，如果表单中没有请求过来，则原值不修改
			for (int i = 0; i < cols.size(); i++) {
				FormColumn col = cols.get(i);
				// At this point onject and allColumn have the same order, so indexOf gives the
				// slot to patch. For example, if the third kept column is missing from dataMap,
				// onject[2] becomes its stored value instead of the pushed null or placeholder.
				if (!dataMap.containsKey(col.getColumnCode())) {
					if(col.getIsPrimaryKey() == 0){
						int index = allColumn.indexOf(col);
						if(index != -1 ){
							FormColumn column = allColumn.get(index);
							if(column != null){
								onject.set(index, dataRecordMap.get(column.getColumnCode()));
							}
						}
					}
				}
			}
			//主键值和主键列放在最后，作为where语句的条件
			onject.add(value);
			allColumn.add(keyColumn);
			persistentDao.updateData(form, allColumn, onject);
			return value;
		} else {
			throw new PersistentException("表"+form.getTableCode()+"中没有找到ID为["+value+"]的记录!");
		}

	}

	/**
	 * Checks that the view exists and sets the total row count for the filters. It then fetches
	 * one page, for example rowStart 20 with pageSize 10. When isAll is set, start -1 and size 0
	 * are passed, which the DAO takes as "no paging".
	 */
	@Override
	public List<Map<String, Object>> getPageData(View view,
			Map<String, Object> filters, PageSortModel pageSortModel)
			throws SQLException {
		if (view.getViewCode() != null && ddlDao.isExsits(view.getViewCode())) {
			pageSortModel.setTotalRows(persistentDao.getDataTotalRows(view
					.getViewCode(), filters));
			int start = -1;
			int pageSize = 0;
			// 如果all==true，就是查全部，没有分页
			if (!pageSortModel.isAll()) {
				start = pageSortModel.getRowStart();
				pageSize = pageSortModel.getPageSize();
			}
			return persistentDao.getDataPageList(start, pageSize, view
					.getViewCode(), filters);
		} else {
			throw new PersistentException("视图" + view.getViewCode() + "不存在!");
		}
	}

	/**
	 * Deletes each id from the view's primary form unless a relation type 2 column still has a row
	 * pointing at it. Ids are trimmed first. Returns "" when the form has no primary key or ids is
	 * null or empty, "success" when every id was deleted, and the failure marker otherwise.
	 */
	@Override
	public String deleteData(View view, List<String> ids) throws Exception {
		String result = "";
		QueryTable queryTable = queryTableService.getQueryTableById(view
				.getQueryTable().getQueryTableId());
		Form primaryForm = formDao
				.getFormById(queryTable.getForm().getFormId());
		FormColumn primayKeyCol = formDao.getPrimaryKey(primaryForm);
		if (primayKeyCol != null) {
			List<FormColumn> referanceCols = formColumnDao
					.getReferanceColumns(primayKeyCol.getFormColumnId());
			String pkColumnCode = primayKeyCol.getColumnCode();
			if (ids != null && !ids.isEmpty()) {
				int count = ids.size();
				for (int i = 0; i < count; i++) {
					boolean flag = false;
					if (referanceCols != null && !referanceCols.isEmpty()) {
						for (int j = 0; j < referanceCols.size(); j++) {
							FormColumn referanceColumn = referanceCols.get(j);
							if (referanceColumn != null
									&& referanceColumn.getRelationType() == 2) {
								Form referanceForm = formDao
										.getFormById(referanceColumn.getForm()
												.getFormId());
								List<Map<String, Object>> referanceList = persistentDao
										.getData(referanceForm, referanceColumn
												.getColumnCode(), ids.get(i)
												.trim());
								if (referanceList != null
										&& !referanceList.isEmpty()) {
									flag = true;
									result = "failture";
								}
							}
						}
					}
					if (!flag) {
						// result stays "failture" once any id has been kept, e.g. ids [a, b] where
						// only a is still referenced gives "failture".
						if (!"failture".equals(result)) {
							result = "success";
						}
						persistentDao.delete(primaryForm.getTableCode(),
								pkColumnCode, ids.get(i).trim());
					}
				}
			}
		}
		return result;
	}

	/**
	 * Selects the view's current, parent and display columns, in that order, and wraps each row in
	 * a TreeDto. The parent is a stub TreeDto holding only the parent id, and the flat list is
	 * handed to the inherited getTree. The values are cast to String. Returns null when the view
	 * has no rows and throws when it does not exist.
	 */
	@SuppressWarnings("null")
	@Override
	public List<Map<String, Object>> getTreeData(View view,
			Map<String, Object> filters) throws SQLException {
		if (view.getViewCode() == null || !ddlDao.isExsits(view.getViewCode())) {
			throw new PersistentException("没有找到视图:" + view.getViewCode());
		}
		FormColumn current = formColumnDao.getFormColumnById(view
				.getCurrentColumn().getFormColumnId());
		FormColumn parent = formColumnDao.getFormColumnById(view
				.getParentColumn().getFormColumnId());
		FormColumn display = formColumnDao.getFormColumnById(view
				.getDisplayColumn().getFormColumnId());
		String currentCode = current.getColumnCode();
		String parentCode = parent.getColumnCode();
		String displayCode = display.getColumnCode();
		String sql = "select " + currentCode + "," + parentCode + ","
				+ displayCode + " from " + view.getViewCode();
		List<String[]> data = persistentDao.getData(sql, null);
		if (data != null && data.size() > 0) {
			List<TreeDto> originalNodes = new ArrayList<TreeDto>();
			Object[] dto;
			TreeDto originalDto;
			int size = data.size();
			for (int i = 0; i < size; i++) {
				dto = data.get(i);
				originalDto = new TreeDto();
				originalDto.setCurrentId((String) dto[0]);
				originalDto.setCurrentName((String) dto[2]);
				TreeDto parentDto = new TreeDto();
				parentDto.setCurrentId((String) dto[1]);
				originalDto.setParent(parentDto);
				originalNodes.add(originalDto);
			}
			return super.getTree(originalNodes);
		}
		return null;
	}

	/**
	 * Reads the direct children of parentId from the view, then loads each child's full row from
	 * the primary form to read its "layer" field. Collections.max compares the collected strings
	 * by natural String ordering. Returns null when there are no children, and throws
	 * NoSuchElementException if no child row could be loaded.
	 */
	@Override
	public String getMaxLayer(View view, String parentId) throws SQLException {
		FormColumn current = formColumnDao.getFormColumnById(view
				.getCurrentColumn().getFormColumnId());
		FormColumn parent = formColumnDao.getFormColumnById(view
				.getParentColumn().getFormColumnId());
		FormColumn display = formColumnDao.getFormColumnById(view
				.getDisplayColumn().getFormColumnId());
		String currentCode = current.getColumnCode();
		String parentCode = parent.getColumnCode();
		String displayCode = display.getColumnCode();
		String sql = "select " + currentCode + "," + parentCode + ","
				+ displayCode + " from " + view.getViewCode() + " where "
				+ parentCode + " = ? ";
		List<String[]> data = persistentDao.getData(sql,
				new String[] { parentId });
		if (data != null && data.size() > 0) {
			QueryTable queryTable = queryTableService.getQueryTableById(view
					.getQueryTable().getQueryTableId());
			Form primaryForm = formDao.getFormById(queryTable.getForm()
					.getFormId());
			Map<String, Object> dataMap;
			List<String> layers = new ArrayList<String>();
			Object[] dto = null;
			for (int i = 0; i < data.size(); i++) {
				dto = data.get(i);
				dataMap = persistentDao.getData(primaryForm, (String) dto[0]);
				if (dataMap != null) {
					layers.add((String) dataMap.get("layer"));
				}
			}
			return Collections.max(layers);
		}
		return null;
	}

	/**
	 * Runs the view's own countSql and querySql with the same params list. Paging works as in
	 * getPageData, with start -1 and size 0 when isAll is set.
	 */
	@Override
	public List<Map<String, Object>> getSQLData(View view, List params,
			PageSortModel pageSortModel) {
		pageSortModel.setTotalRows(persistentDao.getSQLDataTotalRows(view
				.getCountSql(), params));
		int start = -1;
		int pageSize = 0;
		// 如果all==true，就是查全部，没有分页
		if (!pageSortModel.isAll()) {
			start = pageSortModel.getRowStart();
			pageSize = pageSortModel.getPageSize();
		}
		return persistentDao.getSQLDataPageList(start, pageSize, view.getQuerySql(), params);
	}

	/**
	 * Returns every filtered row of the view, unpaged, after the same existence check used by
	 * getTreeData.
	 */
	@Override
	public List<Map<String, Object>> getTreeTableData(View view,
			Map<String, Object> filters) throws SQLException {
		if (view.getViewCode() == null || !ddlDao.isExsits(view.getViewCode())) {
			throw new PersistentException("没有找到视图:" + view.getViewCode());
		}
		return persistentDao.getListData(view.getViewCode(), filters);
	}

	/**
	 * With dataId as the only parameter, returns the full mapped record. With more parameters the
	 * record itself is not loaded: each many-to-one column whose code is in params gets the
	 * referenced form's row for that id. Returns an empty map when params or dataId is missing.
	 */
	@Override
	public Map<? extends String, ? extends Object> getDataByParams(Form form,
			Map<String, String> params) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		if(params != null){
			String dataId = params.get("dataId");
			if (dataId != null && !"".equals(dataId)) {
				if(params.size() == 1){
					dataMap = getDataById(form,dataId);
				}else{
					List<FormColumn> columns = formDao.getFormColumnByFormId(form.getFormId());
					for(int i=0;i<columns.size();i++){
						FormColumn column = columns.get(i);
						if(column.getRelationType()==2){
							String value = params.get(column.getColumnCode());
							if(value!=null && !"".equals(value)){
								Form referanceForm = formDao.getFormById(column.getReferanceForm().getFormId());
								Map<String,Object> tMap = persistentDao.getData(referanceForm, value);
								dataMap.put(column.getColumnCode(), tMap);
							}
						}
					}
				}
			}
		}
		return dataMap;
	}

	/**
	 * Dispatches each column by relation type: 1 turns placeholder ids into names, 2 replaces the
	 * id with the referenced row, and 3 attaches the child rows. A form without columns throws
	 * PersistentException.
	 */
	public void mappingRelation(Map<String, Object> dataMap, Form form,
			String dataPrimaryValue) throws Exception {
		// maping the columns
		List<FormColumn> columns = formDao.getFormColumnByFormId(form
				.getFormId());
		if (columns != null && columns.size() > 0) {
			if (columns != null && columns.size() > 0) {
				int count = columns.size();
				for (int i = 0; i < count; i++) {
					FormColumn column = columns.get(i);
					if (column != null) {
						if (column.getRelationType() == 1) {// general field
							mappingQeneralColumn(dataMap, column);
						} else if (column.getRelationType() == 2) {// many to
							// one
							mappingManyToOneColumn(dataMap, column, form,
									dataPrimaryValue);
						} else if (column.getRelationType() == 3) {// one to many
							this.mappingOneToManyColumn(dataMap, column,
									dataPrimaryValue);
						}
					}
				}
			}
		} else {
			throw new PersistentException("未在表" + form.getTableCode() + "中找到列!");
		}
	}
	
	/**
	 * Same dispatch as the other overload, except that many-to-one columns use params to supply
	 * ids missing from dataMap and add referanceId and displayName to the fetched row.
	 */
	public void mappingRelation(Map<String, Object> dataMap, Form form,Map<String,String> params,
			String dataPrimaryValue) throws Exception {
		// maping the columns
		List<FormColumn> columns = formDao.getFormColumnByFormId(form
				.getFormId());
		if (columns != null && columns.size() > 0) {
			if (columns != null && columns.size() > 0) {
				int count = columns.size();
				for (int i = 0; i < count; i++) {
					FormColumn column = columns.get(i);
					if (column != null) {
						if (column.getRelationType() == 1) {// general field
							mappingQeneralColumn(dataMap, column);
						} else if (column.getRelationType() == 2) {// many to
							// one
							mappingManyToOneColumn(dataMap, column,params);
						} else if (column.getRelationType() == 3) {// one to many
							this.mappingOneToManyColumn(dataMap, column,
									dataPrimaryValue);
						}
					}
				}
			}
		} else {
			throw new PersistentException("未在表" + form.getTableCode() + "中找到列!");
		}
	}

	// mapping genaral columns
	public void mappingQeneralColumn(Map<String, Object> dataMap,
			FormColumn column) {
		// Only input and hidden columns are mapped, and timebox columns are left as stored. For
		// example, a ${current_department} column holding a department id becomes that
		// department's name, or null when no department is found. ${current_time} values are not
		// changed.
		if ("input".equals(column.getPageType())
				|| "hidden".equals(column.getPageType())) {
			if ("${current_user}".equals(column.getDefaultValue())) {
				String id = (String) dataMap.get(column.getColumnCode());
				if (id != null && !"".equals(id)) {
					User user = userService.get(id, User.class);
					dataMap.put(column.getColumnCode(), user == null ? null
							: user.getUserName());
				}
			} else if ("${current_department}".equals(column.getDefaultValue())) {
				String id = (String) dataMap.get(column.getColumnCode());
				if (id != null && !"".equals(id)) {
					Department department = departmentService.get(id,
							Department.class);
					dataMap.put(column.getColumnCode(), department == null ? null
							: department.getDepartmentName());
				}
			} else if ("${current_organ}".equals(column.getDefaultValue())) {
				String id = (String) dataMap.get(column.getColumnCode());
				if (id != null && !"".equals(id)) {
					Organ organ = organService.get(id, Organ.class);
					dataMap.put(column.getColumnCode(), organ == null ? null
							: organ.getOrganName());
				}
			} else if ("${current_userInfo}".equals(column.getDefaultValue())) {
				String id = (String) dataMap.get(column.getColumnCode());
				if (id != null && !"".equals(id)) {
					UserInfo userInfo = userInfoService.get(id, UserInfo.class);
					dataMap.put(column.getColumnCode(), userInfo == null ? null
							: userInfo.getName());
				}
			}
		}
	}

	/**
	 * Puts the list of child rows under the column's code. Then, inside each child row, every
	 * relation type 2 column's id is replaced by the row it references. Reference forms that
	 * cannot be loaded are skipped, and the child form's column list is fetched again for each
	 * child row.
	 */
	public void mappingOneToManyColumn(Map<String, Object> dataMap,
			FormColumn column, String dataPrimaryValue) throws Exception {
		FormColumn referanceColumn = formColumnDao.getFormColumnById(
				column.getReferanceColumn().getFormColumnId());
		FormColumn displayColumn = formColumnDao.getFormColumnById(column
				.getDisplayColumn().getFormColumnId());
		Form referanceForm = formDao.getFormById(column.getReferanceForm()
				.getFormId());
		// Child rows are matched on the referenced column, the child's back-reference to this
		// record.
		List<Map<String, Object>> data = persistentDao.getData(referanceForm,
				referanceColumn.getColumnCode(), dataPrimaryValue);
		if (data != null && !data.isEmpty()) {
			Map<String, Object> tMap = new HashMap<String, Object>();
			int length = data.size();
			String displayName = "";
			String referanceId = "";
			Map<String, Object> record;
			for (int i = 0; i < length; i++) {
				record = data.get(i);
				displayName += record.get(displayColumn.getColumnCode());
				referanceId += record.get(referanceColumn.getColumnCode());
				if (i != length - 1) {
					displayName += ",";
					referanceId += ",";
				}
			}
			tMap.put("referanceId", referanceId);
			tMap.put("displayName", displayName);
			dataMap.put(column.getColumnCode(), data);
			//下面代码将子表记录中M:1字段的值替换为关联记录
			for (int i = 0; i < data.size(); i++) {
				Map<String, Object> record1 = data.get(i);
				//查找表的所有列
				List<FormColumn> formColumnList = formColumnDao.getFormColumnByFormId(referanceForm.getFormId());
				for(int j=0;j<formColumnList.size();j++){
					FormColumn forColumn = formColumnList.get(j);
					if(forColumn.getRelationType()==2){//找到M:1的关系字段。
						Form referanceForm1 = formDao.getFormById(forColumn.getReferanceForm().getFormId());
						if(referanceForm1==null){
							continue;
						}
						String required = (String) record1.get(forColumn.getColumnCode());
						//关联查找数据的Record
						record1.put(forColumn.getColumnCode(), persistentDao.getData(referanceForm1, required));
					}
				}
			}
		}
	}

	/**
	 * Acts only when the referenced column is the primary key of its own form. It then replaces
	 * the stored id with the referenced form's whole row, and leaves empty ids untouched.
	 */
	public void mappingManyToOneColumn(Map<String, Object> dataMap,
			FormColumn column, Form referanceForm, String dataPrimaryValue) throws SQLException {
		FormColumn referanceColumn = formColumnDao.getFormColumnById(
				column.getReferanceColumn().getFormColumnId());
		//如果不是关联表主键，则不进行关联操作。
		if (referanceColumn != null
				&& referanceColumn.getFormColumnId().equals(
						formDao.getPrimaryKey(referanceColumn.getForm())
							.getFormColumnId())) {
			Form tForm = formDao
					.getFormById(column.getReferanceForm().getFormId());
			String value = (String) dataMap.get(column.getColumnCode());
			if (value != null && !"".equals(value)) {
				Map<String, Object> data = new HashMap<String, Object>();
				data = persistentDao.getData(tForm, value);
				dataMap.put(column.getColumnCode(), data);
			}
		}
		
	}
	
	/**
	 * Falls back to params when dataMap has no id for the column. The fetched row gets referanceId
	 * (the referenced key) and displayName (the display column's value) added. It is stored in
	 * dataMap only when the referenced key is present in that row.
	 */
	public void mappingManyToOneColumn(Map<String, Object> dataMap,
			FormColumn column, Map<String,String> params) throws SQLException {
		FormColumn referanceColumn = formColumnDao.getFormColumnById(
				column.getReferanceColumn().getFormColumnId());
		//如果不是关联表主键，则不进行关联操作。
		if (referanceColumn != null
				&& referanceColumn.getFormColumnId().equals(
						formDao.getPrimaryKey(referanceColumn.getForm())
							.getFormColumnId())) {
			FormColumn displayColumn = formColumnDao.getFormColumnById(
					column.getDisplayColumn().getFormColumnId());
			Form tForm = formDao
					.getFormById(column.getReferanceForm().getFormId());
			String value = (String) dataMap.get(column.getColumnCode());
			if(value == null || "".equals(value)){
				value = params.get(column.getColumnCode());
			}
			Map<String, Object> data = new HashMap<String, Object>();
			if (value != null) {
				data = persistentDao.getData(tForm, value);
				Object referanceValue = data.get(referanceColumn.getColumnCode());
				Object displayValue = data.get(displayColumn.getColumnCode());
				if(referanceValue != null){
					data.put("referanceId", referanceValue);
					data.put("displayName", displayValue);
					if (data != null && !data.isEmpty()) {
						dataMap.put(column.getColumnCode(), data);
					}
				}
			}
		}
		
	}

	public void mappingManyToManyColumn() {

	}

	/**
	 * Loads the form by id and delegates to getDataById, which returns an empty map if the form is
	 * not found.
	 */
	@Override
	public Map<String, Object> getDataByFormId(String formId,
			String primaryValue) throws Exception {
		return getDataById(getFormDao().getFormById(formId), primaryValue);
	}

	/**
	 * The record is saved first so that its generated key can be set as each attachment's dataId.
	 * A null attachment list saves only the record.
	 */
	@Override
	public String saveData(Form form, Map<String, Object> dataMap,
			List<Attachment> attachs) throws Exception {
		String dataId = this.saveData(form, dataMap);
		if(attachs != null){
			for(int i=0;i<attachs.size();i++){
				Attachment attachment = attachs.get(i);
				attachment.setDataId(dataId);
				attachmentService.save(attachment);
			}
		}
		return dataId;
	}

	/**
	 * The tableCode argument is passed to getFormById, so it is used as a form id. Rows are then
	 * matched on the given column and value.
	 */
	@Override
	public List<Map<String, Object>> getData(String tableCode,String column,String value)
			throws Exception {
		Form f = getFormDao().getFormById(tableCode);
		return persistentDao.getData(f, column, value);
	}

	/**
	 * Passes the SQL text and parameters directly to ddlDao.executeSql.
	 */
	@Override
	public void updateDataBySql(String sql, Object[] params) {
		ddlDao.executeSql(sql, params);
	}

}
