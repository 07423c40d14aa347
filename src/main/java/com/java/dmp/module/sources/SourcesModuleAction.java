/*
 * Serves the data source module pages. One handler just returns "success", and the other asks
 * DataSourcesConfigService for a paged DataSourcesConfig list and stores it in the request as
 * "list".
 */
package com.java.dmp.module.sources;

import com.java.dmp.sources.service.DataSourcesConfigService;
import com.java.dmp.sources.vo.DataSourcesConfig;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;

import java.util.List;

/**
 * 数据源模块Action
 */
public class SourcesModuleAction extends Action
{
    /**
     * Must be set before getSourcesModuleList runs.
     */
    private DataSourcesConfigService dataSourcesConfigServiceImpl;
    
    private DataSourcesConfig dataSourcesConfig;
    
    /**
     * 跳转到整个主页面
     * @return
     */
    public String getSourcesModuleMian()
    {
        return "success";
    }
    
    /**
     * 获取list列表页面
     * 
     * @return result list
     */
    public String getSourcesModuleList()
    {
        // Unlike the database and ETL module actions, no default filter is built here. A null
        // dataSourcesConfig goes straight to the service, which then applies no name or date
        // filter.
        PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "list");
        List<DataSourcesConfig> outputStyleList = dataSourcesConfigServiceImpl.getDataSourcesConfigList(pageSortModel, dataSourcesConfig);
        putToRequest("list", outputStyleList);
        
        return "success";
    }

    public DataSourcesConfigService getDataSourcesConfigServiceImpl()
    {
        return dataSourcesConfigServiceImpl;
    }

    public void setDataSourcesConfigServiceImpl(
            DataSourcesConfigService dataSourcesConfigServiceImpl)
    {
        this.dataSourcesConfigServiceImpl = dataSourcesConfigServiceImpl;
    }

    public DataSourcesConfig getDataSourcesConfig()
    {
        return dataSourcesConfig;
    }

    public void setDataSourcesConfig(DataSourcesConfig dataSourcesConfig)
    {
        this.dataSourcesConfig = dataSourcesConfig;
    }

    
    
}
