/*
 * Declares interface-record operations: a listing of InterfaceManage records and a status change
 * that returns a message for display.
 */
package com.java.dmp.interfacemanage.service;

import com.java.dmp.interfacemanage.vo.InterfaceManage;
import com.java.ec.common.PageSortModel;
import com.java.platform.user.service.Service;

import java.util.List;

public interface InterfaceManageService extends Service {

	/**
	 * 获取接口列表
	 */
	public List<InterfaceManage> getList(PageSortModel psm, InterfaceManage im);
	
	public String updateInterfaceManageStatus(InterfaceManage im);
	
}
