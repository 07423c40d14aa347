/*
 * Stores and loads pws_view_button rows, each a button that belongs to one view, through the
 * inherited JdbcTemplate. ViewButtonRowMapper turns rows into ViewButton objects, and each
 * statement is logged before it runs.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.ViewButtonDao;
import com.java.dynamic.mapping.rowmapper.ViewButtonRowMapper;
import com.java.dynamic.po.ViewButton;

import java.util.List;

import org.apache.log4j.Logger;

public class ViewButtonDaoImpl extends DynamicDaoImpl implements ViewButtonDao {
	Logger logger = Logger.getLogger(ViewButtonDaoImpl.class);
	/**
	 * Inserts all ten columns. The button's id comes from the caller, and vb.getView() must be
	 * non-null because its id fills view_id. The parameter order matches the column list exactly.
	 */
	@Override
	public void saveViewButton(ViewButton vb) {
		String sql = "insert into pws_view_button(view_button_id,view_id,button_no,button_type,"
				+ "css_style,button_name,sort,js_content,css,description)"
				+ "values(?,?,?,?,?,?,?,?,?,?)";
		Object[] params = new Object[]{
				vb.getViewButtonId(),
				vb.getView().getViewId(),
				vb.getButtonNo(),
				vb.getButtonType(),
				vb.getCssStyle(),
				vb.getButtonName(),
				vb.getSort(),
				vb.getJscontent(),
				vb.getCss(),
				vb.getDescription()};
		this.logger.info(sql);
		this.getJdbcTemplate().update(sql, params);
	}

	@Override
	public void deleteViewButton(ViewButton vb) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("delete from pws_view_button where view_button_id = ?");
		this.logger.info(buffer.toString());
		this.getJdbcTemplate().update(buffer.toString(),new String[]{vb.getViewButtonId()});
	}

	/**
	 * Returns all buttons of one view. There is no order by clause, so the rows are not sorted by
	 * the sort column here.
	 */
	@Override
	public List<ViewButton> getViewButtonByViewId(String viewId) {
		ViewButtonRowMapper rowmap = new ViewButtonRowMapper();
		String sql = "select * from pws_view_button where view_id=? ";
		this.logger.info(sql);
		return this.getJdbcTemplate().query(sql, new Object[]{viewId}, rowmap);
	}

	/**
	 * Returns the first button that matches the id, or null when none does.
	 */
	@Override
	public ViewButton getViewButtonById(String viewButtonId) {
		ViewButtonRowMapper rowmap = new ViewButtonRowMapper();
		String sql = "select * from pws_view_button where view_button_id=? ";
		this.logger.info(sql);
		List list = this.getJdbcTemplate().query(sql, new Object[]{viewButtonId}, rowmap);
		if(list!=null && list.size() >0){
			return (ViewButton)list.get(0);
		}
		return null;
	}

	/**
	 * Rewrites every column except view_button_id and view_id, so an update cannot move a button
	 * to another view. The id is the last parameter because it binds the where clause.
	 */
	@Override
	public void updateViewButton(ViewButton vb) {
		String sql = "update pws_view_button set button_no=?,button_type=?,"
				+ "css_style=?,button_name=?,sort=?,js_content=?,css=?,description=? where view_button_id=?";   
		Object[] params = new Object[]{
				vb.getButtonNo(),
				vb.getButtonType(),
				vb.getCssStyle(),
				vb.getButtonName(),
				vb.getSort(),
				vb.getJscontent(),
				vb.getCss(),
				vb.getDescription(),
				vb.getViewButtonId()};
		this.logger.info(sql);
		this.getJdbcTemplate().update(sql, params);
	}

	
	
}
