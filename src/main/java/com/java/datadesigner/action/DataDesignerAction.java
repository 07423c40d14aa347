/*
 * Action methods that start a database desktop tool on the machine running the server, through
 * cmd.exe with a fixed executable path.
 */
package com.java.datadesigner.action;

import com.java.platform.core.Action;

public class DataDesignerAction extends Action
{
	private static final long serialVersionUID = -5173627525329613059L;
	
	public String runDataDesigner(){
		String exe = "C:\\sqldeveloper\\sqldeveloper.exe";
		String cmd = "cmd.exe /c \"" + exe + "\"";
		Runtime rt = Runtime.getRuntime();
		try {
			// exec returns without waiting for the tool; a launch failure is only printed, and the
			// method still returns "success".
			rt.exec(cmd);
		} catch (Exception e) {
		    System.out.println("调用数据库设计器失败，失败信息: " +e.getMessage());
		}
		return "success";
	}
	
	public String runDataDesignerOther(){
		String exe = "D:\\Program Files\\PremiumSoft\\Navicat Premium\\navicat.exe";
		String cmd = "cmd.exe /c \"" + exe + "\"";
		Runtime rt = Runtime.getRuntime();
		try {
			rt.exec(cmd);
		} catch (Exception e) {
		    System.out.println("调用数据库设计器失败，失败信息: " +e.getMessage());
		}
		return "success";
	}

}
