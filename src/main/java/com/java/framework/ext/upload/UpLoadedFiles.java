package com.java.framework.ext.upload;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The files of one request, by the name of the form field that sent them.
 */
public class UpLoadedFiles implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Map<String, UploadFile> byField = new LinkedHashMap<String, UploadFile>();
	private final List<UploadFile> upLoadFiles = new ArrayList<UploadFile>();

	public void add(String fieldName, UploadFile file) {
		if (!byField.containsKey(fieldName)) {
			byField.put(fieldName, file);
		}
		upLoadFiles.add(file);
	}

	public List<UploadFile> getUpLoadFiles() {
		return upLoadFiles;
	}

	/** The first file sent under the field name, or null. */
	public UploadFile getUploadFile(String fieldName) {
		return byField.get(fieldName);
	}
}
