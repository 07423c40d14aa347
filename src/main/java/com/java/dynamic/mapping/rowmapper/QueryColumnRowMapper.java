/*
 * Maps a query column row to a QueryColumn. It links by stub to its form column, its query table
 * and its view, and to an attached form and an attached view. Each stub holds only an id. The
 * display, current, parent and display-column flags and the sort value are ints, so SQL NULL in
 * any of them reads as 0.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.QueryColumn;
import com.java.dynamic.po.QueryTable;
import com.java.dynamic.po.View;

import java.sql.ResultSet;
import java.sql.SQLException;

public class QueryColumnRowMapper implements FieldMapper {

	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		QueryColumn queryColumn = new QueryColumn();
		// The attached form and attached view stubs are built for every row, whatever attach_type
		// holds. Unused attachments show up as stubs with null ids.
		Form form = new Form();
		form.setFormId(rs.getString("attach_form"));
		View view = new View();
		view.setViewId(rs.getString("attach_view"));
		FormColumn column = new FormColumn();
		column.setFormColumnId(rs.getString("form_column_id"));
		queryColumn.setAttachForm(form);
		queryColumn.setAttachType(rs.getInt("attach_type"));
		queryColumn.setAttachView(view);
		queryColumn.setFormColumn(column);
		queryColumn.setIsCurrentColumn(rs.getInt("is_current_column"));
		queryColumn.setIsDisplay(rs.getInt("is_display"));
		queryColumn.setIsDisplayColumn(rs.getInt("is_display_column"));
		queryColumn.setIsParentColumn(rs.getInt("is_parent_column"));
		queryColumn.setJscontent(rs.getString("js_content"));
		queryColumn.setQueryColumnId(rs.getString("query_column_id"));
		QueryTable queryTable = new QueryTable();
		queryTable.setQueryTableId(rs.getString("query_table_id"));
		queryColumn.setQueryTable(queryTable);
		queryColumn.setSort(rs.getInt("sort"));
		// view_id gets its own View stub, separate from the attach_view stub. The two may differ.
		View v = new View();
		v.setViewId(rs.getString("view_id"));
		queryColumn.setView(v);
		return queryColumn;
	}

}
