/*
 * Stores JavaScript categories in pws_javascript_category, where each row can point to another
 * through its PARENT column. Listing pairs a page query with a count query built from identical
 * filters. getTree loads all rows in a single query for the caller to arrange. Save and update
 * write a missing parent as NULL.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.JavaScriptCategoryDao;
import com.java.dynamic.mapping.rowmapper.JavaScriptCategoryRowMapper;
import com.java.dynamic.po.JavaScriptCategory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class JavaScriptCategoryDaoImpl extends DynamicDaoImpl implements JavaScriptCategoryDao{
	Logger logger = Logger.getLogger(JavaScriptCategoryDaoImpl.class);
	@Override
	public void deleteJavaScriptCategory(String javaScriptCategoryId) {
		String sql = "delete from pws_javascript_category where javascript_category_id=?";
		logger.info(sql);
		this.getJdbcTemplate().update(sql, new String[]{javaScriptCategoryId});
	}

	/**
	 * Accepts only exactly one matching row; no match and a duplicated id both return null.
	 */
	@Override
	public JavaScriptCategory getJavaScriptCategoryById(String javaScriptCategoryId) {
		JavaScriptCategoryRowMapper rm = new JavaScriptCategoryRowMapper();
		List<JavaScriptCategory> javaScriptCategorys = this.getJdbcTemplate().query("select * from pws_javascript_category where javascript_category_id = ?", new String[]{javaScriptCategoryId}, rm);
		if (javaScriptCategorys!=null&&javaScriptCategorys.size()==1) {
			return javaScriptCategorys.get(0);
		}else {
			return null;
		}
	}

	@Override
	public List getJavaScriptCategoryPageList(int start, int end, JavaScriptCategory javaScriptCategory) {
		JavaScriptCategoryRowMapper rm = new JavaScriptCategoryRowMapper();
		String sql = "select * from pws_javascript_category where 1=1 ";
		List<Object> paras = new ArrayList<Object>();
		if (javaScriptCategory!=null&&javaScriptCategory.getName()!=null&&!"".equals(javaScriptCategory.getName())) {
			sql += " and name like ? ";
			paras.add("%"+javaScriptCategory.getName()+"%");
		}
		// The filter object's own category id is matched against the parent column, so this
		// selects the children of that category, not the category itself.
		if (javaScriptCategory!=null&&javaScriptCategory.getJavaScriptCategoryId()!=null&&!"".equals(javaScriptCategory.getJavaScriptCategoryId())) {
			sql += " and parent = ? ";
			paras.add(javaScriptCategory.getJavaScriptCategoryId());
		}
		// start is the LIMIT offset and end the row count, so start 0 with end 15 returns the
		// first fifteen matches.
		sql += " limit ?,? ";
		paras.add(start);
		paras.add(end);
		return this.getJdbcTemplate().query(sql, paras.toArray(), rm);
	}

	@Override
	public int getJavaScriptCategoryTotalRows(JavaScriptCategory javaScriptCategory) {
		String sql = "select count(*) from pws_javascript_category where 1=1 ";
		List<Object> paras = new ArrayList<Object>();
		if (javaScriptCategory!=null&&javaScriptCategory.getName()!=null&&!"".equals(javaScriptCategory.getName())) {
			sql += " and name like ? ";
			paras.add("%"+javaScriptCategory.getName()+"%");
		}
		// Keeps the same two filters, in the same order, as getJavaScriptCategoryPageList, so the
		// total agrees with the paged rows.
		if (javaScriptCategory!=null&&javaScriptCategory.getJavaScriptCategoryId()!=null&&!"".equals(javaScriptCategory.getJavaScriptCategoryId())) {
			sql += " and parent = ? ";
			paras.add(javaScriptCategory.getJavaScriptCategoryId());
		}
		return this.getJdbcTemplate().queryForInt(sql, paras.toArray());
	}

	/**
	 * Returns every category in one query, with no ordering.
	 */
	@Override
	public List<JavaScriptCategory> getTree(String parentId) {
		JavaScriptCategoryRowMapper rm = new JavaScriptCategoryRowMapper();
		return this.getJdbcTemplate().query("select * from pws_javascript_category", rm);
	}

	/**
	 * A category with no parent gets NULL in PARENT; otherwise the parent's id is written.
	 */
	@Override
	public void save(JavaScriptCategory javaScriptCategory) {
		this.getJdbcTemplate().update("insert into pws_javascript_category(JAVASCRIPT_CATEGORY_ID,PARENT,NAME,description) values(?,?,?,?)",
				new Object[]{javaScriptCategory.getJavaScriptCategoryId(),
				javaScriptCategory.getParent()==null?null:javaScriptCategory.getParent().getJavaScriptCategoryId(),
				javaScriptCategory.getName(),javaScriptCategory.getDescription()});
	}

	/**
	 * JAVASCRIPT_CATEGORY_ID is bound last to fill the WHERE placeholder, so the id itself is
	 * never changed by an update.
	 */
	@Override
	public void update(JavaScriptCategory javaScriptCategory) {
		this.getJdbcTemplate().update("update pws_javascript_category set PARENT=?,NAME=?,description=? where JAVASCRIPT_CATEGORY_ID=?",
				new Object[]{javaScriptCategory.getParent()==null?null:javaScriptCategory.getParent().getJavaScriptCategoryId(),
				javaScriptCategory.getName(),javaScriptCategory.getDescription(),javaScriptCategory.getJavaScriptCategoryId()});
	}

}
