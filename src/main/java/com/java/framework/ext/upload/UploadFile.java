package com.java.framework.ext.upload;

import java.io.File;
import java.io.Serializable;

/**
 * One uploaded or downloadable file: the file itself, its original name, and its path relative to
 * the web root.
 */
public class UploadFile implements Serializable {
	private static final long serialVersionUID = 1L;

	private File fileObject;
	private String fileName;
	private String savePath;

	public File getFileObject() {
		return fileObject;
	}

	public void setFileObject(File fileObject) {
		this.fileObject = fileObject;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public long getFileLength() {
		return fileObject == null ? 0 : fileObject.length();
	}

	/** The length for display, e.g. "12KB". */
	public String getFileSize() {
		long length = getFileLength();
		return length < 1024 ? length + "B" : (length + 1023) / 1024 + "KB";
	}

	/** The extension of the original name, without the dot; "" when it has none. */
	public String getFileExt() {
		int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
		return dot < 0 ? "" : fileName.substring(dot + 1);
	}
}
