/*
 * Manages script categories through the injected JavaScriptCategoryDao: saving with a generated
 * id, updating by copying fields onto the stored record, bulk deleting by id, paging and building
 * a category tree. For the tree, each DAO row becomes a TreeDto holding its own id and name plus a
 * bare parent node that carries only the parent id. The flat list is then handed to the inherited
 * getTree. Paging stores the total row count in the PageSortModel before the page is fetched.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.JavaScriptCategoryDao;
import com.java.dynamic.dto.TreeDto;
import com.java.dynamic.po.JavaScriptCategory;
import com.java.dynamic.service.JavaScriptCategoryService;
import com.java.dynamic.utils.UUIDUtil;
import com.java.ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JavaScriptCategoryServiceImpl extends DynamicServiceImpl implements JavaScriptCategoryService {

	private JavaScriptCategoryDao javaScriptCategoryDao;

	public JavaScriptCategoryDao getJavaScriptCategoryDao() {
		return javaScriptCategoryDao;
	}

	public void setJavaScriptCategoryDao(JavaScriptCategoryDao javaScriptCategoryDao) {
		this.javaScriptCategoryDao = javaScriptCategoryDao;
	}

	@Override
	public String deleteJavaScriptCategory(List<String> ids) {
		String message = "";
		// Ids with no stored category are skipped. Each found one is deleted and adds the helper's
		// empty result plus a line break, so three found ids give a message of three line breaks.
		for (String javaScriptCategoryId : ids) {
			JavaScriptCategory javaScriptCategory = getJavaScriptCategoryById(javaScriptCategoryId);
			if (javaScriptCategory != null) {
				message += this.deleteJavaScriptCategory(javaScriptCategoryId) + "\n";
			}
		}
		return message;
	}

	private String deleteJavaScriptCategory(String javaScriptCategoryId) {
		javaScriptCategoryDao.deleteJavaScriptCategory(javaScriptCategoryId);
		return "";
	}

	@Override
	public JavaScriptCategory getJavaScriptCategoryById(String javaScriptCategoryId) {
		return javaScriptCategoryDao.getJavaScriptCategoryById(javaScriptCategoryId);
	}

	@Override
	public List getJavaScriptCategoryPageList(JavaScriptCategory javaScriptCategory, PageSortModel pageSortModel) {
		pageSortModel.setTotalRows(javaScriptCategoryDao.getJavaScriptCategoryTotalRows(javaScriptCategory));
		// -1 and 0 are passed when the model asks for all rows; otherwise the model's row start
		// and page size are used.
		int rowStart = -1, pageSize = 0;
		if (!pageSortModel.isAll()) {
			rowStart = pageSortModel.getRowStart();
			pageSize = pageSortModel.getPageSize();
		}
		return javaScriptCategoryDao.getJavaScriptCategoryPageList(rowStart, pageSize, javaScriptCategory);
	}

	@Override
	public List<Map<String, Object>> getJavaScriptCategoryTree(JavaScriptCategory javaScriptCategory) {
		// A null filter leaves the name null, so the DAO is asked with no name.
		String name = null;
		if (javaScriptCategory != null) {
			name = javaScriptCategory.getName();
		}
		List JavaScriptCategoryList =  javaScriptCategoryDao.getTree(name);
		
		List myTree = new ArrayList();
		
		int size=JavaScriptCategoryList.size();
		for(int i=0;i<size;i++){
			JavaScriptCategory p=(JavaScriptCategory)JavaScriptCategoryList.get(i);
			TreeDto currentNode=new TreeDto();
			currentNode.setCurrentId(p.getJavaScriptCategoryId());
			currentNode.setCurrentName(p.getName());
			// Every category returned needs a parent object, because only its id is copied into a
			// bare parent node. Linking the nodes to each other is left to the inherited getTree.
			TreeDto parent=new TreeDto();
			parent.setCurrentId(p.getParent().getJavaScriptCategoryId());
			currentNode.setParent(parent);
			myTree.add(currentNode);
		}
		return super.getTree(myTree);
	}

	@Override
	public void save(JavaScriptCategory javaScriptCategory) {
		// The caller's id is always overwritten with a new UUID before saving.
		javaScriptCategory.setJavaScriptCategoryId(UUIDUtil.getUUID());
		javaScriptCategoryDao.save(javaScriptCategory);
	}

	@Override
	public void update(JavaScriptCategory javaScriptCategory) {
		// The id must belong to a stored category, since the loaded record is used without a null
		// check. Only description, name and parent are copied onto it.
		JavaScriptCategory newJavaScriptCategory = javaScriptCategoryDao.getJavaScriptCategoryById(javaScriptCategory.getJavaScriptCategoryId());
		newJavaScriptCategory.setDescription(javaScriptCategory.getDescription());
		newJavaScriptCategory.setName(javaScriptCategory.getName());
		newJavaScriptCategory.setParent(javaScriptCategory.getParent());
		javaScriptCategoryDao.update(newJavaScriptCategory);
	}

}
