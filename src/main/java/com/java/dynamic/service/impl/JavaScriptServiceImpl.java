/*
 * Manages stored scripts through the injected JavaScriptDao. Pages are filtered by both a category
 * and a script example, and the matching total is written into the PageSortModel before the page
 * is fetched. Save assigns a fresh UUID, update copies content and description onto the loaded
 * record, and delete removes each id that still resolves to a script.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.JavaScriptDao;
import com.java.dynamic.po.JavaScript;
import com.java.dynamic.po.JavaScriptCategory;
import com.java.dynamic.service.JavaScriptService;
import com.java.dynamic.utils.UUIDUtil;
import com.java.ec.common.PageSortModel;

import java.util.List;

public class JavaScriptServiceImpl extends DynamicServiceImpl implements JavaScriptService {
	
	private JavaScriptDao javaScriptDao;

	public JavaScriptDao getJavaScriptDao() {
		return javaScriptDao;
	}

	public void setJavaScriptDao(JavaScriptDao javaScriptDao) {
		this.javaScriptDao = javaScriptDao;
	}

	@Override
	public List<JavaScript> getJavaScriptPageList(JavaScriptCategory javaScriptCategory,JavaScript javaScript,PageSortModel pageSortModel) {
		pageSortModel.setTotalRows(javaScriptDao.getJavaScriptTotalRows(javaScriptCategory,javaScript));
		// -1 and 0 are passed when all rows are requested; otherwise the model's row start and
		// page size are used.
		int rowStart=-1,pageSize=0;
		if(!pageSortModel.isAll()){
			rowStart=pageSortModel.getRowStart();
			pageSize=pageSortModel.getPageSize();
		}
		return javaScriptDao.getJavaScriptPageList(rowStart,pageSize,javaScriptCategory,javaScript);
	}

	@Override
	public String delete(List<String> ids) {
		String message="";
		// A null list is accepted and deletes nothing. Ids with no stored script are skipped, and
		// the returned message stays empty in every case.
		if(ids!=null){
			for(int i=0;i<ids.size();i++){
				String javaScriptId=ids.get(i);
				JavaScript javaScript=getJavaScriptById(javaScriptId);
				if(javaScript!=null){
					javaScriptDao.delete(javaScript.getJavaScriptId());
				}
			}
		}
		return message;
	}

	@Override
	public JavaScript getJavaScriptById(String javaScriptId) {
		return javaScriptDao.getJavaScriptById(javaScriptId);
	}

	@Override
	public void save(JavaScript javaScript) {
		javaScript.setJavaScriptId(UUIDUtil.getUUID());
		javaScriptDao.save(javaScript);
	}

	@Override
	public void update(JavaScript javaScript) {
		// The id must name a stored script. Only content and description are copied, so the other
		// stored fields stay unchanged.
		JavaScript newJavaSript=javaScriptDao.getJavaScriptById(javaScript.getJavaScriptId());
		newJavaSript.setContent(javaScript.getContent());
		newJavaSript.setDescription(javaScript.getDescription());
		javaScriptDao.update(newJavaSript);
	}

}
