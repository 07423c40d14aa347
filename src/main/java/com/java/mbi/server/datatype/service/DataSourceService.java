package com.java.mbi.server.datatype.service;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.datatype.vo.DataBaseType;
import com.java.mbi.server.datatype.vo.DataBaseTypeDetail;
import com.java.platform.user.service.Service;

import java.util.List;

/**
 * Service for database types and the connection details that belong to them. Every save, update,
 * enable and delete call returns a message string for display, not a status code. Deleting a type
 * or a detail is refused, with a message, while records still refer to it. Enabling one detail
 * disables every other detail.
 */
public interface DataSourceService extends Service {
	
	
	/**
	 * 根据ID获取DataBaseType 对象
	 * @param dataBaseTypeId
	 * 			主键ID
	 * @return
	 * 		返回DataBaseType对象
	 */
	DataBaseType getDataBaseTypeById(String dataBaseTypeId); 
	
	
	
	/**
	 * 获取数据库配置分页查询列表
	 * @param pageSortModel 分页排序对象
	 * @param dataBaseType 数据库配置对象
	 * @return
	 * 		分页查询列表
	 */
	List<DataBaseType> getDataBaseTypePageList(PageSortModel pageSortModel, DataBaseType dataBaseType);
	
	/**
	 * 新建数据库配置
	 * @param dataBaseType 数据库配置对象
	 * @return
	 * 		返回成功或失败消息
	 */
	String saveDataBaseType(DataBaseType dataBaseType);
	
	/**
	 * 根据主键ID删除数据库配置
	 * @param dataBaseTypeId
	 * 		主键ID
	 * @return
	 * 		返回成功或失败消息
	 */
	String deleteDataBaseTypeById(String dataBaseTypeId);
	
	/**
	 * 更新数据库配置
	 * @param dataBaseType
	 * 		数据库配置对象
	 * @return
	 * 		返回成功或失败消息
	 */
	String updateDataBaseType(DataBaseType dataBaseType);
	
	
	
	/**
	 * 根据ID获取数据库配置信息对象
	 * @param dataBaseTypeDetailId
	 * 			主键ID
	 * @return
	 * 		返回DataBaseTypeDetail对象
	 */
	DataBaseTypeDetail getDataBaseTypeDetailById(String dataBaseTypeDetailId); 
	
	
	/**
	 * 获取数据库配置信息分页查询列表
	 * @param pageSortModel 分页排序对象
	 * @param dataBaseTypeDetail 数据库配置信息对象
	 * @return
	 * 		分页查询列表
	 */
	List<DataBaseTypeDetail> getDataBaseTypeDetailPageList(PageSortModel pageSortModel, DataBaseTypeDetail dataBaseTypeDetail);
	
	/**
	 * 新建数据库配置信息
	 * @param dataBaseTypeDetail 数据库配置信息对象
	 * @return
	 * 		返回成功或失败消息
	 */
	String saveDataBaseTypeDetail(DataBaseTypeDetail dataBaseTypeDetail);
	
	/**
	 * 更新数据库配置信息
	 * @param dataBaseTypeDetail
	 * 		数据库配置信息对象
	 * @return
	 * 		返回成功或失败消息
	 */
	String updateDataBaseTypeDetail(DataBaseTypeDetail dataBaseTypeDetail);
	
	
	/**
	 * 启用/禁用数据库配置信息
	 * @param dataBaseTypeDetail
	 * 		数据库配置信息对象
	 * @return
	 * 		返回成功或失败消息
	 */
	String updateDataBaseTypeDetailByEnable(DataBaseTypeDetail dataBaseTypeDetail);
	
	
	
	/**
	 * 根据主键ID删除数据库配置信息
	 * @param dataBaseTypeDetailId
	 * 		主键ID
	 * @return
	 * 		返回成功或失败消息
	 */
	String deleteDataBaseTypeDetailById(String dataBaseTypeDetailId);

}
