/*
 * Maps a full form_column row to a FormColumn. Links to other records come back as stubs that hold
 * only an id: the owning form, the referenced form, and the reference and display columns. The
 * is_* flags and length are ints, so SQL NULL in any of them reads as 0.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FormColumnRowMapper implements FieldMapper {

	public Object mapRow(ResultSet rs, int i) throws SQLException {
		FormColumn formColumn = new FormColumn();
		formColumn.setFormColumnId(rs.getString("form_column_id"));
		Form form = new Form();
		form.setFormId(rs.getString("form_id"));
		formColumn.setForm(form);
		formColumn.setColumnName(rs.getString("column_name"));
		formColumn.setColumnCode(rs.getString("column_code"));
		formColumn.setJscontent(rs.getString("js_content"));
		formColumn.setIsDisplay(rs.getInt("is_display"));
		formColumn.setCss(rs.getString("css"));
		formColumn.setFormat(rs.getString("format"));
		formColumn.setColumnType(rs.getString("column_type"));
		formColumn.setIsRead(rs.getInt("is_read"));
		formColumn.setPageType(rs.getString("page_type"));
		formColumn.setColumnNo(rs.getString("column_no"));
		formColumn.setDefaultValue(rs.getString("default_value"));
		formColumn.setIsSort(rs.getInt("is_sort"));
		formColumn.setIsMust(rs.getInt("is_must"));
		formColumn.setCreateTime(rs.getDate("create_time"));
		formColumn.setLength(rs.getInt("length"));
		formColumn.setCssStyle(rs.getString("css_style"));
		formColumn.setIsPrimaryKey(rs.getInt("is_primary_key"));
		String referanceColumn = rs.getString("referance_column");
		String displayColumn = rs.getString("display_column");
		// Both column stubs and the referenced-form stub are built for every row, even when their
		// ids are NULL. Callers must therefore test the stub's id, not the stub itself, to tell
		// whether a reference exists.
		FormColumn referanceColumnObj = new FormColumn();
		FormColumn displayColumnObj = new FormColumn();
		Form form1 = new Form();
		referanceColumnObj.setFormColumnId(referanceColumn);
		displayColumnObj.setFormColumnId(displayColumn);
		form1.setFormId(rs.getString("referance_form_id"));
		formColumn.setReferanceColumn(referanceColumnObj);
		formColumn.setDisplayColumn(displayColumnObj);
		formColumn.setReferanceForm(form1);
		formColumn.setIsPrimaryKey(rs.getInt("is_primary_key"));
		// The relation type is read from the column labelled relative_type.
		formColumn.setRelationType(rs.getInt("relative_type"));
		return formColumn;
	}
	
}
