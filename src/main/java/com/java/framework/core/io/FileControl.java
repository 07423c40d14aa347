package com.java.framework.core.io;

import java.io.File;

/**
 * Holds a file for the framework's file operations.
 */
public class FileControl {
	private final File myFile;

	public FileControl(File file) {
		this.myFile = file;
	}

	public File getMyFile() {
		return myFile;
	}
}
