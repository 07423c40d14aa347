package com.java.framework.ext.upload;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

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
		String savePath = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
				+ UUIDCreator.getUUIDIstance().createUUID() + (ext.length() > 0 ? "." + ext : "");
		File target = new File(ServletActionContext.getServletContext().getRealPath("/"), savePath);
		FileUtils.copyFile(uploaded, target);
		file.setFileObject(target);
		file.setSavePath(savePath);
		return file;
	}
}
