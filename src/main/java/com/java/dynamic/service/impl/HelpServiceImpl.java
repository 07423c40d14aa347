/*
 * Manages help records through the injected HelpDao: new ids and timestamps are added on save,
 * editable fields are copied onto the stored record on update, and bulk delete builds one result
 * line per id. Paging first asks the DAO for the matching total and writes it into the
 * PageSortModel, then fetches the page.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.HelpDao;
import com.java.dynamic.po.Help;
import com.java.dynamic.service.HelpService;
import com.java.dynamic.utils.UUIDUtil;
import com.java.ec.common.PageSortModel;

import java.util.Date;
import java.util.List;

public class HelpServiceImpl extends DynamicServiceImpl implements HelpService {

	private HelpDao helpDao;

	public HelpDao getHelpDao() {
		return helpDao;
	}

	public void setHelpDao(HelpDao helpDao) {
		this.helpDao = helpDao;
	}

	@Override
	public Help getHelpByName(String name) {
		return helpDao.getHelpByName(name);
	}

	@Override
	public String delete(List<String> ids) {
		String message="";
		for (int i = 0; i < ids.size(); i++) {
			String helpId=ids.get(i);
			// Each id is looked up first so the message can name the deleted help. An id with no
			// record adds a not-found line instead, and nothing is deleted for it.
			Help help=getHelpById(helpId);
			if(help!=null){
			helpDao.delete(helpId);
			message+="删除"+help.getName()+"成功!\n";
			}else{
				message+="没有找到ID为"+helpId+"的记录!\n";
			}
		}
		return message;
	}

	@Override
	public List<Help> getHelpPageList(Help help, PageSortModel model) {
		
		model.setTotalRows(helpDao.getHelpTotalRows(help));
		// When the model asks for all rows, -1 and 0 are passed instead of the model's row start
		// and page size.
		int rowStart=-1,pageSize=0;
		if(!model.isAll()){
			rowStart=model.getRowStart();
			pageSize=model.getPageSize();
		}
		return helpDao.getHelpPageList(rowStart,pageSize,help);
	}

	@Override
	public String save(Help help) {
		// Any id the caller set is replaced by a fresh UUID, and both create time and modify time
		// start at now.
		help.setCreateTime(new Date());
		help.setModifyTime(new Date());
		help.setHelpId(UUIDUtil.getUUID());
		helpDao.save(help);
		return "保存成功！";
	}

	@Override
	public String update(Help help) {
		// Only content, name, summary, template and modify time are copied onto the stored record,
		// so its id and create time stay as stored. A missing record returns the failure message
		// without writing.
		Help help_db=getHelpById(help.getHelpId());
		if(help_db!=null){
		help_db.setContent(help.getContent());
		help_db.setModifyTime(new Date());
		help_db.setName(help.getName());
		help_db.setSummary(help.getSummary());
		help_db.setTemplate(help.getTemplate());
		helpDao.update(help_db);
		return "修改成功！";
		}
		return "修改失败，可能修改的数据已经被删除了！";
	}

	@Override
	public Help getHelpById(String id) {
		return helpDao.getHelpById(id);
	}

}
