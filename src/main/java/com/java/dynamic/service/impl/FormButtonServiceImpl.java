/*
 * Manages form buttons through an injected FormButtonDao. Each save assigns a new UUID and
 * creation time, so both the map-based batch save and the single save insert new buttons, even
 * when the buttons passed in already carry ids. Changes to existing buttons go through
 * updateFormButton. Deletion by form loads the form's buttons and deletes them one at a time.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.FormButtonDao;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormButton;
import com.java.dynamic.service.FormButtonService;
import com.java.dynamic.utils.UUIDUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 模板按钮ServiceImpl
 */
public class FormButtonServiceImpl extends DynamicServiceImpl implements FormButtonService{

	private FormButtonDao formButtonDao;
	
	public FormButtonDao getFormButtonDao() {
		return formButtonDao;
	}

	public void setFormButtonDao(FormButtonDao formButtonDao) {
		this.formButtonDao = formButtonDao;
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormButtonService#saveFormButton()
	 *
	 *      @param map
	 *      @param form
	 */
	@Override
	public void saveFormButton(Map<String, FormButton> map,Form form)
	{
		// Map keys are ignored; each value is attached to the given form and inserted through the
		// single-button save.
		if(map!=null&&!map.isEmpty())
		{
			Iterator<String> iterator = map.keySet().iterator();
			while(iterator.hasNext())
			{
				String key = iterator.next();
				FormButton fb = map.get(key);
				fb.setForm(form);
				saveFormButton(fb);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormButtonService#saveFormButton()
	 *
	 *      @param formButton
	 */
	@Override
	public void saveFormButton(FormButton formButton)
	{
		if(formButton!=null)
		{
			// Any id already on the button is overwritten, so this is an insert path only.
			formButton.setFormButtonId(UUIDUtil.getUUID());
			formButton.setCreateTime(new Date());
			formButtonDao.saveFormButton(formButton);
		}
		
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormButtonService#deleteFormButtonByFormId()
	 *
	 *      @param formId
	 */
	@Override
	public void deleteFormButtonByFormId(String formId)
	{
		// When the form has no buttons, or the DAO returns null, nothing is deleted.
		List<FormButton> lst = formButtonDao.getFormButtonByFormId(formId);
		
		if(lst!=null&&!lst.isEmpty())
		{
			for(int i=0;i<lst.size();i++)
			{
				FormButton fb = lst.get(i);
				formButtonDao.deleteFormButton(fb);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormButtonService#getFormButtonById()
	 *
	 *      @param formButtonId
	 *      @return
	 */
	@Override
	public FormButton getFormButtonById(String formButtonId) {
		return formButtonDao.getFormButtonById(formButtonId);
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormButtonService#updateFormButton()
	 *
	 *      @param formButton
	 */
	@Override
	public void updateFormButton(FormButton formButton){
		// Passes the button as given; unlike save, its id and creation time are kept.
		formButtonDao.updateFormButton(formButton);
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormButtonService#getFormButtonByFormId()
	 *
	 *      @param formId
	 *      @return
	 */
	@Override
	public List<FormButton> getFormButtonByFormId(String formId)
	{
		return formButtonDao.getFormButtonByFormId(formId);
	}
}
