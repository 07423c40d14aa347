package com.java.platform.accessory.vo;

import com.java.framework.ext.upload.UploadFile;
import com.java.platform.core.BaseDomain;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.io.FileUtils;
import org.apache.struts2.ServletActionContext;
import org.hibernate.annotations.GenericGenerator;

/**
 * 附件
 * 实体类
 * 对应数据库表名：SYS_ACCESSORY
 * Each accessory keeps its file in a folder of its own under the web root, so deleting the
 * accessory deletes that folder.
 */
@Entity
@Table(name = "SYS_ACCESSORY")
public class Accessory extends BaseDomain {

	private static final long	serialVersionUID	= 1L;

	private String	accessoryId;

	private String	fileName;			//原文件名

	private long	fileLength;			//文件大小（字节）

	private String	fileContentType;	//文件内容类型

	private String	accessoryType;		//附件类型（扩展名）

	private String	filePath;			//文件路径，相对于web根目录

	public Accessory() {}

	/**
	 * An accessory for an uploaded file. The upload is kept as <folder>/<name>.<ext>; it is moved
	 * to <folder>/<name>/<name>.<ext>, the accessory's own folder.
	 */
	public Accessory(UploadFile uploadFile) {
		File kept = uploadFile.getFileObject();
		String ext = uploadFile.getFileExt();
		String keptName = kept.getName();
		String folder = keptName.endsWith("." + ext) ? keptName.substring(0, keptName.length() - ext.length() - 1) : keptName;
		String savePath = uploadFile.getSavePath();

		this.fileName = uploadFile.getFileName();
		this.fileLength = uploadFile.getFileLength();
		this.fileContentType = URLConnection.guessContentTypeFromName(fileName);
		this.accessoryType = ext;
		this.filePath = savePath.substring(0, savePath.lastIndexOf('/') + 1) + folder + "/" + keptName;
		try {
			File moving = kept;
			if (folder.equals(keptName)) {
				// without an extension the folder takes the file's own name: move the file aside first
				moving = new File(kept.getPath() + ".part");
				FileUtils.moveFile(kept, moving);
			}
			FileUtils.moveFile(moving, new File(new File(kept.getParentFile(), folder), keptName));
		} catch (IOException e) {
			throw new IllegalStateException("附件 " + fileName + " 保存失败", e);
		}
	}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "accessory_id", length = 39, nullable = false)
	public String getAccessoryId() {
		return accessoryId;
	}

	public void setAccessoryId(String accessoryId) {
		this.accessoryId = accessoryId;
	}

	@Column(name = "file_name", length = 255)
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Column(name = "file_length", nullable = false)
	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	@Column(name = "file_content_type", length = 100)
	public String getFileContentType() {
		return fileContentType;
	}

	public void setFileContentType(String fileContentType) {
		this.fileContentType = fileContentType;
	}

	@Column(name = "accessory_type", length = 50)
	public String getAccessoryType() {
		return accessoryType;
	}

	public void setAccessoryType(String accessoryType) {
		this.accessoryType = accessoryType;
	}

	@Column(name = "file_path", length = 255)
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * The accessory's own folder under the web root (not a property). Only a file kept by the
	 * constructor lies in a folder named after it; for any other path (or one leaving the web
	 * root) the folder given does not exist, so nothing else is ever taken for the accessory's
	 * folder.
	 */
	public File findAccessoryFile() {
		String path = filePath == null ? "" : filePath;
		File file = new File(ServletActionContext.getServletContext().getRealPath("/"), path);
		File folder = file.getParentFile();
		String ext = accessoryType == null || "".equals(accessoryType) ? "" : "." + accessoryType;
		if (!path.contains("..") && folder.getName().length() > 0 && file.getName().equals(folder.getName() + ext)) {
			return folder;
		}
		return new File(file.getPath() + ".folder");
	}
}
