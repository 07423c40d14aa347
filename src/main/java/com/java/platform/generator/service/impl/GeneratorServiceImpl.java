/*
 * Turns the classpath file template-config.xml into Template objects keyed by name, each carrying
 * a placeholder map. preparedFile loads a ".tl" template file and replaces every "#{key}" with
 * that template's mapped value. writeFile then writes ten generated files (action and service Java
 * and XML, and four JSPs) under "src/" and "WebRoot/", relative to the working directory. No state
 * is shared between calls: every preparedFile call parses the configuration again.
 */
package com.java.platform.generator.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.platform.generator.dto.Action;
import com.java.platform.generator.dto.Entity;
import com.java.platform.generator.dto.Page;
import com.java.platform.generator.dto.Service;
import com.java.platform.generator.dto.Template;
import com.java.platform.generator.service.GeneratorService;
import com.java.platform.user.service.ServiceImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class GeneratorServiceImpl extends ServiceImpl implements GeneratorService {

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel psm, Object dto,Map<String, ?> queryPara) {
		return null;
	}
	
	
	/**
	 * Builds a new map on every call; two template elements with the same name leave only the
	 * later one in the map.
	 */
	public Map<String, Template> getTemplates() throws DocumentException {
		InputStream configFile = GeneratorServiceImpl.class.getClassLoader().getResourceAsStream("com/java/platform/generator/template-config.xml");
		SAXReader sAXReader = new SAXReader();
		Document doc;
		try {
			// The finally block closes the stream even when parsing throws.
			doc = sAXReader.read(configFile);
		} finally {
			IOUtils.closeQuietly(configFile);
		}
		// This absolute path only matches template elements that sit directly under the root
		// "templates" element.
		List documentConfigurationNodes = doc.selectNodes("/templates/template");
		Map<String, Template> templates = new HashMap<String, Template>();
		for (Iterator iterator = documentConfigurationNodes.iterator(); iterator.hasNext();) {
			Element documentConfigurationEl = (Element) iterator.next();
			// attribute(...).getValue() throws NullPointerException when "name" is absent, while
			// attributeValue for "package" just yields null.
			String name = documentConfigurationEl.attribute("name").getValue();
			String packageName = documentConfigurationEl.attributeValue("package");
			String templateFileDir = documentConfigurationEl.attribute("template-file-dir").getValue();
			Template template = new Template();
			template.setName(name);
			template.setPackageName(packageName);
			template.setTemplateFileDir(templateFileDir);
			// 创建entity
			String entityName = documentConfigurationEl.element("entity").attributeValue("name");
			Entity entity =new Entity();
			entity.setEntityName(entityName);
			// The entity takes the template's package as its own.
			entity.setEntityPackage(packageName);
			// 创建action
			String baseActionName = documentConfigurationEl.element("action").attributeValue("base-action");
			Action action = new Action();
			// Splits on the last dot, so "com.x.core.BaseAction" gives name "BaseAction" and
			// package "com.x.core"; a value with no dot makes substring(0, -1) throw
			// StringIndexOutOfBoundsException.
			action.setBaseActionName(baseActionName.substring(baseActionName.lastIndexOf(".") + 1));
			action.setBaseActionPackage(baseActionName.substring(0, baseActionName.lastIndexOf(".")));
			// For the entity "Student" this gives "studentService".
			action.setServiceNameVariable(lowerCaseFirst(entity.getEntityName() + "Service"));
			// 读取services配置
			Element servicesEl = documentConfigurationEl.element("services");
			String serviceEl = servicesEl.element("service").attributeValue("base-service");// 创建service
			// The serviceImpl element is also read through its "base-service" attribute.
			String serviceImplEl = servicesEl.element("serviceImpl").attributeValue("base-service");
			Service service = new Service();
			service.setBaseServiceImplName(serviceImplEl.substring(serviceImplEl.lastIndexOf(".") + 1));
			service.setBaseServiceImplPackage(serviceImplEl.substring(0, serviceImplEl.lastIndexOf(".")));
			service.setBaseServiceName(serviceEl.substring(serviceEl.lastIndexOf(".") + 1));
			service.setBaseServicePackage(serviceEl.substring(0, serviceEl.lastIndexOf(".")));
			// 读取pages配置
			Element pagesEl = documentConfigurationEl.element("pages");
			// getTextTrim drops the surrounding whitespace and collapses inner runs of it.
			String pagesPathEli = pagesEl.element("path").getTextTrim();
			Page page = new Page();
			page.setPath(pagesPathEli);

			template.setAction(action);
			template.setEntity(entity);
			template.setPage(page);
			template.setService(service);
			
			// These keys are the placeholder names the ".tl" files use. "EntityName" and
			// "entityName" differ only in case, e.g. "Student" and "student".
			template.getTempateMap().put("Package", template.getPackageName());
			template.getTempateMap().put("BaseActionPackage", template.getAction().getBaseActionPackage());
			template.getTempateMap().put("BaseActionName", template.getAction().getBaseActionName());
			template.getTempateMap().put("ServiceNameVariable", template.getAction().getServiceNameVariable());
			template.getTempateMap().put("BaseServicePackage", template.getService().getBaseServicePackage());
			template.getTempateMap().put("BaseServiceName", template.getService().getBaseServiceName());
			template.getTempateMap().put("BaseServiceImplPackage", template.getService().getBaseServiceImplPackage());
			template.getTempateMap().put("BaseServiceImplName", template.getService().getBaseServiceImplName());
			template.getTempateMap().put("EntityName", template.getEntity().getEntityName());
			template.getTempateMap().put("entityName", lowerCaseFirst(template.getEntity().getEntityName()));
			template.getTempateMap().put("path", template.getPage().getPath());
			templates.put(template.getName(), template);
		}
		
		return templates;
	}

	/**
	 * Null or "" returns ""; otherwise only the first character changes, so "ABC" becomes "aBC".
	 */
	public String lowerCaseFirst(String str)
    {
        if(str != null && !"".equals(str))
            return str.substring(0, 1).toLowerCase() + str.substring(1);
        else
            return "";
    }
	
	/**
	 * Re-reads the whole configuration on each call; an unknown templateName leaves template null
	 * and fails inside getTemplateFile.
	 */
	public String preparedFile(String templateName, String file) throws IOException, DocumentException
    {
        Map<String, Template> templates = getTemplates();
        Template template = templates.get(templateName);
        String templateFileAbsolutePath = getTemplateFile(template, file);
        // This overload of readFileToString decodes the file with the platform default charset.
        String fileContent = FileUtils.readFileToString(new File(templateFileAbsolutePath));
        // key and defaultValue live outside the loop because the for-update clause uses them: the
        // body reads a key, then the update replaces it. For example, key "EntityName" builds the
        // regex "\#\{EntityName\}", which swaps every "#{EntityName}" for "Student". Values go in
        // as replaceAll replacement strings, where "$" and "\" have special meaning, and
        // placeholders with no key stay as they are.
        String key;
        String defaultValue;
        // 将模板中的 #{key} 占位符替换为对应的值
        for(Iterator iterator = template.getTempateMap().keySet().iterator(); iterator.hasNext(); fileContent = fileContent.replaceAll((new StringBuilder()).append("\\#\\{").append(key).append("\\}").toString(), defaultValue))
        {
            key = (String)iterator.next();
            defaultValue = template.getTempateMap().get(key);
        }

        return fileContent;
    }

	
	/**
	 * Only works when the template directory is on the file system: toFile returns null for a URL
	 * that is not "file:", such as one inside a jar.
	 */
	public String getTemplateFile(Template template, String templateFileName)
    {
        // A template file missing from the classpath makes getResource return null, so getFile()
        // throws NullPointerException at getPath().
        return FileUtils.toFile(GeneratorServiceImpl.class.getClassLoader().getResource((new StringBuilder()).append(template.getTemplateFileDir()).append("/").append(templateFileName).toString())).getPath();
    }
	
	/**
	 * For example, ("com.x", "/action/StudentAction.java") gives
	 * "src/com/x//action/StudentAction.java", because every caller passes a name that starts with
	 * "/".
	 */
	public String getFilePath(String packageName,String fileName)
    {
        // The dot is escaped because replaceAll takes a regular expression.
        String temp = packageName.replaceAll("\\.", "/");
        return (new StringBuilder()).append("src/").append(temp).append("/").append(fileName).toString();
    }



	/**
	 * Writes the ten files in a fixed order and overwrites existing ones; writeStringToFile
	 * creates missing parent directories. A failure partway leaves the earlier files written, and
	 * an unknown templateName throws NullPointerException at template.getName().
	 */
	public void writeFile(String templateName) throws IOException, DocumentException
    {
        Map<String, Template> templates = getTemplates();
        Template template = templates.get(templateName);
        // 7.1生成config
        String configFileString = new GeneratorServiceImpl().preparedFile(template.getName(), "generator-action.tl");
        // For the entity "Student" in "com.x", the target is
        // "src/com/x//action/student-action.xml".
        FileUtils.writeStringToFile(new File(getFilePath(template.getPackageName(), (new StringBuilder()).append("/action/").append(lowerCaseFirst(template.getEntity().getEntityName())).append("-action.xml").toString())), configFileString);
        // 7.2生成actionJava
        String actionFileString = new GeneratorServiceImpl().preparedFile(template.getName(), "GeneratorAction.tl");
        FileUtils.writeStringToFile(new File(getFilePath(template.getPackageName(), (new StringBuilder()).append("/action/").append(template.getEntity().getEntityName()).append("Action.java").toString())), actionFileString);
        // 7.3生成actionXml
        String actionXmlFileString = new GeneratorServiceImpl().preparedFile(template.getName(), "generator-action-beans.tl");
        FileUtils.writeStringToFile(new File(getFilePath(template.getPackageName(), (new StringBuilder()).append("/action/").append(lowerCaseFirst(template.getEntity().getEntityName())).append("-action-beans.xml").toString())), actionXmlFileString);
        // 2.1生成serviceJava
        String serviceJavaString = new GeneratorServiceImpl().preparedFile(template.getName(), "GeneratorService.tl");
        FileUtils.writeStringToFile(new File(getFilePath(template.getPackageName(), (new StringBuilder()).append("/service/").append(template.getEntity().getEntityName()).append("Service.java").toString())), serviceJavaString);
        // 2.2生成serviceXml
        String serviceXmlString = new GeneratorServiceImpl().preparedFile(template.getName(), "generator-service-beans.tl");
        FileUtils.writeStringToFile(new File(getFilePath(template.getPackageName(), (new StringBuilder()).append("/service/").append(lowerCaseFirst(template.getEntity().getEntityName())).append("-service-beans.xml").toString())), serviceXmlString);
        // 2.3生成serviceImplJava
        String serviceImplJavaString = new GeneratorServiceImpl().preparedFile(template.getName(), "GeneratorServiceImpl.tl");
        FileUtils.writeStringToFile(new File(getFilePath(template.getPackageName(), (new StringBuilder()).append("/service/impl/").append(template.getEntity().getEntityName()).append("ServiceImpl.java").toString())), serviceImplJavaString);
        // 3.1生成add
        String gerneratorAddString = new GeneratorServiceImpl().preparedFile(template.getName(), "generator_add.tl");
        // With page path "/page", the target is "WebRoot/page/student/student_add.jsp"; the path
        // needs its leading "/" to be separated from "WebRoot".
        FileUtils.writeStringToFile(new File((new StringBuilder()).append("WebRoot").append(template.getPage().getPath()).append("/").append(lowerCaseFirst(template.getEntity().getEntityName())).append("/").append(lowerCaseFirst(template.getEntity().getEntityName())).append("_add.jsp").toString()), gerneratorAddString);
        // 3.2生成detail
        String gerneratorDetailString = new GeneratorServiceImpl().preparedFile(template.getName(), "generator_detail.tl");
        FileUtils.writeStringToFile(new File((new StringBuilder()).append("WebRoot").append(template.getPage().getPath()).append("/").append(lowerCaseFirst(template.getEntity().getEntityName())).append("/").append(lowerCaseFirst(template.getEntity().getEntityName())).append("_detail.jsp").toString()), gerneratorDetailString);
        // 3.3生成edit
        String gerneratorEditString = new GeneratorServiceImpl().preparedFile(template.getName(), "generator_edit.tl");
        FileUtils.writeStringToFile(new File((new StringBuilder()).append("WebRoot").append(template.getPage().getPath()).append("/").append(lowerCaseFirst(template.getEntity().getEntityName())).append("/").append(lowerCaseFirst(template.getEntity().getEntityName())).append("_edit.jsp").toString()), gerneratorEditString);
        // 3.4生成list
        String gerneratorListString = new GeneratorServiceImpl().preparedFile(template.getName(), "generator_list.tl");
        FileUtils.writeStringToFile(new File((new StringBuilder()).append("WebRoot").append(template.getPage().getPath()).append("/").append(lowerCaseFirst(template.getEntity().getEntityName())).append("/").append(lowerCaseFirst(template.getEntity().getEntityName())).append("_list.jsp").toString()), gerneratorListString);
    }
	
	
	
	/**
	 * Generates the "student" template; output paths are relative to the directory the JVM runs
	 * in.
	 */
	public static void main(String[] args) throws IOException, DocumentException {
		GeneratorServiceImpl generator = new GeneratorServiceImpl();
        generator.writeFile("student");

	}

}
