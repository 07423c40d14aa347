/*
 * Saves, updates, deletes and looks up form buttons in pws_form_button through the inherited
 * JdbcTemplate, logging the SQL text before each statement runs. FormButtonRowMapper turns rows
 * into FormButton objects. A button belongs to its form through the form_id column.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.FormButtonDao;
import com.java.dynamic.mapping.rowmapper.FormButtonRowMapper;
import com.java.dynamic.po.FormButton;

import java.util.List;

import org.apache.log4j.Logger;

public class FormButtonDaoImpl extends DynamicDaoImpl implements FormButtonDao {
	Logger logger = Logger.getLogger(DDLDaoImpl.class);
	@Override
	public void saveFormButton(FormButton formButton) {
		String sql = "insert into pws_form_button(form_button_id,form_id,button_no,button_type,css_style,button_name,sort,create_time,js_content,css)values(?,?,?,?,?,?,?,?,?,?)";
		// The button's form must be set, because its id fills form_id. The values follow the order
		// of the column list.
		Object args[] = {
				formButton.getFormButtonId(),formButton.getForm().getFormId(),
				formButton.getButtonNo(),formButton.getButtonType(),
				formButton.getCssStyle(),formButton.getButtonName(),
				formButton.getSort(),formButton.getCreateTime(),
				formButton.getJscontent(),formButton.getCss()
		};
		logger.info(sql);
		getJdbcTemplate().update(sql, args);
	}

	@Override
	public void deleteFormButton(FormButton formButton) {
		String sql = "delete from pws_form_button where form_button_id = ?";
		logger.info(sql);
		getJdbcTemplate().update(sql, new String[]{formButton.getFormButtonId()});
	}

	@Override
	public List<FormButton> getFormButtonByFormId(String formId) {
		FormButtonRowMapper rm = new FormButtonRowMapper();
		String sql = "select * from pws_form_button where form_id=? ";
		logger.info(sql);
		return getJdbcTemplate().query(sql,new Object[]{formId},rm);
	}
	public FormButton getFormButtonById(String buttonId){
		FormButtonRowMapper rm = new FormButtonRowMapper();
		String sql = "select * from pws_form_button where form_button_id=? ";
		logger.info(sql);
		// When rows match, the first one is returned. An unknown id gives null.
		List<FormButton> list = getJdbcTemplate().query(sql,new Object[]{buttonId},rm);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}else{
			return null;
		}	
	}
	@Override
	public void updateFormButton(FormButton formButton) {
		String sql = "update pws_form_button set button_no=?,button_type=?,css_style=?,button_name=?,sort=?,js_content=?,css=? where form_button_id=?";
		// form_id and create_time are not in the set list, so an update never moves a button to
		// another form or changes its creation time. The id is bound last, for the where clause.
		Object args[] = {
				formButton.getButtonNo(),formButton.getButtonType(),
				formButton.getCssStyle(),formButton.getButtonName(),
				formButton.getSort(),formButton.getJscontent(),
				formButton.getCss(),
				formButton.getFormButtonId()

		};
		logger.info(sql);
		getJdbcTemplate().update(sql, args);
	}

}
