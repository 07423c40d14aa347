/*
 * Stores the column definitions of dynamic forms in pws_form_column. These include display
 * settings, type, length and default value, plus links to a referenced column, a referenced form
 * and a display column. Inserts and updates reduce those linked objects to their ids, and reads
 * map rows back with FormColumnRowMapper. The paged list joins pws_form to bring in the form name
 * and uses FormColumn2RowMapper for that narrower row. The paged list and the total count apply
 * the same filters.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.FormColumnDao;
import com.java.dynamic.mapping.rowmapper.FormColumn2RowMapper;
import com.java.dynamic.mapping.rowmapper.FormColumnRowMapper;
import com.java.dynamic.mapping.rowmapper.FormVariableRowMapper;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.FormVariable;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class FormColumnDaoImpl extends DynamicDaoImpl implements FormColumnDao {
	Logger logger = Logger.getLogger(DDLDaoImpl.class);
	@Override
	public void saveFormColumn(FormColumn formColumn) {
		String sql = "insert into pws_form_column(form_column_id,form_id,column_name,column_code,js_content,is_display,css,format,column_type,is_read,page_type,column_no,default_value,is_sort,is_must,create_time,length,css_style,is_primary_key,referance_column,referance_form_id,display_column,relative_type) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		logger.info(sql);
		// The 23 values must line up with the 23 columns of the insert. The form must be set,
		// because its id fills form_id. Any of the three links may be null and is then stored as
		// null.
		Object args [] = {
				formColumn.getFormColumnId(),formColumn.getForm().getFormId(),formColumn.getColumnName(),
				formColumn.getColumnCode(),formColumn.getJscontent(),formColumn.getIsDisplay(),
				formColumn.getCss(),formColumn.getFormat(),formColumn.getColumnType(),
				formColumn.getIsRead(),formColumn.getPageType(),formColumn.getColumnNo(),
				formColumn.getDefaultValue(),formColumn.getIsSort(),formColumn.getIsMust(),
				formColumn.getCreateTime(),formColumn.getLength(),formColumn.getCssStyle(),
				formColumn.getIsPrimaryKey(),
				formColumn.getReferanceColumn()==null?null:formColumn.getReferanceColumn().getFormColumnId(),
				formColumn.getReferanceForm()==null?null:formColumn.getReferanceForm().getFormId(),
				formColumn.getDisplayColumn()==null?null:formColumn.getDisplayColumn().getFormColumnId(),
				formColumn.getRelationType()
		};
		getJdbcTemplate().update(sql,args );
	}

	/**
	 * Runs the same query as getFormColumnByFormId but takes the form object, so aForm must be
	 * non-null.
	 */
	public List<FormColumn> getFormColumnList(Form aForm) {
		FormColumnRowMapper rm = new FormColumnRowMapper();
		String sql = "select * from pws_form_column where form_id=?";
		return getJdbcTemplate().query(sql, new Object[] {aForm.getFormId()},rm);
	}
	
	@Override
	public List<FormColumn> getFormColumnByFormId(String formId) {
		FormColumnRowMapper rm = new FormColumnRowMapper();
		String sql = "select * from pws_form_column where form_id=?";
		return getJdbcTemplate().query(sql, new Object[] {formId},rm);
	}

	@Override
	public FormColumn getFormColumnById(String formColumnId) {
		FormColumnRowMapper rm = new FormColumnRowMapper();
		String sql = "select * from pws_form_column where form_column_id=?";
		List<FormColumn> list = getJdbcTemplate().query(sql,new Object []{formColumnId}, rm);
		// When rows match, the first one is returned. An unknown id gives null.
		if(list!=null&&list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}

	@Override
	public void deleteFormColumn(FormColumn formColumn) {
		String sql = "delete from pws_form_column where form_column_id=?";
		getJdbcTemplate().update(sql,new String[] {formColumn.getFormColumnId()});
	}

	@Override
	public List<FormColumn> getFormColumnPageList(int currentPage, int rows,
			Form form, FormColumn column) {
		FormColumn2RowMapper rm2 = new FormColumn2RowMapper();
		List params = new ArrayList();
		// Only the fields shown in a list row are selected, with the form name taken from the
		// join. That narrower row is why FormColumn2RowMapper is used instead of the full mapper.
		String sql = "select fc.form_column_id,f.form_name,fc.column_name,fc.column_code,fc.column_type,fc.length,fc.default_value from pws_form_column fc inner join pws_form f on f.form_id = fc.form_id where 1=1 ";
		// Both filters match a substring: a form name of "order" binds "%order%". A null or empty
		// value adds no filter.
		if(form!=null && form.getName()!=null && !"".equals(form.getName())){
			sql += " and f.form_name like ? ";
			params.add("%"+form.getName()+"%");
		}
		if(column!=null && column.getColumnName()!=null && !"".equals(column.getColumnName())){
			sql+=" and fc.column_name like ? ";
			params.add("%"+column.getColumnName()+"%");
		}
		// A negative currentPage returns every match. Otherwise currentPage is the row offset and
		// rows the row count: 0 and 15 give the first fifteen rows.
		if (currentPage >= 0) {
			sql+=" limit ?,?";
			params.add(currentPage);
			params.add(rows);
		}
		return getJdbcTemplate().query(sql, params.toArray(),rm2);
	}

	@Override
	public int getFormColumnTotalRows(Form form, FormColumn column) {
		FormColumnRowMapper rm = new FormColumnRowMapper();
		List params = new ArrayList();
		// Uses the same inner join as the paged query. Columns whose form_id has no row in
		// pws_form are left out of both the page and the count.
		String sql = "select count(*) from pws_form_column fc inner join pws_form f on f.form_id = fc.form_id where 1=1 ";
		if(form!=null && form.getName()!=null && !"".equals(form.getName())){
			sql += " and f.form_name like ? ";
			params.add("%"+form.getName()+"%");
		}
		if(column!=null && column.getColumnName()!=null && !"".equals(column.getColumnName())){
			sql+=" and fc.column_name like ? ";
			params.add("%"+column.getColumnName()+"%");
		}
		
		return getJdbcTemplate().queryForInt(sql, params.toArray());
	}

	@Override
	public void updateFormColumn(FormColumn column) {
		// Every field but the id is rewritten, including form_id and create_time, so the caller
		// must pass a fully loaded column with its form set. The id is bound last, for the where
		// clause.
		String sql = "update pws_form_column set form_id=?,column_name=?,column_code=?,js_content=?,is_display=?,css=?,format=?,column_type=?,is_read=?,page_type=?,column_no=?,default_value=?,is_sort=?,is_must=?,create_time=?,length=?,css_style=?,is_primary_key=?,referance_column=?,referance_form_id=?,display_column=?,relative_type=? where form_column_id=? ";
		logger.info(sql);
		getJdbcTemplate().update(sql, new Object []{
			column.getForm().getFormId(),column.getColumnName(),column.getColumnCode(),column.getJscontent(),column.getIsDisplay(),column.getCss(),
			column.getFormat(),column.getColumnType(),column.getIsRead(),column.getPageType(),column.getColumnNo(),column.getDefaultValue(),
			column.getIsSort(),column.getIsMust(),column.getCreateTime(),column.getLength(),
			column.getCssStyle(),column.getIsPrimaryKey(),
		    column.getReferanceColumn()==null?null:column.getReferanceColumn().getFormColumnId(),
			column.getReferanceForm()==null?null:column.getReferanceForm().getFormId(),
					column.getDisplayColumn()==null?null:column.getDisplayColumn().getFormColumnId(),
							column.getRelationType(),
			column.getFormColumnId()
		});
	}

	@Override
	public List<FormVariable> getFormVariableList() {
		FormVariableRowMapper rm = new FormVariableRowMapper();
		String sql = "select * from pws_variable p ";
		// Reads every row of pws_variable, with no filter and no parameters.
		return getJdbcTemplate().query(sql, new Object[]{}, rm);
	}

	@Override
	public List<FormColumn> getReferanceColumns(String formColumnId) {
		FormColumnRowMapper rm = new FormColumnRowMapper();
		// Finds the columns whose referance_column holds the given id, that is, the columns that
		// refer to this one.
		String sql = "select * from pws_form_column fc where fc.referance_column=? ";
		return getJdbcTemplate().query(sql, new String[]{formColumnId}, rm);
	}

}
