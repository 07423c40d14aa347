/*
 * Persists pws_view rows through the inherited JdbcTemplate and ViewRowMapper. Each row describes
 * a view along with references to its query condition, template, category, query table, attached
 * view or form, and several form columns. Object references are stored as their ids, and null is
 * written for any reference that is absent. The listing methods come in page-and-count pairs that
 * build identical filters: the general pair covers every view, and two further pairs first
 * restrict query_type to 2 or 1. Several count methods report how many views reference a given
 * template, form or view.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.ViewDao;
import com.java.dynamic.mapping.rowmapper.ViewRowMapper;
import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewCategory;

import java.util.ArrayList;
import java.util.List;

public class ViewDaoImpl extends DynamicDaoImpl implements ViewDao {

	/**
	 * Builds one page with optional filters. For example, name "order", category "c9", start 10
	 * and count 5 yield "... and view_name like ? and view_category_id = ? limit ?,?" with params
	 * ["%order%", "c9", 10, 5], which returns matching rows 11 to 15. A null or empty name or
	 * category id leaves that filter out, and "1=1" lets either filter begin with "and".
	 */
	@Override
	public List<View> getViewPageList(int start, int count,View queryView,ViewCategory viewCategory) {
		ViewRowMapper viewRowMapper = new ViewRowMapper();
		List params = new ArrayList();
		String sql = "select * from pws_view  where 1=1 ";
		
		if(queryView != null && queryView.getViewName() != null && !"".equals(queryView.getViewName())){
			sql += " and view_name like ? ";
			params.add("%" + queryView.getViewName() +"%");
		}
		if(viewCategory != null && viewCategory.getViewCategoryId() != null && !"".equals(viewCategory.getViewCategoryId())){
			sql += " and view_category_id = ? ";
			params.add(viewCategory.getViewCategoryId());
		}
		// The limit is appended regardless of start. Its two values go last to match the
		// placeholder order.
		sql += " limit ?,?";
		params.add(start);
		params.add(count);
		return this.getJdbcTemplate().query(sql,params.toArray(),viewRowMapper);
	}

	/**
	 * Takes the category before queryView, the reverse of getViewPageList. It builds the same
	 * filters without the limit, so a page and its total stay consistent.
	 */
	@Override
	public int getViewTotalRows(ViewCategory viewCategory,View queryView) {
		List params = new ArrayList();
		String sql = "select count(*) from pws_view  where 1=1 ";
		
		if(queryView != null && queryView.getViewName() != null && !"".equals(queryView.getViewName())){
			sql += " and view_name like ? ";
			params.add("%" + queryView.getViewName() +"%");
		}
		if(viewCategory != null && viewCategory.getViewCategoryId() != null && !"".equals(viewCategory.getViewCategoryId())){
			sql += " and view_category_id = ? ";
			params.add(viewCategory.getViewCategoryId());
		}
		return this.getJdbcTemplate().queryForInt(sql,params.toArray());
	}

	/**
	 * Inserts all nineteen columns in one statement, and the values array must follow the column
	 * list exactly because each ? binds by position. Each related object is replaced by its id, or
	 * by null when that object is absent, so a view can be saved without those links.
	 */
	@Override
	public void save(View view) {
		this.getJdbcTemplate().update("insert into pws_view(view_id," +
				"query_condition_id," +
				"template_id," +
				"view_category_id," +
				"query_table_id," +
				"display_type,"+
				"query_type," +
				"view_name," +
				"description,"+
				"view_code," +
				"js_content," +
				"attach_type," +
				"attach_view_id," +
				"attach_form_id," +
				"parent_column_id," +
				"display_column_id," +
				"current_column_id," +
				"query_sql," +
				"count_sql" +
				") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[]{view.getViewId(),
				(view.getQueryCondition() == null? null:view.getQueryCondition().getQueryConditionId()),
				(view.getTemplate() == null?null:view.getTemplate().getTemplateId()),
				(view.getViewCategory() == null? null:view.getViewCategory().getViewCategoryId()),
				(view.getQueryTable() == null?null:view.getQueryTable().getQueryTableId()),	
				view.getDisplayType(),
				view.getQueryType(),
				view.getViewName(),
				view.getDescription(),
				view.getViewCode(),
				view.getJscontent(),
				view.getAttachType(),
				(view.getAttachView() == null ? null : view.getAttachView().getViewId()),
				(view.getAttachForm() == null ? null : view.getAttachForm().getFormId()),
				(view.getParentColumn() == null ? null : view.getParentColumn().getFormColumnId()),
				(view.getDisplayColumn() == null ? null : view.getDisplayColumn().getFormColumnId()),
				(view.getCurrentColumn() == null ? null : view.getCurrentColumn().getFormColumnId()),
				view.getQuerySql(),
				view.getCountSql()
		});
		
	}

	/**
	 * Loads a view by primary key and returns the first mapped row, or null when none matches.
	 */
	@Override
	public View getViewById(String viewId) {
		ViewRowMapper viewRowMapper = new ViewRowMapper();
		List list = this.getJdbcTemplate().query("select * from pws_view where view_id = ?", new String[]{viewId}, viewRowMapper);
		if(list == null || list.isEmpty() || list.size() <=0){
			return null;
		}
		return (View) list.get(0);
	}

	/**
	 * Rewrites every column except view_id, which is bound last for the where clause. As in save,
	 * an absent related object becomes NULL, so clearing a reference on the object clears it in
	 * the row.
	 */
	@Override
	public void update(View view) {
		this.getJdbcTemplate().update("update pws_view set " +
				"query_condition_id = ?," +
				"template_id = ?," +
				"view_category_id = ?," +
				"query_table_id = ?," + 
				"display_type = ?," +
				"query_type = ?," +
				"view_name = ?," +
				"description = ?," +
				"view_code = ?," +
				"js_content = ?, " +
				"attach_type = ?, " +
				"attach_view_id = ?, " +
				"attach_form_id = ?," +
				"parent_column_id=?," +
				"display_column_id=?," +
				"current_column_id=?," +
				"query_sql=?," +
				"count_sql=?" + 
				" where view_id = ?", 
				new Object[]{
				(view.getQueryCondition() == null? null:view.getQueryCondition().getQueryConditionId()),
				(view.getTemplate() == null?null:view.getTemplate().getTemplateId()),
				(view.getViewCategory() == null? null:view.getViewCategory().getViewCategoryId()),
				(view.getQueryTable() == null?null:view.getQueryTable().getQueryTableId()),	
				view.getDisplayType(),
				view.getQueryType(),
				view.getViewName(),
				view.getDescription(),
				view.getViewCode(),
				view.getJscontent(),
				view.getAttachType(),
				(view.getAttachView() == null ? null : view.getAttachView().getViewId()),
				(view.getAttachForm() == null ? null : view.getAttachForm().getFormId()),
				(view.getParentColumn() == null ? null : view.getParentColumn().getFormColumnId()),
				(view.getDisplayColumn() == null ? null : view.getDisplayColumn().getFormColumnId()),
				(view.getCurrentColumn() == null ? null : view.getCurrentColumn().getFormColumnId()),
				view.getQuerySql(),
				view.getCountSql(),
				view.getViewId()});
	}

	/**
	 * Deletes by the view's id; no other field of the argument is read.
	 */
	@Override
	public void delete(View view) {
		this.getJdbcTemplate().update("delete from pws_view where view_id = ?",new String[]{view.getViewId()});
		
	}

	/**
	 * Counts the views whose template_id is the given id. A non-zero result means some view still
	 * refers to that template.
	 */
	@Override
	public int getViewCountByTemplateId(String templateId) {
		return this.getJdbcTemplate().queryForInt("select count(*) from pws_view where template_id = ?",new String[]{templateId});
	}

	@Override
	public int getViewCountByFormId(String formId) {
		
		return 0;
	}

	/**
	 * Counts only rows with attach_type 1, so an attach_form_id left on a row with another attach
	 * type is not counted.
	 */
	@Override
	public int getViewCountByAttachFormId(String formId) {
		return this.getJdbcTemplate().queryForInt("select count(*) from pws_view where attach_form_id = ? and attach_type=1 ",new String[]{formId});
	}

	/**
	 * Counts only rows with attach_type 2 that reference the view through attach_view_id.
	 */
	@Override
	public int getViewCountByAttachViewId(String viewId) {
		return this.getJdbcTemplate().queryForInt("select count(*) from pws_view where attach_view_id = ? " +
				"and attach_type=2 ",new String[]{viewId});
	}

	/**
	 * Uses the same filters and paging as getViewPageList, but the base condition keeps only rows
	 * with query_type 2.
	 */
	@Override
	public List<View> getSQLViewPageList(int start, int count, View queryView,
			ViewCategory viewCategory) {
		ViewRowMapper viewRowMapper = new ViewRowMapper();
		List params = new ArrayList();
		String sql = "select * from pws_view  where query_type=2 ";
		
		if(queryView != null && queryView.getViewName() != null && !"".equals(queryView.getViewName())){
			sql += " and view_name like ? ";
			params.add("%" + queryView.getViewName() +"%");
		}
		if(viewCategory != null && viewCategory.getViewCategoryId() != null && !"".equals(viewCategory.getViewCategoryId())){
			sql += " and view_category_id = ? ";
			params.add(viewCategory.getViewCategoryId());
		}
		sql += " limit ?,?";
		params.add(start);
		params.add(count);
		return this.getJdbcTemplate().query(sql,params.toArray(),viewRowMapper);
	}

	/**
	 * Counts rows for the query_type 2 page list, with identical filters and no limit. Change it
	 * together with getSQLViewPageList.
	 */
	@Override
	public int getSQLViewTotalRows(ViewCategory viewCategory, View queryView) {
		List params = new ArrayList();
		String sql = "select count(*) from pws_view  where query_type=2 ";
		
		if(queryView != null && queryView.getViewName() != null && !"".equals(queryView.getViewName())){
			sql += " and view_name like ? ";
			params.add("%" + queryView.getViewName() +"%");
		}
		if(viewCategory != null && viewCategory.getViewCategoryId() != null && !"".equals(viewCategory.getViewCategoryId())){
			sql += " and view_category_id = ? ";
			params.add(viewCategory.getViewCategoryId());
		}
		return this.getJdbcTemplate().queryForInt(sql,params.toArray());
	}

	/**
	 * Works like getSQLViewPageList, except that the base condition selects query_type 1.
	 */
	@Override
	public List<View> getConfigViewPageList(int start, int count,View queryView,ViewCategory viewCategory) {
		ViewRowMapper viewRowMapper = new ViewRowMapper();
		List params = new ArrayList();
		String sql = "select * from pws_view  where query_type=1 ";
		
		if(queryView != null && queryView.getViewName() != null && !"".equals(queryView.getViewName())){
			sql += " and view_name like ? ";
			params.add("%" + queryView.getViewName() +"%");
		}
		if(viewCategory != null && viewCategory.getViewCategoryId() != null && !"".equals(viewCategory.getViewCategoryId())){
			sql += " and view_category_id = ? ";
			params.add(viewCategory.getViewCategoryId());
		}
		sql += " limit ?,?";
		params.add(start);
		params.add(count);
		return this.getJdbcTemplate().query(sql,params.toArray(),viewRowMapper);
	}

	/**
	 * Counts rows for the query_type 1 page list. Keep its filters in step with
	 * getConfigViewPageList.
	 */
	@Override
	public int getConfigViewTotalRows(ViewCategory viewCategory, View queryView) {
		List params = new ArrayList();
		String sql = "select count(*) from pws_view  where query_type=1 ";
		
		if(queryView != null && queryView.getViewName() != null && !"".equals(queryView.getViewName())){
			sql += " and view_name like ? ";
			params.add("%" + queryView.getViewName() +"%");
		}
		if(viewCategory != null && viewCategory.getViewCategoryId() != null && !"".equals(viewCategory.getViewCategoryId())){
			sql += " and view_category_id = ? ";
			params.add(viewCategory.getViewCategoryId());
		}
		return this.getJdbcTemplate().queryForInt(sql,params.toArray());
	}
}
