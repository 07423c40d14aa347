package com.java.dmp.database.service;

import com.java.dmp.database.vo.DataBaseConfig;
import com.java.ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

/**
 * The two getDataBaseConfigList overloads differ only by the PageSortModel argument; the list
 * action uses the paged one.
 */
public interface DataBaseConfigService 
{
	/**
	 * 分页查询
	 * @param pageSortModel 分页对象
	 * @param dataBaseConfig 条件对象
	 * @return List
	 */
	public List<DataBaseConfig> getDataBaseConfigList(PageSortModel pageSortModel, DataBaseConfig dataBaseConfig);

	/**
	 * 查询
	 * @param dataBaseConfig 数据库对象
	 * @return List
	 */
	public List<DataBaseConfig> getDataBaseConfigList(DataBaseConfig dataBaseConfig);
	
	/**
	 * Returns a raw List, so callers must cast the elements themselves.
	 */
	public List getDataBaseList(String dbType);
	
	/**
	 * editStartOfColse both starts and stops, depending on the type string passed with the ids.
	 */
	public List<Map<String, Object>> getTableOfFieldTree(DataBaseConfig dataBaseConfig);
	
	/**
     * ID查询
     * @param dataBaseId 数据库ID
     * @return DataBaseConfig
     */
    public DataBaseConfig getDataBaseConfigById(String dataBaseId);
    
    /** 新增 */
	public String addDataBaseConfig(DataBaseConfig dataBaseConfig);
	/** 编辑 */
	public String updateDataBaseConfig(DataBaseConfig dataBaseConfig);
	/** 删除 */
	public String deleteDataBaseConfig(String[] ids);
	/**测试连通状态*/
	public boolean editTestLink(DataBaseConfig dataBaseConfig);
	/**启动，或停止数据库  */
	public String editStartOfColse(String[] ids, String type);

	
}
