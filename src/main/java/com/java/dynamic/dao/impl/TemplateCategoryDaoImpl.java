/*
 * Manages a category tree stored in pws_template_category, where each row names its parent in the
 * parent column and the root has a null parent. Paged listing and counting share the same filters:
 * a substring match on name, and the filter object's own id matched against parent. Other reads
 * fetch one row by id, the root, or direct children, and writes insert, rename or delete single
 * rows.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.TemplateCategoryDao;
import com.java.dynamic.mapping.rowmapper.TemplateCategoryRowMapper;
import com.java.dynamic.po.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;

public class TemplateCategoryDaoImpl extends DynamicDaoImpl implements
		TemplateCategoryDao {
	
	Logger logger = Logger.getLogger(DDLDaoImpl.class);

	/**
	 * A negative startRow turns off paging and returns every match. For example, startRow 0 and
	 * pageSize 15 return the first 15 rows.
	 */
	public List<TemplateCategory> getFormPageList(int startRow, int pageSize,
			TemplateCategory tc) {
		List<Object> params = new ArrayList<Object>();
		RowMapper rowMapper = new TemplateCategoryRowMapper();
		String sql = "select * from pws_template_category where 1=1 ";
		if(tc != null && tc.getName() != null && !"".equals(tc.getName())){
			sql += " and name like ? ";
			params.add("%"+tc.getName()+"%");
		}
		// The filter's own id is compared with parent, so it selects the children of that
		// category.
		if(tc != null && tc.getTemplateCategoryId() != null && !"".equals(tc.getTemplateCategoryId())){
			sql += " and parent = ? ";
			params.add(tc.getTemplateCategoryId());
		}
		if (startRow >= 0) {
			sql += " limit ?,? ";
			params.add(startRow);
			params.add(pageSize);
		}
		return getJdbcTemplate().query(sql, params.toArray(), rowMapper);
	}

	/**
	 * Uses the same filters as getFormPageList without the limit, so the count matches the pages.
	 */
	public int getFormTotalRows(TemplateCategory tc) {
		String sql = "select count(*) from pws_template_category where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(tc != null && tc.getName() != null && !"".equals(tc.getName())){
			sql += " and name like ? ";
			params.add("%"+tc.getName()+"%");
		}
		if(tc != null && tc.getTemplateCategoryId() != null && !"".equals(tc.getTemplateCategoryId())){
			sql += " and parent = ? ";
			params.add(tc.getTemplateCategoryId());
		}
		return this.getJdbcTemplate().queryForInt(sql, params.toArray());
	}

	/**
	 * Reads every row of the table, unfiltered and in no set order.
	 */
	public List<TemplateCategory> getTemplateCategoryList(TemplateCategory tc) {
		RowMapper rowMapper = new TemplateCategoryRowMapper();
		List<TemplateCategory> list = getJdbcTemplate().query(
				"select * from pws_template_category", rowMapper);
		return list;
	}

	/**
	 * Reads every row of the table, unfiltered and in no set order.
	 */
	public List<TemplateCategory> getTree(String parentId) {
		RowMapper rowMapper = new TemplateCategoryRowMapper();
		List<TemplateCategory> list = getJdbcTemplate().query(
				"select * from pws_template_category", rowMapper);
		return list;
	}

	/**
	 * Returns the direct children of tc's id, so tc must be non-null.
	 */
	public List<TemplateCategory> getTemplateCategoryPageList(TemplateCategory tc) {
		RowMapper rowMapper = new TemplateCategoryRowMapper();
		String sql = "select * from pws_template_category where parent = ? ";
		logger.info(sql);
		List<TemplateCategory> list = getJdbcTemplate().query(
				sql, new Object[]{tc.getTemplateCategoryId()}, rowMapper);
		return list;
	}

	/**
	 * tc.getParent() must be non-null or the call fails before any SQL runs, so a row with a null
	 * parent can't be inserted here.
	 */
	public void saveTemplateCategory(TemplateCategory tc) {
		String sql = "insert into pws_template_category(template_category_id,parent,name,description,create_time) values(?,?,?,?,?)";
		logger.info(sql);
		getJdbcTemplate().update(sql, new Object[]{tc.getTemplateCategoryId(),tc.getParent().getTemplateCategoryId(),tc.getName(),tc.getDescription(),tc.getCreateTime()});
	}

	/**
	 * Returns the first row with this id, or null when there is none.
	 */
	public TemplateCategory getTemplateCategoryById(String id) {
		RowMapper rowMapper = new TemplateCategoryRowMapper();
		String sql = "select * from pws_template_category where template_category_id=?";
		logger.info(sql);
		List<TemplateCategory> list = getJdbcTemplate().query(sql, new Object[]{id}, rowMapper);
		if(list != null && !list.isEmpty() && list.size() > 0)
			return list.get(0);
		else
			return null;
	}

	/**
	 * If several rows have a null parent, whichever one the database returns first is used.
	 */
	public TemplateCategory getRootTemplateCategory() {
		RowMapper rowMapper = new TemplateCategoryRowMapper();
		String sql = "select * from pws_template_category where parent is null";
		logger.info(sql);
		List<TemplateCategory> list = getJdbcTemplate().query(sql, new Object[]{}, rowMapper);
		if(list != null && list.size() >0 )
			return list.get(0);
		else
			return null;
	}

	/**
	 * Returns only one level of children, not the whole subtree.
	 */
	public List<TemplateCategory> getSubTemplateCategory(String id) {
		RowMapper rowMapper = new TemplateCategoryRowMapper();
		String sql = "select * from pws_template_category where parent = ? ";
		logger.info(sql);
		List<TemplateCategory> list = getJdbcTemplate().query(
				sql, new Object[]{id}, rowMapper);
		return list;
	}

	/**
	 * Only name and description change, while parent and create_time keep their stored values.
	 */
	public void updateTemplateCategory(TemplateCategory tc) {
		String sql = "update pws_template_category set name=?,description=? where template_category_id=?";
		logger.info(sql);
		getJdbcTemplate().update(sql, new Object[]{tc.getName(),tc.getDescription(),tc.getTemplateCategoryId()});
	}

	/**
	 * Deletes the single row with this id.
	 */
	public void deleteTemplateCategory(String id) {
		String sql = "delete from pws_template_category where template_category_id=?";
		logger.info(sql);
		getJdbcTemplate().update(sql, new Object[]{id});
	}

}
