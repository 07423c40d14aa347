/*
 * Drives the list, detail, add, edit and delete pages for data source configurations, passing each
 * persistence step to DataSourcesConfigService. Bound fields carry the form data:
 * dataSourcesConfig for the record or filter, ids for deletion, and pageType to pick the edit or
 * detail view. Each write handler shows the service's returned message as an action message and
 * redirects to the list action. queryDetail replaces dataSourcesConfig with the stored record
 * before exposing it to the view.
 */
package com.java.dmp.sources.action;

import com.java.dmp.sources.service.DataSourcesConfigService;
import com.java.dmp.sources.vo.DataSourcesConfig;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;

import java.util.List;

/**
 * 数据源配置Action
 */
public class DataSourcesConfigAction extends Action
{
    
    /**
     * 数据源配置服务
     */
    private DataSourcesConfigService dataSourcesConfigServiceImpl;
    
    /**
     * 数据源配置
     */
    private DataSourcesConfig dataSourcesConfig;
    
    /**
     * 主键集合
     */
    private String[] ids;
    
    /**
     * 页面类型:1编辑;其他为详细
     */
    private String pageType;

    /**
     * 获取list列表页面
     * 
     * @return result list
     */
    public String list()
    {
        PageSortModel pageSortModel = new PageSortModel(this.getHttpServletRequest(), "list");
        // A null dataSourcesConfig means no name or date filter in the service query.
        List<DataSourcesConfig> list = this.dataSourcesConfigServiceImpl
                .getDataSourcesConfigList(pageSortModel, dataSourcesConfig);
        super.putToRequest("list", list);
        
        return "success";
    }
    
    /**
     * 插入
     * 
     * @return result
     */
    public String insert()
    {
        // Only returns the result name; no record is created here, since saving happens in add.
        return "success";
    }
    
    /**
     * 添加
     * 
     * @return result
     */
    public String add()
    {
        String result = this.dataSourcesConfigServiceImpl
                .addDataSourcesConfig(this.dataSourcesConfig);
        this.addActionMessage(result);
        return this.redirectActionResult("list");
    }
    
    /**
     * 查看详细信息
     * 
     * @return result
     */
    public String queryDetail()
    {
        // Requires dataSourcesConfig with an id. The field is replaced by the loaded record, so
        // request values other than the id are dropped.
        this.dataSourcesConfig = this.dataSourcesConfigServiceImpl
                .getDataSourcesConfigById(this.dataSourcesConfig.getId());
        super.putToRequest("dataSourcesConfig", this.dataSourcesConfig);
        // Comparing from the literal handles a null pageType, which falls through to detail like
        // any value other than "1".
        if ("1".equals(this.pageType))
        {
            return "edit";
        }
        return "detail";
    }
    
    /**
     * 编辑
     * 
     * @return result
     */
    public String edit()
    {
        String result = this.dataSourcesConfigServiceImpl
                .updateDataSourcesConfig(this.dataSourcesConfig);
        this.addActionMessage(result);
        return this.redirectActionResult("list");
    }
    
    /**
     * 删除
     * 
     * @return result
     */
    public String delete()
    {
        // ids must be non-null, because the service loops over it and deletes each id in turn.
        String result = this.dataSourcesConfigServiceImpl
                .deleteDataSourcesConfig(this.ids);
        this.addActionMessage(result);
        return this.redirectActionResult("list");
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

    public String[] getIds()
    {
        return ids;
    }

    public void setIds(String[] ids)
    {
        this.ids = ids;
    }

    public String getPageType()
    {
        return pageType;
    }

    public void setPageType(String pageType)
    {
        this.pageType = pageType;
    }

}
