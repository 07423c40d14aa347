/*
 * Implements data source configuration storage on top of ServiceImpl's get, add, edit, delete and
 * listForEc. Writes return fixed Chinese status messages that the action shows to the user. The
 * list query is built as HQL, with named parameters taken from whichever filter fields are filled
 * in.
 */
package com.java.dmp.sources.service.impl;

import com.java.dmp.sources.service.DataSourcesConfigService;
import com.java.dmp.sources.vo.DataSourcesConfig;
import com.java.dmp.utils.StringDateUtil;
import com.java.ec.common.PageSortModel;
import com.java.platform.user.service.ServiceImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据源配置服务实现类
 * 
 */
public class DataSourcesConfigServiceImpl extends ServiceImpl implements
        DataSourcesConfigService
{

    @Override
    public String addDataSourcesConfig(DataSourcesConfig sourcesConfig)
    {
        // The operate date is stamped on every add, overriding any submitted value, and the list
        // query orders by it.
        sourcesConfig.setOperateDate(new Date());
        super.add(sourcesConfig);
        return "保存成功！";
    }

    @Override
    public String deleteDataSourcesConfig(String[] sourcesConfig)
    {
        for(int i=0;i<sourcesConfig.length;i++){
            // Each id is loaded and then deleted separately, so an empty array deletes nothing and
            // still reports success.
            super.delete(super.get(sourcesConfig[i],DataSourcesConfig.class));
        }
        return "删除成功！";
    }

    @Override
    public DataSourcesConfig getDataSourcesConfigById(String id)
    {
        return super.get(id, DataSourcesConfig.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<DataSourcesConfig> getDataSourcesConfigList(
            PageSortModel pageSortModel, DataSourcesConfig entity)
    {

        Map<String, Object> param = new HashMap<String, Object>();

        Object condition = null;
        // WHERE 1=1 lets each optional filter be appended as an AND clause without tracking
        // whether it is the first.
        StringBuilder hql = new StringBuilder(
                "FROM DataSourcesConfig d WHERE 1=1 ");
        
        if (entity != null)
        {
            if (entity.getDataName() != null && !"".equals((entity.getDataName()).trim()))
            {
                // Blank names are skipped; a name " orders " becomes the pattern %orders% for a
                // substring match.
                param.put("dataName", "%"+(entity.getDataName()).trim()+"%");

              hql.append(" AND d.dataName like:dataName");
            }
            if (entity.getOperateDateStr() != null
                    && !"".equals((entity.getOperateDateStr()).trim()))
            {
                param.put("startDate", StringDateUtil
                        .formatStringToStartDate(entity.getOperateDateStr()));
                param.put("endDate", StringDateUtil
                        .formatStringToEndDate(entity.getOperateDateStr()));
                // Both bounds come from the same date string, and the range includes startDate but
                // excludes endDate.
                hql.append(" AND (d.operateDate>= :startDate AND d.operateDate < :endDate) ");
            }
        }
        
        hql.append(" ORDER BY  d.operateDate DESC");
        
        return (List<DataSourcesConfig>) this.listForEc(hql.toString(), pageSortModel, param);
    }

    @Override
    public String updateDataSourcesConfig(DataSourcesConfig sourcesConfig)
    {
        // Only these five fields are copied onto the stored record; operateDate and any other
        // stored fields keep their values.
        DataSourcesConfig dataSource= super.get(sourcesConfig.getId(),DataSourcesConfig.class);
        dataSource.setDataName(sourcesConfig.getDataName());
        dataSource.setDescription(sourcesConfig.getDescription());
        dataSource.setDrive(sourcesConfig.getDrive());
        dataSource.setLinkAddress(sourcesConfig.getLinkAddress());
        dataSource.setVersion(sourcesConfig.getVersion());
        
        super.edit(dataSource);
        return "修改成功！";
    }

    @Override
    public <T> List<T> findPageByCriteria(
            PageSortModel pageSortModel, Object condition,
            Map<String, ?> criteriaMap)
    {
  
        return null;
      
    }
    
    

}
