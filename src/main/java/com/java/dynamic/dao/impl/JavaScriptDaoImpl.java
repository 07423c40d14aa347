/*
 * Reads and writes pws_javascript rows, each holding script CONTENT and a DESCRIPTION under an
 * optional category. Listing uses a count query and a page query that apply the same description
 * substring and category filters. The lookup by id accepts only a single matching row. Writes
 * store a missing category as NULL.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.JavaScriptDao;
import com.java.dynamic.mapping.rowmapper.JavaScriptRowMapper;
import com.java.dynamic.po.JavaScript;
import com.java.dynamic.po.JavaScriptCategory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class JavaScriptDaoImpl extends DynamicDaoImpl implements JavaScriptDao {
	Logger logger = Logger.getLogger(JavaScriptDaoImpl.class);

	@Override
	public List<JavaScript> getJavaScriptPageList(int offset, int pageSize,
			JavaScriptCategory javaScriptCategory, JavaScript javaScript) {
		JavaScriptRowMapper rm = new JavaScriptRowMapper();
		List<Object> paras = new ArrayList<Object>();
		String sql = "select * from pws_javascript  where 1=1 ";
		if (javaScript!=null&&javaScript.getDescription()!=null&&!"".equals(javaScript.getDescription())) {
			sql += " and DESCRIPTION like ? ";
			paras.add("%"+javaScript.getDescription()+"%");
		}
		// A null category, or one with a null or empty id, keeps scripts of every category in the
		// result.
		if (javaScriptCategory!=null&&javaScriptCategory.getJavaScriptCategoryId()!=null&&!"".equals(javaScriptCategory.getJavaScriptCategoryId())) {
			sql += " and JAVASCRIPT_CATEGORY_ID = ? ";
			paras.add(javaScriptCategory.getJavaScriptCategoryId());
		}
		// offset and pageSize fill a MySQL-style LIMIT offset,count, so offset 0 with pageSize 20
		// gives the first twenty matches.
		sql += " limit ?,?";
		paras.add(offset);
		paras.add(pageSize);
		return this.getJdbcTemplate().query(sql, paras.toArray(), rm);
	}

	@Override
	public int getJavaScriptTotalRows(JavaScriptCategory javaScriptCategory, JavaScript javaScript) {
		List<Object> paras = new ArrayList<Object>();
		String sql = "select count(*) from pws_javascript  where 1=1 ";
		if (javaScript!=null&&javaScript.getDescription()!=null&&!"".equals(javaScript.getDescription())) {
			sql += " and DESCRIPTION like ? ";
			paras.add("%"+javaScript.getDescription()+"%");
		}
		// Must keep the same filters, in the same order, as getJavaScriptPageList, so the total
		// agrees with the paged rows.
		if (javaScriptCategory!=null&&javaScriptCategory.getJavaScriptCategoryId()!=null&&!"".equals(javaScriptCategory.getJavaScriptCategoryId())) {
			sql += " and JAVASCRIPT_CATEGORY_ID = ? ";
			paras.add(javaScriptCategory.getJavaScriptCategoryId());
		}
		return this.getJdbcTemplate().queryForInt(sql, paras.toArray());
	}

	@Override
	public void delete(String javaScriptId) {
		this.getJdbcTemplate().update("delete from pws_javascript where JAVASCRIPT_ID = ?",new String[]{javaScriptId});
	}

	/**
	 * A duplicated JAVASCRIPT_ID gives null, the same as no match.
	 */
	@Override
	public JavaScript getJavaScriptById(String javaScriptId) {
		JavaScriptRowMapper rm = new JavaScriptRowMapper();
		List<JavaScript> jl = this.getJdbcTemplate().query("select * from pws_javascript where JAVASCRIPT_ID = ?",new String[]{javaScriptId},rm);
		if (jl!=null&&jl.size()==1) {
			return jl.get(0);
		}else {
			return null;
		}
	}

	@Override
	public void save(JavaScript javaScript) {
		this.getJdbcTemplate().update("insert into pws_javascript(JAVASCRIPT_ID,JAVASCRIPT_CATEGORY_ID,CONTENT,DESCRIPTION) values(?,?,?,?)",
				new Object[]{javaScript.getJavaScriptId(),
				javaScript.getJavaScriptCategory()==null?null:javaScript.getJavaScriptCategory().getJavaScriptCategoryId(),
				javaScript.getContent(),javaScript.getDescription()});
	}

	/**
	 * JAVASCRIPT_ID is bound last for the WHERE clause; the category is rewritten on every update
	 * and becomes NULL when the script has none.
	 */
	@Override
	public void update(JavaScript javaScript) {
		this.getJdbcTemplate().update("update pws_javascript set JAVASCRIPT_CATEGORY_ID=?,CONTENT=?,DESCRIPTION=? where JAVASCRIPT_ID = ?",new Object[]{javaScript.getJavaScriptCategory()==null?null:javaScript.getJavaScriptCategory().getJavaScriptCategoryId(),javaScript.getContent(),javaScript.getDescription(),javaScript.getJavaScriptId()});
	}

}
