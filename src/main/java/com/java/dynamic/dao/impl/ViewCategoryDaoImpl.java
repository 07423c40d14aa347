/*
 * Manages the pws_view_category table, where each row points at its parent category through the
 * parent column, using the inherited JdbcTemplate and ViewCategoryRowMapper. Lookups return mapped
 * ViewCategory objects, and the single-row lookup returns null when nothing matches. The paged
 * list, the unpaged list and the row count share the same optional name and parent filters, so a
 * page and its total agree.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.ViewCategoryDao;
import com.java.dynamic.mapping.rowmapper.ViewCategoryRowMapper;
import com.java.dynamic.po.ViewCategory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ViewCategoryDaoImpl extends DynamicDaoImpl implements ViewCategoryDao {
	Logger logger = Logger.getLogger(ViewCategoryDaoImpl.class);
	/**
	 * Loads every category row in one flat list, with no filter, paging or ordering in the
	 * statement.
	 */
	@Override
	public List<ViewCategory> getTree(String viewCategoryId) {
		ViewCategoryRowMapper viewCategoryRowMapper = new ViewCategoryRowMapper();
		return this.getJdbcTemplate().query("select * from pws_view_category ",viewCategoryRowMapper);
	}

	/**
	 * Deletes one category by id. This statement leaves any rows whose parent points at it
	 * unchanged.
	 */
	@Override
	public void deleteViewCategory(String id) {
		String sql = "delete from pws_view_category where view_category_id=?";
		logger.info(sql);
		this.getJdbcTemplate().update(sql, new String[]{id});
	}

	/**
	 * Returns only the direct children of parentId, one level deep.
	 */
	@Override
	public List getSubViewCategory(String parentId) {
		ViewCategoryRowMapper rowMapper =  new ViewCategoryRowMapper();
		String sql = "select * from pws_view_category where parent = ?" ;
		logger.info(sql);
		return this.getJdbcTemplate().query(sql, new String[]{parentId}, rowMapper);
	}

	@Override
	public ViewCategory getViewCategoryById(String viewCategoryId) {
		ViewCategoryRowMapper rowMapper =  new ViewCategoryRowMapper();
		String sql = "select * from pws_view_category where view_category_id = ?" ;
		logger.info(sql);
		List list = this.getJdbcTemplate().query(sql, new String[]{viewCategoryId}, rowMapper);
		if(list!= null && list.size() > 0) {
			return (ViewCategory) list.get(0);
		}
		return null;
	}

	/**
	 * The query object's viewCategoryId is used as a parent filter, so it selects the children of
	 * that category rather than the category itself. For example, name "sales", id "p1", start 0
	 * and count 15 bind ["%sales%", "p1", 0, 15] and return the first 15 matching children of p1.
	 */
	@Override
	public List<ViewCategory> getViewCategoryPageList(int start, int count,ViewCategory viewCategory) {
		ViewCategoryRowMapper viewCategoryRowMapper = new ViewCategoryRowMapper();
		String sql = "select * from pws_view_category where 1=1 ";
		List params = new ArrayList();
		if(viewCategory != null && viewCategory.getName() != null && !"".equals(viewCategory.getName())){
			sql += " and name like ? ";
			params.add("%" + viewCategory.getName() +"%");
		}
		if(viewCategory != null && viewCategory.getViewCategoryId() != null && !"".equals(viewCategory.getViewCategoryId())){
			sql += " and parent = ? ";
			params.add(viewCategory.getViewCategoryId());
		}
		// Unlike the template list, the limit is appended whatever the value of start. Its two
		// values go last to match the placeholder order.
		sql += " limit ?,? ";
		params.add(start);
		params.add(count);
		return this.getJdbcTemplate().query(sql, params.toArray(), viewCategoryRowMapper);
	}

	/**
	 * Counts rows with the same two filters as the paged lists, without the limit.
	 */
	@Override
	public int getViewCategoryTotalRows(ViewCategory viewCategory) {
		String sql = "select count(*) from pws_view_category where 1=1 ";
		List params = new ArrayList();
		if(viewCategory != null && viewCategory.getName() != null && !"".equals(viewCategory.getName())){
			sql += " and name like ? ";
			params.add("%" + viewCategory.getName() +"%");
		}
		if(viewCategory != null && viewCategory.getViewCategoryId() != null && !"".equals(viewCategory.getViewCategoryId())){
			sql += " and parent = ? ";
			params.add(viewCategory.getViewCategoryId());
		}
		return this.getJdbcTemplate().queryForInt(sql, params.toArray());
	}

	/**
	 * Inserts a new category with an id supplied by the caller. getParent() must be non-null,
	 * since its id fills the parent column.
	 */
	@Override
	public void saveViewCategory(ViewCategory viewCategory) {
		String sql = "insert into pws_view_category(view_category_id,parent,name,description,create_time) values(?,?,?,?,?)";
		logger.info(sql);
		this.getJdbcTemplate().update(sql, new Object[]{
				viewCategory.getViewCategoryId(),
				viewCategory.getParent().getViewCategoryId(),
				viewCategory.getName(),
				viewCategory.getDescription(),
				viewCategory.getCreateTime()
		});
	}

	/**
	 * Changes only the name and description. The parent and create_time stay as stored, so this
	 * method cannot move a category in the tree.
	 */
	@Override
	public void updateViewCategory(ViewCategory viewCategory) {
		String sql = "update pws_view_category set name=?,description=? where view_category_id=?";
		logger.info(sql);
		this.getJdbcTemplate().update(sql, new String[]{viewCategory.getName(),viewCategory.getDescription(),viewCategory.getViewCategoryId()});
	}

	/**
	 * Applies the same filters as the paged list but returns every match, with no limit.
	 */
	@Override
	public List<ViewCategory> getViewCategoryPageList(ViewCategory viewCategory) {
		ViewCategoryRowMapper viewCategoryRowMapper = new ViewCategoryRowMapper();
		String sql = "select * from pws_view_category where 1=1 ";
		List params = new ArrayList();
		if(viewCategory != null && viewCategory.getName() != null && !"".equals(viewCategory.getName())){
			sql += " and name like ? ";
			params.add("%" + viewCategory.getName() +"%");
		}
		if(viewCategory != null && viewCategory.getViewCategoryId() != null && !"".equals(viewCategory.getViewCategoryId())){
			sql += " and parent = ? ";
			params.add(viewCategory.getViewCategoryId());
		}
		return this.getJdbcTemplate().query(sql, params.toArray(), viewCategoryRowMapper);
	}
	
	
}
