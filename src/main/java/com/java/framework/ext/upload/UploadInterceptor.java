package com.java.framework.ext.upload;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;

import com.java.framework.util.UUIDCreator;
import com.java.projectmanager.wrapper.ProjectRequestWrapper;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

/**
 * Keeps the files of a multipart request under the web root's upload folder and hands them to the
 * action's upLoadFiles property. Requests without files leave the property unset.
 */
public class UploadInterceptor extends AbstractInterceptor {
	private static final long serialVersionUID = 1L;

	/** Extensions that a web server may run as code; such files are stored without their extension. */
	private static final List<String> SCRIPT_EXTS = Arrays.asList("jsp", "jspx", "jspf", "jsw", "jsv", "jhtml",
			"php", "php3", "php4", "php5", "phtml", "asp", "aspx", "asa", "cer", "cgi", "pl", "shtml", "shtm");

	@Override
	public String intercept(ActionInvocation invocation) throws Exception {
		if (ServletActionContext.getRequest() instanceof MultiPartRequestWrapper) {
			MultiPartRequestWrapper request = (MultiPartRequestWrapper) ServletActionContext.getRequest();
			UpLoadedFiles files = new UpLoadedFiles();
			Enumeration<String> names = request.getFileParameterNames();
			while (names != null && names.hasMoreElements()) {
				String field = names.nextElement();
				File[] uploaded = request.getFiles(field);
				String[] fileNames = request.getFileNames(field);
				for (int i = 0; uploaded != null && i < uploaded.length; i++) {
					files.add(field, keep(uploaded[i], fileNames[i]));
				}
			}
			Object action = invocation.getAction();
			if (!files.getUpLoadFiles().isEmpty()) {
				try {
					Method setter = action.getClass().getMethod("setUpLoadFiles", UpLoadedFiles.class);
					setter.invoke(action, files);
				} catch (NoSuchMethodException e) {
					// the action takes no files
				}
			}
			// the multipart request answers the body's parameters itself, past the wrapper of
			// ProjectRequestFilter: the action gets the project wrapper around it
			ServletActionContext.setRequest(new ProjectRequestWrapper(request));
		}
		return invocation.invoke();
	}

	private UploadFile keep(File uploaded, String fileName) throws IOException {
		UploadFile file = new UploadFile();
		file.setFileName(fileName);
		String ext = file.getFileExt();
		if (!ext.matches("[A-Za-z0-9]+") || SCRIPT_EXTS.contains(ext.toLowerCase(Locale.ROOT))) {
			ext = "";
		}
		String savePath = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
				+ UUIDCreator.getUUIDIstance().createUUID() + (ext.length() > 0 ? "." + ext : "");
		File target = new File(ServletActionContext.getServletContext().getRealPath("/"), savePath);
		FileUtils.copyFile(uploaded, target);
		file.setFileObject(target);
		file.setSavePath(savePath);
		return file;
	}
}
