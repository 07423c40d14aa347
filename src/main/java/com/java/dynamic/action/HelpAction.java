/*
 * Manages help entries: list, add, edit, save, update and delete go through HelpService. detail
 * renders one entry: it looks the entry up by name, fills a FreeMarker data map with the entry's
 * fields and the context path, and writes a JSP under /dynamicform/pages/freemarker using the
 * entry's template. htmlpath then names that JSP for the SUCCESS result, and detail returns ERROR
 * when the name is missing, the entry is not found, or the output path would fall outside that
 * folder.
 */
package com.java.dynamic.action;

import com.java.dynamic.freemarker.StaticFreemarker;
import com.java.dynamic.po.Help;
import com.java.dynamic.po.Template;
import com.java.dynamic.service.HelpService;
import com.java.dynamic.service.TemplateService;
import com.java.ec.common.PageSortModel;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.ServletActionContext;

/*
 * 帮助
 */
@SuppressWarnings("unchecked")

public class HelpAction extends DynamicAction {
	private HelpService helpService;
	private Help help;
	/**
	 * Path of the JSP generated by detail, used by the SUCCESS result.
	 */
	private String htmlpath;
	private TemplateService templateService; 
	private Template template;
	/**
	 * Starts empty so the list page has a list even before list() runs.
	 */
	private List<Help> helpList = new ArrayList<Help>();
	
	public HelpService getHelpService() {
		return helpService;
	}

	public void setHelpService(HelpService helpService) {
		this.helpService = helpService;
	}

	public Help getHelp() {
		return help;
	}

	public void setHelp(Help help) {
		this.help = help;
	}

	public String getHtmlpath() {
		return htmlpath;
	}

	public void setHtmlpath(String htmlpath) {
		this.htmlpath = htmlpath;
	}

	public TemplateService getTemplateService() {
		return templateService;
	}

	public void setTemplateService(TemplateService templateService) {
		this.templateService = templateService;
	}

	public Template getTemplate() {
		return template;
	}

	public void setTemplate(Template template) {
		this.template = template;
	}

	public List<Help> getHelpList() {
		return helpList;
	}

	public void setHelpList(List<Help> helpList) {
		this.helpList = helpList;
	}

	/*
	 * 帮助列表
	 */
	public String list(){
		// Paging and sorting settings come from the request under the name "helpList"; help acts
		// as the filter.
		PageSortModel psm = new PageSortModel(getHttpServletRequest(),"helpList");
		helpList= helpService.getHelpPageList(help,psm);	
		return SUCCESS;
	}

	/*
	 * 新增
	 */
	public String add(){
		return SUCCESS;
	}
	/*
	 * 编辑
	 */
	public String edit(){
		// If the entry exists, its id-only template reference is replaced by the full template
		// record.
		help = helpService.getHelpById(help.getHelpId());
		if(help!=null){
			help.setTemplate(templateService.getTemplateById(help.getTemplate().getTemplateId()));
		}
		return SUCCESS;
	}
	/*
	 * 删除
	 */
	public String delete(){
		String deleteIds = getDeleteIds();
		// A null or empty id string skips the service call.
		if(deleteIds!=null &&!"".equals(deleteIds)){
			List<String>list = Arrays.asList(deleteIds.split(";"));
			addActionMessage(helpService.delete(list));
		}
		return SUCCESS;
	}
	/*
	 * 编辑保存
	 */
	public String update(){
		// The service returns the message text shown to the user.
		addActionMessage(helpService.update(help));
		return SUCCESS;
	}
	/*
	 * 新增保存
	 */
	public String save(){
		addActionMessage(helpService.save(help));
		return SUCCESS;
	}
	/*
	 * 帮助详情
	 */
	public String detail() throws IOException, TemplateException{
		// detail looks the entry up by name, not by id, and needs a name in the request.
		if(help!=null&&help.getName()!=null){
			help = helpService.getHelpByName(help.getName());
			if(help!=null){
				Template template = templateService.getTemplateById(help.getTemplate().getTemplateId());
				StaticFreemarker freemarker = new StaticFreemarker();
				
				// The keys content, createTime, modifyTime, summary and root (the web
				// application's context path) are what the template can use.
				Map<String,Object> rootMap = new HashMap<String, Object>();
				rootMap.put("content", help.getContent());
				rootMap.put("createTime", help.getCreateTime());
				rootMap.put("modifyTime", help.getModifyTime());
				rootMap.put("summary", help.getSummary());
				rootMap.put("root",ServletActionContext.getServletContext().getContextPath());
				// The file name joins the help name and template code, so name "guide" with code
				// "t1" gives /dynamicform/pages/freemarker/guide_t1.jsp.
				String outputPath = "/dynamicform/pages/freemarker/"+help.getName()+"_"+template.getTemplateCode()+".jsp";
				// A name such as "../x" normalizes to /dynamicform/pages/x_t1.jsp, which lies
				// outside the folder, so ERROR is returned before anything is written.
				if(!isWithinFolder("/dynamicform/pages/freemarker", outputPath)){
					return ERROR;
				}
				htmlpath = outputPath;
				//模板名称 ＋ 输出路径 ＋ 数据 + 模板目录
				freemarker.init(template.getTemplateCode()+".html", htmlpath, rootMap, "/dynamicform/tlp");
				return SUCCESS;
			}
		}
		return ERROR;
	}

	/**
	 * Both paths are normalized, and Path.startsWith compares whole name elements, so "/a/bc" is
	 * not within "/a/b". The folder itself counts as outside, and a string that cannot form a path
	 * gives false.
	 */
	private static boolean isWithinFolder(String folder, String path){
		try{
			Path base = Paths.get(folder).normalize();
			Path target = Paths.get(path).normalize();
			return target.startsWith(base) && !target.equals(base);
		}catch(InvalidPathException e){
			return false;
		}
	}
}
