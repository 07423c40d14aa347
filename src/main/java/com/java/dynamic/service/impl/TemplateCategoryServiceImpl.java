/*
 * Manages template categories through the injected TemplateCategoryDao: saving with a new id and
 * create time, updating as given, paging, building a category tree and deleting with guards. A
 * category is deleted only when it has no child categories and, if a TemplateService is injected,
 * no templates; otherwise a refusal message is returned. For the tree, each DAO row becomes a
 * TreeDto with its own id and name plus a parent node holding only the parent id. The flat list is
 * then handed to the inherited getTree.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.TemplateCategoryDao;
import com.java.dynamic.dto.TreeDto;
import com.java.dynamic.po.TemplateCategory;
import com.java.dynamic.service.TemplateCategoryService;
import com.java.dynamic.service.TemplateService;
import com.java.dynamic.utils.UUIDUtil;
import com.java.ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TemplateCategoryServiceImpl extends DynamicServiceImpl implements TemplateCategoryService {

	private TemplateCategoryDao templateCategoryDao;

	public TemplateCategoryDao getTemplateCategoryDao() {
		return templateCategoryDao;
	}

	public void setTemplateCategoryDao(TemplateCategoryDao templateCategoryDao) {
		this.templateCategoryDao = templateCategoryDao;
	}

	@Override
	public List<TemplateCategory> getTemplateCategoryPageList(TemplateCategory findTemplateCategory) {
		// Passes the filter straight to the DAO, with no paging and no total count.
		return templateCategoryDao.getTemplateCategoryPageList(findTemplateCategory);
	}

	private TemplateService templateService;
	
	public TemplateService getTemplateService() {
		return templateService;
	}

	public void setTemplateService(TemplateService templateService) {
		this.templateService = templateService;
	}

	@Override
	public void saveTemplateCategory(TemplateCategory templateCategory) {
		// The caller's id is replaced by a fresh UUID, and the create time is set to now.
		templateCategory.setCreateTime(new Date());
		templateCategory.setTemplateCategoryId(UUIDUtil.getUUID());
		templateCategoryDao.saveTemplateCategory(templateCategory);
	}

	@Override
	public TemplateCategory getTemplateCategoryById(String templateCategoryId) {
		return templateCategoryDao.getTemplateCategoryById(templateCategoryId);
	}

	@Override
	public List<Map<String, Object>> getTemplateCategoryTree(TemplateCategory findTemplateCategory) {
		List<TreeDto> treeDtoList=null;
		// A null filter, a null name and an empty name all send an empty string to the DAO, never
		// null.
		if(findTemplateCategory!=null&&findTemplateCategory.getName()!=null&&!"".equals(findTemplateCategory.getName())){
			treeDtoList=getTree(findTemplateCategory.getName());
		}else{
			treeDtoList=getTree("");
		}
		return super.getTree(treeDtoList);
	}

	public List<TreeDto> getTree(String name) {
		// Each category returned needs a parent object, because its id is copied into a bare
		// parent node.
		List templateCategoryList =  templateCategoryDao.getTree(name);
		List myTree = new ArrayList<TreeDto>();
		int size=templateCategoryList.size();
		for(int i=0;i<size;i++){
			TemplateCategory p=(TemplateCategory)templateCategoryList.get(i);
			TreeDto currentNode=new TreeDto();
			currentNode.setCurrentId(p.getTemplateCategoryId());
			currentNode.setCurrentName(p.getName());
			TreeDto parent=new TreeDto();
			parent.setCurrentId(p.getParent().getTemplateCategoryId());
			currentNode.setParent(parent);
			myTree.add(currentNode);
		}
		return myTree;
	}

	@Override
	public void updateTemplateCategory(TemplateCategory templateCategory) {
		// The object is written as given, with no lookup and no timestamp change.
		templateCategoryDao.updateTemplateCategory(templateCategory);
	}

	@Override
	public String deleteTemplateCategory(String templateCategoryId) {
		// Children are checked first, so a category with both children and templates reports only
		// the children message.
		List list=templateCategoryDao.getSubTemplateCategory(templateCategoryId);
		String message="";
		if(!list.isEmpty()){
			message="模板分类下有子分类，不能删除!";
		}else{
			// Without an injected TemplateService the template check is skipped, and only the
			// children check guards the delete.
			if(templateService!=null){
				List templateList=templateService.getTemplateByCategoryId(templateCategoryId);
				if(templateList!=null&&!templateList.isEmpty()){
					message="模板分类下已经有相应的模板，请先删除模板!";
				}
			}
			if(message==null||"".equals(message)){
				templateCategoryDao.deleteTemplateCategory(templateCategoryId);
				message="删除模板分类成功!";
			}
			
		}
		
		return message;
	}

	@Override
	public List<TemplateCategory> getTemplateCategoryPageList(TemplateCategory findTemplateCategory, PageSortModel pageSortModel) {
		// The total from getFormTotalRows is stored on the model first; -1 and 0 are passed when
		// all rows are requested.
		pageSortModel.setTotalRows(templateCategoryDao.getFormTotalRows(findTemplateCategory));
		int rowStart = -1, pageSize = 0;
		if (!pageSortModel.isAll()) {
			rowStart = pageSortModel.getRowStart();
			pageSize = pageSortModel.getPageSize();
		}
		return templateCategoryDao.getFormPageList(rowStart,pageSize,findTemplateCategory);
	}

	@Override
	public String deleteTemplateCategory(List<String> ids) {
		String message="";
		// Ids with no stored category are skipped. Each found one adds its single-delete result
		// and a line break, so a refused delete reports its reason without stopping the loop.
		for(String templateCategoryId:ids){
			TemplateCategory templateCategory=this.getTemplateCategoryById(templateCategoryId);
			if(templateCategory!=null){
				message+=this.deleteTemplateCategory(templateCategoryId)+"\n";
			}
		}
		return message;
	}

}
