/*
 * Keeps a tree of form categories in pws_form_category. Each row points to its parent through the
 * parent column, and the root row has a null parent. Reads go through FormCategoryRowMapper on the
 * inherited JdbcTemplate. The paged list and the row count build the same optional filters, so a
 * page and its total describe the same set of rows.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.FormCategoryDao;
import com.java.dynamic.mapping.rowmapper.FormCategoryRowMapper;
import com.java.dynamic.po.FormCategory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class FormCategoryDaoImpl extends DynamicDaoImpl implements FormCategoryDao {
	Logger logger = Logger.getLogger(FormCategoryDaoImpl.class);
	

	@Override
	public void deleteFormCategory(String formCategoryId) {
		String sql = "delete from pws_form_category where form_category_id=?";
		logger.info(sql);
		getJdbcTemplate().update(sql, new String[] {formCategoryId});
	}

	@Override
	public FormCategory getFormCategoryById(String formCategoryId) {
		FormCategoryRowMapper rm = new FormCategoryRowMapper();
		String sql = "select * from pws_form_category where form_category_id = ?";
		logger.info(sql);
		List<FormCategory> list = getJdbcTemplate().query(sql, new String[] {formCategoryId}, rm);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}

	@Override
	public List<FormCategory> getFormCategoryPageList(FormCategory category) {
		FormCategoryRowMapper rm = new FormCategoryRowMapper();
		String sql = "select * from pws_form_category where parent = ?";
		logger.info(sql);
		// Despite the name, this returns the direct children of the given category, not a filtered
		// page.
		return getJdbcTemplate().query(sql, new String[]{category.getFormCategoryId()}, rm);
	}

	@Override
	public FormCategory getRootFormCategory() {
		FormCategoryRowMapper rm = new FormCategoryRowMapper();
		String sql = "select * from pws_form_category where parent is null";
		logger.info(sql);
		// queryForObject expects exactly one row with a null parent. No root, or more than one,
		// makes JdbcTemplate throw instead of returning null.
		return (FormCategory) getJdbcTemplate().queryForObject(sql, null,rm);
	}

	@Override
	public List<FormCategory> getSubFormCategory(String formCategoryId) {
		FormCategoryRowMapper rm = new FormCategoryRowMapper();
		String sql = "select * from pws_form_category where parent = ?";
		logger.info(sql);
		return getJdbcTemplate().query(sql, new String[]{formCategoryId}, rm);
	}

	@Override
	public void updateFormCategory(FormCategory category) {
		String sql = "update pws_form_category set name=?,description=? where form_category_id=?";
		logger.info(sql);
		getJdbcTemplate().update(sql, new String[]{category.getName(), category.getDescription(), category.getFormCategoryId()});
	}

	@Override
	public void saveFormCategory(FormCategory category) {
		String sql = "insert into pws_form_category(form_category_id,parent,name,description,create_time) values(?,?,?,?,?)";
		logger.info(sql);
		// The parent must be non-null, because its id fills the parent column.
		Object args[] = {
				category.getFormCategoryId(),category.getParent().getFormCategoryId(),category.getName(),
				category.getDescription(),category.getCreateTime()
		};
		getJdbcTemplate().update(sql, args);
	}

	@Override
	public List<FormCategory> getTree(String formCategoryId) {
		FormCategoryRowMapper rm = new FormCategoryRowMapper();
		String sql = "select * from pws_form_category ";
		// Returns every category whatever id is passed, so the caller builds the tree from the
		// parent links.
		return getJdbcTemplate().query(sql, rm);
	}

	@Override
	public List<FormCategory> getFormCategoryPageList(int currentPage, int rows, FormCategory category) {
		FormCategoryRowMapper rm = new FormCategoryRowMapper();
		// The constant 1=1 lets each optional filter be appended with "and".
		String sql = "select * from pws_form_category where 1=1 ";
		List params = new ArrayList();
		// The name filter matches a substring: a name of "rep" binds "%rep%". A null or empty name
		// adds no filter.
		if(category!=null&&category.getName()!=null&&!"".equals(category.getName())){
			sql+=" and name like ? ";
			params.add("%"+category.getName()+"%");
		}
		// The category id filters on parent, so the page lists the children of that category.
		if(category!=null&&category.getFormCategoryId()!=null&&!"".equals(category.getFormCategoryId())){
				sql+=" and parent = ? ";
				params.add(category.getFormCategoryId());
		}
		// A negative currentPage turns paging off and returns every match. Otherwise currentPage
		// binds as the row offset and rows as the row count of "limit offset,count": 20 and 10
		// give the 21st to 30th rows.
		if (currentPage >= 0) {
			sql+=" limit ?,? ";
			params.add(currentPage);
			params.add(rows);
		}
		return getJdbcTemplate().query(sql,params.toArray(), rm);
	}

	@Override
	public int getFormCategoryTotalRows(FormCategory category) {
		// Applies the same filters as the paged query but no limit, so it gives the total for the
		// pager.
		String sql = "select count(*) from pws_form_category where 1=1 ";
		List params = new ArrayList();
		if(category!=null&&category.getName()!=null&&!"".equals(category.getName())){
			sql+=" and name like ? ";
			params.add("%"+category.getName()+"%");
		}
		if(category!=null&&category.getFormCategoryId()!=null&&!"".equals(category.getFormCategoryId())){
				sql+=" and parent = ? ";
				params.add(category.getFormCategoryId());
		}
		return getJdbcTemplate().queryForInt(sql, params.toArray());
	}
	
	
}
