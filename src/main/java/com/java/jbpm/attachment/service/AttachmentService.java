/*
 * Attachment operations beyond the generic Service: rows built from uploaded files for a host id,
 * lookup by host, deletion together with the stored file, and copying attachments to another host.
 */
package com.java.jbpm.attachment.service;

import com.java.framework.ext.upload.UploadFile;
import com.java.jbpm.attachment.vo.Attachment;
import com.java.jbpm.base.service.Service;

import java.util.List;

public interface AttachmentService extends Service<Attachment, String>{
	public void saveByAttachment(Attachment attachment);
	
	public void saveUploadFileList(List<UploadFile> list,String hostId);
	
	public List getAttachmentByHostId(String hostId);
	
	public void deleteAttachmentById(String attachId);
	
	public Object get(Object o, String id);
	
	public void saveFileAndClone(String ids, String hostId);
}
