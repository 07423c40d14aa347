/*
 * Base Struts action for the dynamic element actions, adding fields for a delete id string, custom
 * parameters, a custom element list and uploaded files, plus two helpers. getParameters exposes
 * the current request's parameter map, and getUploadFiles turns the uploads set on this action
 * into Attachment objects. Each call to getUploadFiles builds new Attachment objects stamped with
 * the current time.
 */
package com.java.dynamic.action;

import com.java.dynamic.po.Attachment;
import com.java.framework.ext.upload.UpLoadedFiles;
import com.java.framework.ext.upload.UploadFile;
import com.java.platform.core.Action;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.struts2.ServletActionContext;

/**
 * <p>动态元素Action基类</p>
 */
public class DynamicAction extends Action
{
	private String deleteIds;//删除的ID串
	private String customParams;
	private String customElementList;
	private UpLoadedFiles upLoadFiles;


	public String getDeleteIds() {
		return deleteIds;
	}
	public void setDeleteIds(String deleteIds) {
		this.deleteIds = deleteIds;
	}
	public String getCustomParams() {
		return customParams;
	}
	public void setCustomParams(String customParams) {
		this.customParams = customParams;
	}
	public String getCustomElementList() {
		return customElementList;
	}
	public void setCustomElementList(String customElementList) {
		this.customElementList = customElementList;
	}
	public UpLoadedFiles getUpLoadFiles() {
		return upLoadFiles;
	}
	public void setUpLoadFiles(UpLoadedFiles upLoadFiles) {
		this.upLoadFiles = upLoadFiles;
	}
	/**
	 * 取页面参数映射
	 */
	public Map<String,Object> getParameters()
	{
		// Reads the request held by ServletActionContext for the current action call, so it only
		// works while a request is being handled; each value is the array of strings sent under
		// that name.
		return ServletActionContext.getRequest().getParameterMap();
	}
	/**
	 * 取得上传文件列表
	 * @return List
	 */
	public List<Attachment> getUploadFiles()
	{
		// An empty list, never null, comes back when no upload holder was set or it has no file
		// list.
		List<Attachment> attchments = new ArrayList<Attachment>();
		if (this.upLoadFiles != null)
		{
			List filesList = upLoadFiles.getUpLoadFiles();
			if (filesList != null)
			{
				for (int i = 0; i < filesList.size(); i++)
				{
					Attachment att = new Attachment();
					UploadFile file = (UploadFile) filesList.get(i);
					att.setFile(file.getFileObject());
					att.setFilesize(file.getFileLength());
					att.setName(file.getFileName());
					att.setUploadTime(new Date());
					// Each new attachment starts with times at 0 and takes its upload address from
					// the client or last proxy that sent the request.
					att.setTimes(0);
					att.setFormat(file.getFileExt());
					att.setUploadIp(ServletActionContext.getRequest().getRemoteAddr());
					att.setLocation(file.getSavePath());
					attchments.add(att);
				}
			}
		}
		return attchments;
	}
}
