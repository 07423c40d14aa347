package com.java.dmp.log.service;

import com.java.dmp.log.vo.LogEntity;
import com.java.ec.common.PageSortModel;

import java.util.List;

public interface LogEntityService {
	/**
	 * 查询日志列表
	 * @param psm 页面
	 * @param logEntity 查询条件
	 */
	public List<LogEntity> getLogEntityList(PageSortModel psm, LogEntity logEntity);
	
	/**
	 * 根据ID查找日志信息
	 * @param logEntity 日志ID
	 */
	public LogEntity getLogEntityById(String logEntity);
	
	/**
	 * 添加日志信息
	 * @param logEntity
	 */
	public String addLogEntity(LogEntity logEntity);
	
	/**
	 * 自动为logEntity赋值
	 * @param logType
	 * @param start
	 * @param message
	 * @param remarks
	 */
	String addLogEntity(int logType, int start, String message, String remarks);
	
	/**
	 * 修改日志信息
	 * @param logEntity
	 */
	public String updateLogEntity(LogEntity logEntity);
	
	/**
	 * 删除日志信息
	 * @param id 日志ID列表
	 */
	public String deleteLogEntity(String[] id);
}
