/*
 * Copies eight string columns of a form variable row into a FormVariable. It builds no nested
 * objects.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.FormVariable;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FormVariableRowMapper implements FieldMapper {

	@Override
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		FormVariable formVariable = new FormVariable();
		formVariable.setVariableId(rs.getString("variable_id"));
		formVariable.setSelectName(rs.getString("select_name"));
		// Reference table, reference field and show field are kept as plain strings. They are not
		// resolved into stubs the way the other mappers resolve ids.
		formVariable.setReferenceTable(rs.getString("reference_table"));
		formVariable.setReferenceField(rs.getString("reference_field"));
		formVariable.setShowField(rs.getString("show_field"));
		formVariable.setJs(rs.getString("js"));
		formVariable.setDescription(rs.getString("description"));
		formVariable.setVariableName(rs.getString("variable_name"));
		return formVariable;
	}

}
