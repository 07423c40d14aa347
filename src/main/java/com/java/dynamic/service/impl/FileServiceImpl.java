/*
 * Writes, deletes and reads whole text files, each named by a directory and a file name joined
 * with a slash.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.service.FileService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;

/**
 * 文件ServiceImpl
 */
public class FileServiceImpl  implements FileService{
	
	Logger logger = Logger.getLogger(FileServiceImpl.class);
	
	/**
	 * 输出到文件
	 */
	@Override
	public void save(String path, String fileName, String templates) {
		try {
			File f = new File(path);
			// Missing directories are created so the output stream can open the file; any existing
			// content of the file is replaced.
			if (!f.exists()) {
				f.mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(path + "/" + fileName);
			try {
				// The text is encoded with the platform default charset.
				fos.write(templates.getBytes());
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			// Any failure is logged and rethrown unchecked, unlike in read.
			logger.error("保存文件失败: " + path + "/" + fileName, e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * 删除文件
	 */
	@Override
	public void delete(String path, String fileName) {
		File f = new File(path + "/" + fileName);
		if (f != null && f.exists()) {
			f.delete();
		}
	}

	/**
	 * 读取文件
	 */
	@Override
	public String read(String path, String fileName) {
		// Returns the empty string when the directory is absent or reading fails.
		String fs = "";
		try {
			File f = new File(path);
			if (f.exists()) {
				FileInputStream fis = new FileInputStream(f + "/" + fileName);
				try {
					byte bt[] = new byte[fis.available()];
					fis.read(bt);
					fs = new String(bt);
				} finally {
					fis.close();
				}
			}
		} catch (Exception e) {
			logger.error("读取文件失败: " + path + "/" + fileName, e);
		}
		return fs;
	}
}
