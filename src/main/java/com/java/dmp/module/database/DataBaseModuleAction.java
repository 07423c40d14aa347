/*
 * Serves the database module pages. One handler only names the main view. The other reads a paged,
 * filtered list of DataBaseConfig records from the service and places it in the request as "list".
 * The filter object and the service are fields set through setters, and the list handler fills in
 * a default filter when none was set.
 */
package com.java.dmp.module.database;

import com.java.dmp.database.service.DataBaseConfigService;
import com.java.dmp.database.vo.DataBaseConfig;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;

import java.util.List;

/**
 * 数据库模块Action
 */
public class DataBaseModuleAction extends Action
{
    /**
     * Must be set before getDataBaseModuleList runs, which calls it directly.
     */
    private DataBaseConfigService dataBaseConfigServiceImpl;
    
    private DataBaseConfig dataBaseConfig;
    
    /**
     * 跳转到整个主页面
     * @return
     */
    public String getDataBaseModuleMian()
    {
        return "success";
    }
    
    /**
     * 获取list列表页面
     * 
     * @return result list
     */
    public String getDataBaseModuleList()
    {
        // With no bound filter, the default is isStart 1 with no data source restriction.
        if(dataBaseConfig==null)
        {
            dataBaseConfig=new DataBaseConfig();
            dataBaseConfig.setIsStart(1);
            dataBaseConfig.setDataSourcesConfig(null);
        }
        PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "list");
        List<DataBaseConfig> outputStyleList = dataBaseConfigServiceImpl.getDataBaseConfigList(pageSortModel, dataBaseConfig);
        putToRequest("list", outputStyleList);
        
        return "success";
    }

    public DataBaseConfigService getDataBaseConfigServiceImpl()
    {
        return dataBaseConfigServiceImpl;
    }

    public void setDataBaseConfigServiceImpl(
            DataBaseConfigService dataBaseConfigServiceImpl)
    {
        this.dataBaseConfigServiceImpl = dataBaseConfigServiceImpl;
    }

    public DataBaseConfig getDataBaseConfig()
    {
        return dataBaseConfig;
    }

    public void setDataBaseConfig(DataBaseConfig dataBaseConfig)
    {
        this.dataBaseConfig = dataBaseConfig;
    }

}
