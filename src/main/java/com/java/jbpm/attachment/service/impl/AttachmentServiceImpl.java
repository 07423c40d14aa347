/*
 * Keeps attachment rows for a host id in step with their files, whose stored URLs are resolved
 * against WebUtil.getRealPath(). Uploaded files become rows that carry their saved path. Deletion
 * removes the row and then the file. Cloning copies each listed attachment's file to a new
 * UUID-named file in the same folder and saves a row for another host that points at the copy.
 */
package com.java.jbpm.attachment.service.impl;

import com.java.framework.ext.upload.UploadFile;
import com.java.framework.util.UUIDCreator;
import com.java.jbpm.attachment.service.AttachmentService;
import com.java.jbpm.attachment.vo.Attachment;
import com.java.jbpm.base.service.impl.ServiceImpl;
import com.java.platform.util.WebUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class AttachmentServiceImpl extends  ServiceImpl<Attachment, String>  implements AttachmentService {

	public void saveByAttachment(Attachment attachment) {
		this.save(attachment);
	}
	
	/**
	 * Saves one row per uploaded file, each with isFree "1" and the current time; the file length
	 * is stored as text. An empty list saves nothing.
	 */
	public void saveUploadFileList(List<UploadFile> list,String hostId){
		for(UploadFile uf:list){
			String name = uf.getFileName();
			String attr = uf.getSavePath();
			Attachment attachment = new Attachment();
			attachment.setAttachName(name);
			attachment.setAttachUrl(attr);
			attachment.setHostId(hostId);
			attachment.setCreateTime(new Date());
			attachment.setIsFree("1");
			attachment.setAttachSize(uf.getFileSize());
			attachment.setAttachLength(uf.getFileLength()+"");
			save(attachment);
		}
	}
	
	public void deleteAttachmentById(String attachId){
		Attachment attachment = (Attachment)this.get(Attachment.class, attachId);
		this.delete(attachment);
		// The row is deleted before the file; the stored URL is relative to the web root.
		File file = new File(WebUtil.getRealPath(), attachment.getAttachUrl());
		file.delete();
	}
	
	public List getAttachmentByHostId(String hostId){
		
		return this.getPersistProxy().getOrmPersistence().findByHQLQuery("from Attachment a where a.hostId=?", new Object[] {hostId});
		
	}
	
	/**
	 * o must be a Class object, or the cast throws ClassCastException.
	 */
	public Object get(Object o, String id) {
		return  this.getPersistProxy().getOrmPersistence().find((Class)o, id);
	}
	
	public void saveFileAndClone(String ids, String hostId) {
		
		// ids is comma-separated; ids that match no attachment are skipped.
		String[] idStrArr = ids.split(",");
		for (String idStr : idStrArr) {
			Attachment attachment = (Attachment)get(Attachment.class, idStr) ;
			if(attachment != null){
				String attachUrl = attachment.getAttachUrl();
				// Keeps the folder part including its last "/", e.g. "up/a.doc" gives "up/"; a URL
				// without "/" gives "".
				String dirPath = attachUrl.substring(0, attachUrl.lastIndexOf("/") + 1);
				String currentTime = String.valueOf(UUIDCreator.getUUIDIstance().createUUID());
				// The copy keeps the extension but takes a new UUID as its name, e.g.
				// "up/a.doc" becomes "up/<uuid>.doc". A file name without "." gives no
				// extension.
				String fileType = attachUrl.lastIndexOf(".") >= dirPath.length() ? attachUrl.substring(attachUrl.lastIndexOf(".")) : "";
				// The extension is taken only when the last "." lies after the folder part, so
				// "v1.0/readme" gets none.
				String attachATTR = dirPath + currentTime + fileType;
				
				File file1 = new File(WebUtil.getRealPath(), attachUrl);
				File file2 = new File(WebUtil.getRealPath(), attachATTR);
				copyFile(file1, file2);
				// copyFile reports no errors, so the copy is checked here: unless it is a regular
				// file as long as the source, it is deleted and no row is saved for that id.
				if (!file2.isFile() || file2.length() != file1.length()) {
					file2.delete();
					continue;
				}
				
				 // The new row gets a fresh id and copies only the name and size, plus the new URL
				 // and the target host; it is saved through the ORM persistence directly, not
				 // through save.
				 Attachment attach = new Attachment();
				 attach.setAttachId(UUIDCreator.getUUIDIstance().createUUID());
				 attach.setAttachName(attachment.getAttachName());
				 attach.setAttachSize(attachment.getAttachSize());
				 attach.setAttachUrl(attachATTR);
				 attach.setHostId(hostId);
				this.getPersistProxy().getOrmPersistence().save(attach);
			}
			
		}
	}
	
	/**
	 * Copies in 5 KB chunks. Any exception is printed and not rethrown.
	 */
	public void copyFile(File oldPath, File newPath) {
		// The raw streams are declared outside the try so the finally block can close them when
		// opening the target or copying fails after the source was opened.
		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			fileInputStream = new FileInputStream(oldPath);
			BufferedInputStream in = new BufferedInputStream(fileInputStream);
			
			fileOutputStream = new FileOutputStream(newPath); 
			BufferedOutputStream out = new BufferedOutputStream(fileOutputStream);
			
			byte[] data = new byte[1024 * 5];
			int len = -1;
			while ((len = in.read(data)) != -1) {
				out.write(data, 0, len);
			}
			out.flush();
			in.close();
			out.close();
			fileOutputStream.close();
			fileInputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(fileInputStream);
			IOUtils.closeQuietly(fileOutputStream);
		}
	}
	
}
