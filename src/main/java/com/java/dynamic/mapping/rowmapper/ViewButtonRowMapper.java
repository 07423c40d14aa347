/*
 * Maps one result row, read by column label, to a ViewButton whose owning View is a stub holding
 * only view_id.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewButton;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ViewButtonRowMapper implements FieldMapper {

	@Override
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		ViewButton s = new ViewButton();
		s.setViewButtonId(rs.getString("view_button_id"));
		View v = new View();
		v.setViewId(rs.getString("view_id"));
		s.setView(v);
		s.setButtonNo(rs.getString("button_no"));
		s.setButtonType(rs.getString("button_type"));
		s.setJscontent(rs.getString("js_content"));
		s.setCssStyle(rs.getString("css_style"));
		s.setButtonName(rs.getString("button_name"));
		// getInt gives 0 when sort is SQL NULL, so an unset sort and an explicit 0 look the same.
		s.setSort(rs.getInt("sort"));
		s.setCssStyle(rs.getString("css_style"));
		s.setCss(rs.getString("css"));
		s.setDescription(rs.getString("description"));
		return s;
	}
}
