/*
 * Renders a FreeMarker template into a static file inside the deployed web application. Templates
 * are loaded from the servlet context under the given folder and read as UTF-8. The data model
 * fills the template, and the result is written as UTF-8 to the context root's real path joined
 * with the output name.
 */
package com.java.dynamic.freemarker;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.Map;

import org.apache.struts2.ServletActionContext;

/**
 * 功能描述: 获取静态的freemarker文件
 */
public class StaticFreemarker {

	/**
	 * @see 功能描述: 初始化对象方法
	 * @param templateName
	 * @param outputFileName
	 * @param dataModel
	 * @param templatePath
	 * @throws IOException
	 * @throws TemplateException
	 */
	public void init(String templateName,String outputFileName,Map dataModel,String templatePath) throws IOException,TemplateException {
		Configuration cfg=new Configuration();
		// A slash is prefixed so the folder resolves from the context root. The servlet context
		// comes from ServletActionContext, so this runs within a Struts request.
		cfg.setServletContextForTemplateLoading(ServletActionContext.getServletContext(),"/"+templatePath);
		cfg.setEncoding(Locale.getDefault(),"utf-8");
		Template template=cfg.getTemplate(templateName);
		template.setEncoding("utf-8");
		
		//获得服务器路径
		String realPath=ServletActionContext.getServletContext().getRealPath("/");
		// outputFileName is concatenated to the real path with no separator added. Because
		// FileOutputStream truncates, an existing file at that path is overwritten.
		File file=new File(realPath+outputFileName);
		Writer out =new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),"utf-8"));
		try {
			template.process(dataModel, out);
			out.flush();
		} finally {
			out.close();
		}
	}
	
}
