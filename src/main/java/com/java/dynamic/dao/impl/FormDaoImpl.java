/*
 * Reads and writes pws_form rows and their pws_form_column rows through the JDBC template
 * inherited from DynamicDaoImpl. Each query builds a fresh row mapper that turns result rows into
 * Form or FormColumn objects. Forms make a tree through the parent column: the row with a null
 * parent is the root, getSubForm goes one level down, and the paging queries leave the root out by
 * requiring a non-null parent. Paging comes in pairs, a count query and a page query that build
 * the same optional name and category filters, so a caller can size the pager and then fetch one
 * page. Writes take a fully populated Form and bind its fields by position.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.FormDao;
import com.java.dynamic.mapping.rowmapper.FormColumnRowMapper;
import com.java.dynamic.mapping.rowmapper.FormRowMapper;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormCategory;
import com.java.dynamic.po.FormColumn;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class FormDaoImpl extends DynamicDaoImpl implements FormDao {
	Logger logger = Logger.getLogger(DDLDaoImpl.class);
	
	@Override
	public List<Form> getFormPageList(Form form) {
		FormRowMapper formRowMapper = new FormRowMapper();
		String sql = "select * from pws_form order by create_time";
		logger.info(sql);
		return this.getJdbcTemplate().query(sql, formRowMapper);
	}

	/**
	 * Returns the first row for the id, or null when none match; if an id were stored twice, only
	 * the first row the database returns is used.
	 */
	@Override
	public Form getFormById(String formId) {
		FormRowMapper formRowMapper = new FormRowMapper();
		String sql = "select * from pws_form where form_id=?";
		logger.info(sql);
		List<Form> forms = this.getJdbcTemplate().query(sql,new Object[]{formId}, formRowMapper);
		if (forms!=null&&forms.size()>0) 
			return forms.get(0);
		else 
			return null;
	}

	/**
	 * The root is the form whose parent column is null; with several such rows the first one
	 * returned is taken, and with none the result is null.
	 */
	@Override
	public Form getRootForm() {
		FormRowMapper formRowMapper = new FormRowMapper();
		String sql = "select * from pws_form where parent is null";
		logger.info(sql);
		List<Form> forms = this.getJdbcTemplate().query(sql, formRowMapper);
		if (forms!=null&&forms.size()>0) 
			return forms.get(0);
		else 
			return null;
	}

	@Override
	public List<Form> getSubForm(String parentId) {
		FormRowMapper formRowMapper = new FormRowMapper();
		String sql = "select * from pws_form where parent = ? ";
		logger.info(sql);
		return this.getJdbcTemplate().query(sql, new String[]{parentId}, formRowMapper);
	}

	/**
	 * Binds seventeen values in the same order as the column list. getParent, getTemplate and
	 * getFormCategory are dereferenced directly, so all three must be non-null before calling. An
	 * empty action string is written as NULL instead of an empty value.
	 */
	@Override
	public void saveForm(Form form) {
		String sql = "insert into pws_form(form_id,parent,template_id,form_category_id,form_name,description,table_code,js_content,action,post,css_style,form_no,enctype,create_time,css,redirect_type,redirect) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		logger.info(sql);
		Object[] paras = new Object[]{form.getFormId(),form.getParent().getFormId(),form.getTemplate().getTemplateId(),
				form.getFormCategory().getFormCategoryId(),form.getName(),form.getDescription(),form.getTableCode(),
				form.getJscontent(),"".equals(form.getAction())?null:form.getAction(),form.getPost(),form.getCssStyle(),form.getFormNo(),
				form.getEnctype(),form.getCreateTime(),form.getCss(),form.getRedirectType(),form.getRedirect()};
		this.getJdbcTemplate().update(sql, paras);
	}

	@Override
	public void deleteForm(Form form) {
		String sql = "delete from pws_form where form_id = ? ";
		logger.info(sql);
		this.getJdbcTemplate().update(sql, new String[]{form.getFormId()});
	}

	/**
	 * Unlike saveForm, create_time is not written, and form_id moves to the end of the array to
	 * fill the WHERE placeholder; the same non-null parent, template and category and the
	 * empty-action rule apply.
	 */
	@Override
	public void updateForm(Form form) {
		String sql = "update pws_form set parent=?,template_id=?,form_category_id=?,form_name=?,description=?,table_code=?,js_content=?,action=?,post=?,css_style=?,form_no=?,enctype=?,css=?,redirect_type=?,redirect=? where form_id=? ";
		logger.info(sql);
		Object[] paras = new Object[]{form.getParent().getFormId(),form.getTemplate().getTemplateId(),
				form.getFormCategory().getFormCategoryId(),form.getName(),form.getDescription(),form.getTableCode(),
				form.getJscontent(),"".equals(form.getAction())?null:form.getAction(),form.getPost(),form.getCssStyle(),form.getFormNo(),
				form.getEnctype(),form.getCss(),form.getRedirectType(),form.getRedirect(),form.getFormId()};
		this.getJdbcTemplate().update(sql, paras);
	}

	// ====================================PAGER==============================================
	@Override
	public int getFormTotalRows(Form form) {
		List<Object> paras = new ArrayList<Object>();
		String sql = "select count(*) from pws_form where parent is not null";
		// The name filter is a substring match, so a name of "order" binds "%order%"; a null form
		// or a null or empty name counts every non-root form.
		if (form!=null&&form.getName()!=null&&!"".equals(form.getName())) {
			sql += " and form_name like ? ";
			paras.add("%"+form.getName()+"%");
		}
		logger.info(sql);
		return this.getJdbcTemplate().queryForInt(sql,paras.toArray());
	}

	@Override
	public List<Form> getFormPageList(int offset, int pageSize, Form form) {
		FormRowMapper formRowMapper = new FormRowMapper();
		List<Object> paras = new ArrayList<Object>();
		String sql = "select * from pws_form  where parent is not null";
		if (form!=null&&form.getName()!=null&&!"".equals(form.getName())) {
			sql += " and form_name like ? ";
			paras.add("%"+form.getName()+"%");
		}
		// MySQL-style LIMIT offset,count: offset 20 with pageSize 10 returns the 21st to 30th
		// matching rows; no ORDER BY is added, so row order across pages is whatever the database
		// returns.
		sql += " limit ?,?";
		paras.add(offset);
		paras.add(pageSize);
		return this.getJdbcTemplate().query(sql, paras.toArray(), formRowMapper);
	}

	@Override
	public List<Form> getFormPageList(int offset, int pageSize, Form form,
			FormCategory formCategory) {
		FormRowMapper formRowMapper = new FormRowMapper();
		List<Object> paras = new ArrayList<Object>();
		String sql = "select * from pws_form  where parent is not null";
		if (form!=null&&form.getName()!=null&&!"".equals(form.getName())) {
			sql += " and form_name like ? ";
			paras.add("%"+form.getName()+"%");
		}
		if (formCategory!=null&&formCategory.getFormCategoryId()!=null&&!"".equals(formCategory.getFormCategoryId())) {
			sql += " and form_category_id = ? ";
			paras.add(formCategory.getFormCategoryId());
		}
		// A negative offset drops the LIMIT clause, so for example offset -1 returns every
		// matching non-root form in one list.
		if (offset >= 0) {
			sql += " limit ?,?";
			paras.add(offset);
			paras.add(pageSize);
		}
		return this.getJdbcTemplate().query(sql, paras.toArray(), formRowMapper);
	}

	/**
	 * Adds the same filters, in the same order, as the category-aware getFormPageList, so the
	 * total matches the rows that method pages through even though the two take their arguments in
	 * a different order.
	 */
	@Override
	public int getFormTotalRows(FormCategory formCategory,Form form) {
		List<Object> paras = new ArrayList<Object>();
		String sql = "select count(*) from pws_form where parent is not null";
		if (form!=null&&form.getName()!=null&&!"".equals(form.getName())) {
			sql += " and form_name like ? ";
			paras.add("%"+form.getName()+"%");
		}
		if (formCategory!=null&&formCategory.getFormCategoryId()!=null&&!"".equals(formCategory.getFormCategoryId())) {
			sql += " and form_category_id = ? ";
			paras.add(formCategory.getFormCategoryId());
		}
		logger.info(sql);
		return this.getJdbcTemplate().queryForInt(sql,paras.toArray());
	}

	@Override
	public List<FormColumn> getFormColumnByFormId(String formId) {
		FormColumnRowMapper formRowMapper = new FormColumnRowMapper();
		// Columns come back in ascending is_sort order.
		String sql = "select * from pws_form_column where form_id=? order by is_sort";
		logger.info(sql);
		return this.getJdbcTemplate().query(sql,new String[]{formId}, formRowMapper);
	}

	@Override
	public FormColumn getPrimaryKey(Form form) {
		FormColumnRowMapper formColumnRowMapper = new FormColumnRowMapper();
		
		// A result comes back only when exactly one column of the form has is_primary_key = 1; no
		// flagged column and several flagged columns both give null.
		List<FormColumn> formColumns = this.getJdbcTemplate().query("select * from pws_form_column where form_id=? and is_primary_key = ?",new Object[]{form.getFormId(),1},formColumnRowMapper);
		if (formColumns!=null&&formColumns.size()==1) 
			return formColumns.get(0);
		else 
			return null;
	}
	
	@Override
	public List getFormByCategoryId(String formCategoryId){
		FormRowMapper formRowMapper = new FormRowMapper();
		
		return this.getJdbcTemplate().query("select * from pws_form where form_category_id = ?",new Object[]{formCategoryId},formRowMapper);
	}

	@Override
	public int getFormCountByTemplateId(String templateId) {
		// A non-zero count means at least one form still references the template id.
		return this.getJdbcTemplate().queryForInt("select count(*) from pws_form where template_id = ? ",new String[]{templateId});
	}
	
	@Override
	public int getFormCountByReturn(String returnId){
		// Counts forms whose redirect_type is 1 and whose redirect column equals the given id.
		return this.getJdbcTemplate().queryForInt("select count(*) from pws_form where redirect_type = 1 and redirect = ? ",new String[]{returnId});
	}
}
