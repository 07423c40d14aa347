/*
 * Manages form column definitions through FormColumnDao, and consults QueryColumnService before a
 * delete so that columns used by a view are kept. A single delete returns a message, or null when
 * there is nothing to delete; the list-based and id-based deletes gather those messages line by
 * line. Two update paths copy fields from a submitted column onto the stored one: a full copy, and
 * a narrower one limited to display and validation settings.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.FormColumnDao;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.FormVariable;
import com.java.dynamic.service.FormColumnService;
import com.java.dynamic.service.QueryColumnService;
import com.java.dynamic.utils.UUIDUtil;
import com.java.ec.common.PageSortModel;

import java.util.Date;
import java.util.List;

/**
 * 表单列ServiceImpl
 */
public class FormColumnServiceImpl extends DynamicServiceImpl implements FormColumnService{

	private FormColumnDao formColumnDao;

	/**
	 * Must be set before deleteFormColumn is called; a non-empty result from its getFormColumn
	 * blocks a delete.
	 */
	private QueryColumnService queryColumnService;
	
	/**
	 * @return the formColumnDao
	 */
	public FormColumnDao getFormColumnDao() {
		return formColumnDao;
	}

	/**
	 * @param formColumnDao the formColumnDao to set
	 */
	public void setFormColumnDao(FormColumnDao formColumnDao) {
		this.formColumnDao = formColumnDao;
	}
	
	public QueryColumnService getQueryColumnService() {
		return queryColumnService;
	}
	
