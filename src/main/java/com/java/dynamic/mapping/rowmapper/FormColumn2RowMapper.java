/*
 * Maps a row by column position, not label. The select list must therefore return, in exactly this
 * order: id, form name, column name, code, type, length and default value.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FormColumn2RowMapper implements FieldMapper {

	public Object mapRow(ResultSet rs, int i) throws SQLException {
		FormColumn formColumn=new FormColumn();
		formColumn.setFormColumnId(rs.getString(1));
		Form f=new Form();
		// The Form stub gets its name, not its id, from position 2.
		f.setName(rs.getString(2));
		formColumn.setForm(f);
		formColumn.setColumnName(rs.getString(3));
		formColumn.setColumnCode(rs.getString(4));
		formColumn.setColumnType(rs.getString(5));
		// Length reads 0 when the column is SQL NULL.
		formColumn.setLength(rs.getInt(6));
		formColumn.setDefaultValue(rs.getString(7));
		return formColumn;
	}
	
	
}
