/*
 * Writes a string to a file whose path is dir and fileName concatenated, so dir needs its trailing
 * separator; bytes use the platform default charset, an existing file is overwritten, and errors
 * are printed, not thrown.
 */
package com.java.platform.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {
	
	//根据内容和路径创建文件
	public static void saveStr(String data,String dir,String fileName){
		FileOutputStream out = null;
		BufferedOutputStream bout = null;
		try{
			out = new FileOutputStream(new File(dir+fileName));
			bout = new BufferedOutputStream(out);
			bout.write(data.getBytes());
			bout.flush();
			bout.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				bout.close();
				out.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

}
