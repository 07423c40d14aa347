package com.java.platform.databaseMetaData.service;

import com.java.ec.common.PageSortModel;
import com.java.platform.databaseMetaData.vo.DatabasemetadataColumn;
import com.java.platform.databaseMetaData.vo.DatabasemetadataTable;
import com.java.platform.user.service.Service;

import java.util.List;
import java.util.Map;

/**
 * 数据库元数据信息业务接口
 * 
 */
public interface DatabaseMetaDataService extends Service{

	/**
	 * 获取数据库表
	 */
	public List<DatabasemetadataTable> getTableList(PageSortModel psm,Map<String, Object> params);
	
	/**
	 * 获取数据库表字段
	 */
	public List<DatabasemetadataColumn> getColumnList(PageSortModel psm,Map<String, Object> params);
	
	/**
	 * 数据同步
	 */
	public void executeSynchronization() throws Exception;
}
