package com.java.dmp.sources.service;

import com.java.dmp.sources.vo.DataSourcesConfig;
import com.java.ec.common.PageSortModel;

import java.util.List;

/**
 * 数据源配置服务
 */
public interface DataSourcesConfigService
{
    
    /**
     * 获取list
     * 
     * @param pageSortModel 分页对象
     * @param entity 查询条件
     * 
     * @return list包含分页信息
     */
    List<DataSourcesConfig> getDataSourcesConfigList(PageSortModel pageSortModel, DataSourcesConfig entity);
    
    /**
     * 根据id查询对象
     * 
     * @param id 主键
     * 
     * @return 数据源配置对象
     */
    DataSourcesConfig getDataSourcesConfigById(String id);
    
    /**
     * 添加DataSourcesConfig
     * 
     * @param sourcesConfig 对象
     * 
     * @return String
     */
    String addDataSourcesConfig(DataSourcesConfig sourcesConfig);
    
    /**
     * 修改DataSourcesConfig
     * 
     * @param sourcesConfig 对象
     * 
     * @return String
     */
    String updateDataSourcesConfig(DataSourcesConfig sourcesConfig);
    
    /**
     * 删除 DataSourcesConfig
     * 
     * @param sourcesConfig 主键集合
     * 
     * @return String
     */
    String deleteDataSourcesConfig(String[] sourcesConfig);
    
}
