/*
 * Manages form categories: creating, updating, looking up, paging, deleting with checks, and
 * building a category tree. Deletion asks FormCategoryDao for child categories and FormDao for
 * forms in the category, and it returns a message rather than throwing. Tree building turns the
 * categories from FormCategoryDao.getTree into TreeDto entries and hands them to the inherited
 * getTree(List), which produces nested maps.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.FormCategoryDao;
import com.java.dynamic.dao.FormDao;
import com.java.dynamic.dto.TreeDto;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormCategory;
import com.java.dynamic.service.FormCategoryService;
import com.java.dynamic.utils.UUIDUtil;
import com.java.ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 表单分类ServiceImpl
 */
public class FormCategoryServiceImpl extends DynamicServiceImpl implements FormCategoryService{

	private FormCategoryDao formCategoryDao;

	private FormDao formDao;
	
	public FormCategoryDao getFormCategoryDao() {
		return formCategoryDao;
	}

	public void setFormCategoryDao(FormCategoryDao formCategoryDao) {
		this.formCategoryDao = formCategoryDao;
	}

	public FormDao getFormDao() {
		return formDao;
	}
	
	public void setFormDao(FormDao formDao) {
		this.formDao = formDao;
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormCategoryService#deleteFormCategory()
	 *
	 *      @param formCategoryId
	 */
	@Override
	public String deleteFormCategory(String formCategoryId){
		// The DAO must return a non-null list. A category with any child is refused before forms
		// are checked, and the delete runs only when both checks find nothing.
		List<FormCategory> lst = formCategoryDao.getSubFormCategory(formCategoryId);
		if(!lst.isEmpty()){
			return "表单分类下有子分类，不能删除!";
		}
		List<Form> fmlst = formDao.getFormByCategoryId(formCategoryId);
		
		if(fmlst!=null&&fmlst.size()>0)
		{
			return "表单分类下有表单，不能删除!";
		}
		
		formCategoryDao.deleteFormCategory(formCategoryId);
		return "删除表单分类成功!";
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormCategoryService#getFormCategoryById()
	 *
	 *      @param formCategoryId
	 *      @return
	 */
	@Override
	public FormCategory getFormCategoryById(String formCategoryId) {
		// A null or empty id returns null without a database call.
		if(formCategoryId!=null&&!"".equals(formCategoryId))
		{
			return formCategoryDao.getFormCategoryById(formCategoryId);
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormCategoryService#getFormCategoryPageList()
	 *
	 *      @param formCategory
	 *      @return
	 */
	@Override
	public List<FormCategory> getFormCategoryPageList(FormCategory formCategory) {
		
		return formCategoryDao.getFormCategoryPageList(formCategory);
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormCategoryService#getFormCategoryTree()
	 *
	 *      @param fc
	 *      @return
	 */
	@Override
	public List<Map<String, Object>> getFormCategoryTree(FormCategory fc) {
		if(fc!=null&&fc.getName()!=null&&!"".equals(fc.getName())){//根据分类名称查询分类树
			List<TreeDto> treeDtos = getTree(fc.getName());
			return getTree(treeDtos);
		}
		
		// With no usable name, the DAO receives the empty string instead.
		List<TreeDto> treeDtos = getTree("");
		return getTree(treeDtos);
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormCategoryService#saveFormCategory()
	 *
	 *      @param formCategory
	 */
	@Override
	public void saveFormCategory(FormCategory formCategory) {
		formCategory.setCreateTime(new Date());
		formCategory.setFormCategoryId(UUIDUtil.getUUID());
		
		formCategoryDao.saveFormCategory(formCategory);
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormCategoryService#updateFormCategory()
	 *
	 *      @param formCategory
	 */
	@Override
	public void updateFormCategory(FormCategory formCategory) {
		formCategoryDao.updateFormCategory(formCategory);
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormCategoryService#getTree()
	 *
	 *      @param name
	 *      @return
	 */
	@Override
	public List<TreeDto> getTree(String name){
		
		List<FormCategory> fcs = formCategoryDao.getTree(name);
		if(fcs!=null&&fcs.size()>0){
			List<TreeDto> td = new ArrayList<TreeDto>();
			int count = fcs.size();
			for(int i=0;i<count;i++){
				TreeDto t = new TreeDto();
				FormCategory fc = fcs.get(i);
				if(fc!=null){
					t.setCurrentId(fc.getFormCategoryId());
					t.setCurrentName(fc.getName());
					
					TreeDto tp = new TreeDto();
					// Each category must have a non-null parent. Only the parent's id is carried,
					// in a new TreeDto, which the inherited getTree looks up in the list with
					// contains.
					tp.setCurrentId(fc.getParent().getFormCategoryId());
					t.setParent(tp);
					td.add(t);
				}
			}
			return td;
		}
		
		// An empty or null DAO result gives null, not an empty list.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormCategoryService#getFormCategoryPageList()
	 *
	 *      @param formCategory
	 *      @param pageSortModel
	 *      @return
	 */
	@Override
	public List<FormCategory> getFormCategoryPageList(
			FormCategory formCategory, PageSortModel pageSortModel) {
		
		// The total count is stored on the model before the page is fetched.
		int totalRows = formCategoryDao.getFormCategoryTotalRows(formCategory);
		pageSortModel.setTotalRows(totalRows);
		// When the model asks for all rows, -1 and 0 are passed as start and size; otherwise the
		// model's row start and page size are passed.
		int start=-1;
		int size=0;
		if(!pageSortModel.isAll()){
			start=pageSortModel.getRowStart();
			size=pageSortModel.getPageSize();
		}
		return formCategoryDao.getFormCategoryPageList(start,size,formCategory);
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.FormCategoryService#deleteFormCategory()
	 *
	 *      @param lst
	 *      @return
	 */
	@Override
	public String deleteFormCategory(List<String> lst){
		
		String returnStr = "";
		// Ids with no category are skipped. Every other id's message, success or refusal, is
		// appended with a newline, so one refusal does not stop the rest.
		for(String str : lst){
			FormCategory fc = getFormCategoryById(str);
			if(fc!=null)
			{
				String msg = deleteFormCategory(str);
				returnStr += (msg+"\n");
			}
		}
		
		return returnStr;
	}
}