	public void setQueryColumnService(QueryColumnService queryColumnService) {
		this.queryColumnService = queryColumnService;
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormColumnService#saveFormColumn()
	 *
	 *      @param formColumn
	 */
	@Override
	public void saveFormColumn(FormColumn formColumn){
		// A new UUID and creation time are assigned on each save, replacing any the caller set.
		formColumn.setCreateTime(new Date());
		formColumn.setFormColumnId(UUIDUtil.getUUID());
		formColumnDao.saveFormColumn(formColumn);
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormColumnService#getFormColumnByFormId()
	 *
	 *      @param formId
	 *      @return
	 */
	@Override
	public List<FormColumn> getFormColumnByFormId(String formId){
		return formColumnDao.getFormColumnByFormId(formId);
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormColumnService#deleteFormColumn()
	 *
	 *      @param formColumn
	 *      @return
	 */
	@Override
	public String deleteFormColumn(FormColumn formColumn){
		
		if(formColumn!=null&&formColumn.getFormColumnId()!=null)
		{
			// The reference check runs before the column is reloaded by id. The stored copy, not
			// the argument, supplies the name in messages and is the one deleted.
			List<?> queryColumn = queryColumnService.getFormColumn(formColumn);
			FormColumn fc = getFormColumnById(formColumn.getFormColumnId());
			if(fc==null)
			{
				return null;
			}
			
			if(queryColumn!=null&&queryColumn.size()>0)
			{
				return "对不起，"+fc.getColumnName()+"列被视图引用，不能删除！";
			}
			
			formColumnDao.deleteFormColumn(fc);
			return "删除列"+fc.getColumnName()+"成功!";
		}
		
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormColumnService#deleteFormColumn()
	 *
	 *      @param lst
	 *      @return
	 */
	@Override
	public String deleteFormColumn(List<FormColumn> lst)
	{
		
		String result = "";
		if(lst!=null&&!lst.isEmpty())
		{	int fcc = lst.size();
			for(int i=0;i<fcc;i++)
			{
				// A null result from the single delete is appended as the text null.
				result+=(deleteFormColumn(lst.get(i))+"\n");
			}
		}
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormColumnService#getFormColumnPageList()
	 *
	 *      @param form
	 *      @param formColumn
	 *      @param pageSortModel
	 *      @return
	 */
	@Override
	public List<FormColumn> getFormColumnPageList(Form form,FormColumn formColumn, PageSortModel pageSortModel){
		int totalRows = formColumnDao.getFormColumnTotalRows(form,formColumn);
		pageSortModel.setTotalRows(totalRows);
		// -1 and 0 are passed when all rows are requested; the total row count is set on the model
		// first.
		int start=-1;
		int size=0;
		if(!pageSortModel.isAll()){
			start=pageSortModel.getRowStart();
			size=pageSortModel.getPageSize();
		}
		
		return formColumnDao.getFormColumnPageList(start,size,form,formColumn);
	}

	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormColumnService#deleteFormColumnByIds()
	 *
	 *      @param lst
	 *      @return
	 */
	@Override
	public String deleteFormColumnByIds(List<String> lst)
	{
		
		String result = "";
		if(lst!=null&&!lst.isEmpty())
		{	int fcc = lst.size();
			for(int i=0;i<fcc;i++)
			{
				FormColumn fc = new FormColumn();
				String id = lst.get(i);
				fc.setFormColumnId(id);
				// Only ids found by the DAO are deleted; a missing id adds no line.
				fc = formColumnDao.getFormColumnById(id);
				
				if(fc!=null)
				{
					result+=(deleteFormColumn(fc)+"\n");
				}
			}
		}
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormColumnService#getFormColumnById()
	 *
	 *      @param formColumnId
	 *      @return
	 */
	@Override
	public FormColumn getFormColumnById(String formColumnId) {
		return formColumnDao.getFormColumnById(formColumnId);
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormColumnService#updateFormColumn()
	 *
	 *      @param fc
	 */
	@Override
	public void updateFormColumn(FormColumn fc){
		// The id must refer to a stored column. Every listed field, including code, type, length,
		// key and relation settings, is overwritten from the argument, null values included, and
		// the stored object is then saved.
		FormColumn f = formColumnDao.getFormColumnById(fc.getFormColumnId());
		
		f.setColumnCode(fc.getColumnCode());
		f.setColumnName(fc.getColumnName());
		f.setColumnNo(fc.getColumnNo());
		f.setColumnType(fc.getColumnType());
		f.setCss(fc.getCss());
		f.setCssStyle(fc.getCssStyle());
		f.setDefaultValue(fc.getDefaultValue());
		f.setDisplayColumn(fc.getDisplayColumn());
		f.setForm(fc.getForm());
		f.setFormat(fc.getFormat());
		f.setIsDisplay(fc.getIsDisplay());
		f.setIsMust(fc.getIsMust());
		f.setIsPrimaryKey(fc.getIsPrimaryKey());
		f.setIsRead(fc.getIsRead());
		f.setIsSort(fc.getIsSort());
		f.setJscontent(fc.getJscontent());
		f.setLength(fc.getLength());
		f.setPageType(fc.getPageType());
		f.setReferanceColumn(fc.getReferanceColumn());
		f.setReferanceForm(fc.getReferanceForm());
		f.setRelationType(fc.getRelationType());
		
		formColumnDao.updateFormColumn(f);
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormColumnService#updateFormColumnIsRun()
	 *
	 *      @param fc
	 */
	@Override
	public void updateFormColumnIsRun(FormColumn fc){
		// Only the name, format, default, required, display, read, css, sort, style and script
		// fields change; code, type, length, key, form and relation settings keep their stored
		// values.
		FormColumn f = formColumnDao.getFormColumnById(fc.getFormColumnId());
		
		f.setColumnName(fc.getColumnName());
		f.setFormat(fc.getFormat());
		f.setDefaultValue(fc.getDefaultValue());
		f.setIsMust(fc.getIsMust());
		f.setIsDisplay(fc.getIsDisplay());
		f.setIsRead(fc.getIsRead());
		f.setCss(fc.getCss());
		f.setIsSort(fc.getIsSort());
		f.setCssStyle(fc.getCssStyle());
		f.setJscontent(fc.getJscontent());
		
		formColumnDao.updateFormColumn(f);
	}

	@Override
	public List<FormVariable> getFormVariableList() {

		return formColumnDao.getFormVariableList();
	}

}
