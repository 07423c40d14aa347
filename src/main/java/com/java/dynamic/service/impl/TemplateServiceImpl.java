/*
 * Manages templates, keeping each database record in step with an HTML file named after its
 * template code under dynamicform/tlp in the web application's real root path. Save and update
 * filter the content with StringUtil.filterHtml and store it, then write StringUtil.toHtml of that
 * content to the file. Delete removes both the record and the file. Every file operation first
 * passes the code through templateFileName, so a code that resolves outside the template directory
 * throws before the DAO is touched. The list-based delete skips templates still counted by the
 * form or view service and returns one message line per template.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.TemplateCategoryDao;
import com.java.dynamic.dao.TemplateDao;
import com.java.dynamic.po.Template;
import com.java.dynamic.po.TemplateCategory;
import com.java.dynamic.service.FileService;
import com.java.dynamic.service.FormService;
import com.java.dynamic.service.TemplateService;
import com.java.dynamic.service.ViewService;
import com.java.dynamic.utils.StringUtil;
import com.java.dynamic.utils.UUIDUtil;
import com.java.ec.common.PageSortModel;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.apache.struts2.ServletActionContext;

/**
 * <p>模板业务实现</p>
 */
public class TemplateServiceImpl extends DynamicServiceImpl implements
		TemplateService {
	
	/** 模板Dao */
	private TemplateDao templateDao;
	/** 模板分类Dao */
	private TemplateCategoryDao templateCategoryDao;
	/** 文件服务 */
	private FileService fileService;
	/** 表单服务 */
	private FormService formService;
	/** 视图服务 */
	private ViewService viewService;
	
	public TemplateDao getTemplateDao() {
		return templateDao;
	}
	
	public void setTemplateDao(TemplateDao templateDao) {
		this.templateDao = templateDao;
	}
	
	public TemplateCategoryDao getTemplateCategoryDao() {
		return templateCategoryDao;
	}
	
	public void setTemplateCategoryDao(TemplateCategoryDao templateCategoryDao) {
		this.templateCategoryDao = templateCategoryDao;
	}
	
	public FileService getFileService() {
		return fileService;
	}	
	
	public void setFileService(FileService fileService) {
		this.fileService = fileService;
	}
	
	public FormService getFormService() {
		return formService;
	}	

	public void setFormService(FormService formService) {
		this.formService = formService;
	}	

	public ViewService getViewService() {
		return viewService;
	}
	
	public void setViewService(ViewService viewService) {
		this.viewService = viewService;
	}	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.TemplateService#saveTemplate(com.java.dynamic.po.Template)
	 */
	@Override
	public void saveTemplate(Template template) {
		template.setCreateTime(new Date());
		// A fresh id is assigned on every save, so any id already set on the passed template is
		// replaced.
		template.setTemplateId(UUIDUtil.getUUID());
		
		// The filtered content is what reaches the database; the file gets it converted back
		// through toHtml.
		String content = StringUtil.filterHtml(template.getContent());
		template.setContent(content);
		
		String path = ServletActionContext.getServletContext().getRealPath(
		"/");
		// Resolving the file name before saveTemplate means an invalid code aborts with no record
		// written.
		String fileName = templateFileName(path+"/dynamicform/tlp", template.getTemplateCode());
		templateDao.saveTemplate(template);
		this.fileService.save(path+"/dynamicform/tlp", fileName, StringUtil.toHtml(content));
	}

	/**
	 * 返回模板文件名，并确认其位于模板目录之内。
	 */
	private static String templateFileName(String dir, String templateCode) {
		// Builds the code plus ".html" and checks on canonical paths that it lands inside the
		// directory. For example, code "a" gives "a.html" under the base, while "../a"
		// canonicalises to the parent folder and fails the prefix test.
		String fileName = templateCode + ".html";
		try {
			File base = new File(dir).getCanonicalFile();
			File target = new File(base, fileName).getCanonicalFile();
			// The separator is appended so that a sibling directory whose name starts with the
			// base name, such as tlp2 beside tlp, does not pass the prefix test.
			if (!target.getPath().startsWith(base.getPath() + File.separator)) {
				throw new IllegalArgumentException("Invalid template code: " + templateCode);
			}
		} catch (IOException e) {
			// getCanonicalFile can fail with IOException; that is reported as the same
			// IllegalArgumentException, keeping the cause.
			throw new IllegalArgumentException("Invalid template code: " + templateCode, e);
		}
		return fileName;
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.TemplateService#getTemplateById(java.lang.String)
	 */
	@Override
	public Template getTemplateById(String templateId) {
		// Returns null when no record exists; otherwise it replaces the template's category with
		// the full one loaded by its id.
		Template template = templateDao.getTemplateById(templateId);
		if (template == null)
			return null;
		// The category must be non-null here, since it is dereferenced.
		template.setTemplateCategory(templateCategoryDao.getTemplateCategoryById(template.getTemplateCategory().getTemplateCategoryId()));
		return template;
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.TemplateService#getTemplatePageList(com.java.dynamic.po.TemplateCategory, com.java.dynamic.po.Template)
	 */
	@Override
	public List<Template> getTemplatePageList(TemplateCategory templateCategory,
			Template template) {
		return templateDao.getTemplatePageList(templateCategory, template);
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.TemplateService#deleteTemplate(com.java.dynamic.po.Template)
	 */
	@Override
	public String deleteTemplate(Template template) {
		String path = ServletActionContext.getServletContext().getRealPath(
		"/");
		// As in save, the name check runs before the DAO delete, so a bad code leaves the record
		// in place.
		String fileName = templateFileName(path+"/dynamicform/tlp", template.getTemplateCode());
		templateDao.deleteTemplate(template);
		this.fileService.delete(path+"/dynamicform/tlp", fileName);
		return null;
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.TemplateService#updateTemplate(com.java.dynamic.po.Template)
	 */
	@Override
	public void updateTemplate(Template template) {
		String content = StringUtil.filterHtml(template.getContent());
		template.setContent(content);
		
		String path = ServletActionContext.getServletContext().getRealPath(
		"/");
		String fileName = templateFileName(path+"/dynamicform/tlp", template.getTemplateCode());
		templateDao.updateTemplate(template);
		// The old file is removed and rewritten from the new content, under the name built from
		// the template's current code.
		this.fileService.delete(path+"/dynamicform/tlp", fileName);
		this.fileService.save(path+"/dynamicform/tlp", fileName, StringUtil.toHtml(content));
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.TemplateService#getTemplateByCategoryId(java.lang.String)
	 */
	@Override
	public List getTemplateByCategoryId(String templateTypeId) {
		return templateDao.getTemplateByCategoryId(templateTypeId);
	}

	/* (non-Javadoc)
	 * @see com.java.dynamic.service.TemplateService#getTemplatePageList(com.java.dynamic.po.TemplateCategory, com.java.ec.common.PageSortModel)
	 */
	@Override
	public List<Template> getTemplatePageList(TemplateCategory templateCategory,
			PageSortModel pageSortModel) {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.TemplateService#getTemplatePageList(com.java.dynamic.po.TemplateCategory, com.java.dynamic.po.Template, com.java.ec.common.PageSortModel)
	 */
	@Override
	public List<Template> getTemplatePageList(
			TemplateCategory templateCategory, Template query,
			PageSortModel pageSortModel) {
		// The total is stored on the model before the page is fetched, so callers read both the
		// count and the rows from one call.
		int total = templateDao.getTemplateTotalRows(templateCategory, query);
		pageSortModel.setTotalRows(total);
		
		// When isAll is true the DAO receives -1 and 0 instead of the model's row start and page
		// size.
		int start = -1;
		int length = 0;
		if (!pageSortModel.isAll()) {
			start = pageSortModel.getRowStart();
			length = pageSortModel.getPageSize();
		}
		return templateDao.getTemplatePageList(start, length, templateCategory,
				query);
	}
	
	/* (non-Javadoc)
	 * @see com.java.dynamic.service.TemplateService#deleteTemplate(java.util.List)
	 */
	@Override
	public String deleteTemplate(List<String> templateIds){
		String msg = "";
		// Null or empty input returns an empty string. Ids with no record are skipped silently,
		// and a template used by any form is reported and kept without checking views. For
		// example, ids A (used by a view) and B (unused) yield a refusal line for A, then a
		// success line for B.
		if(templateIds != null && templateIds.size() > 0){
			for (String id : templateIds) {
				Template template = getTemplateById(id);
				if (template == null)
					continue;
				if (formService.getFormCountByTemplateId(template) > 0) {
					msg += "模板" + template.getName() + "被表单引用，不能删除！\n";
					continue;
				}
				if (viewService.getViewCountByTemplateId(template) > 0) {
					msg += "模板" + template.getName() + "被视图引用，不能删除！\n";
					continue;
				}
				deleteTemplate(template);
				msg += "模板" + template.getName() + "删除成功！\n";
			}
		}
		return msg;
	}	
}
