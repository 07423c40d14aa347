package com.java.jbpm.common.warning.service;

import com.java.ec.common.PageSortModel;
import com.java.jbpm.base.service.Service;
import com.java.jbpm.common.warning.dto.WarningDto;
import com.java.jbpm.common.warning.vo.Warning;

import java.text.ParseException;
import java.util.List;

/**
 * <p>
 * 类描述：系统提醒信息
 * </p>
 */
public interface WarningService extends Service<Warning, String>{

	 /**
	  * 获取提醒列表信息
	  * @param psm
	  *     页面分页对象
	  * @param warningDto
	  *     参数封装对象
	  * @return
	  *     返回提醒列表信息
	  * @throws ParseException
	  */
	public List<Warning> getWarningList(PageSortModel psm,
			WarningDto warningDto) throws ParseException;

	/**
	 * 获取版本信息
	 * @return
	 */
	public Integer getVersion();

	/**
	 * 获取消息内容
	 * @return
	 */
	public String getMsg();

	/**
	 * 获取当前用户下的提醒信息，并更新版本号(版本号加1)
	 */
	public void updateVersion();

	/**
	 * 获取提醒信息，并更新版本号(版本号加1)
	 * @param userList
	 *     用户ID列表信息
	 */
	public void updateVersionByUserList(List<String> userList);

}
