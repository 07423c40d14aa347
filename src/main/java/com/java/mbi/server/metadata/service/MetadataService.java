/*
 * Declares the metadata service contract: paged queries over table and column records, create,
 * read, update and delete of table records, and a synchronization that imports table definitions
 * from an external database. It extends Service, so implementations also carry that base contract.
 */
package com.java.mbi.server.metadata.service;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.metadata.vo.ColumnInfo;
import com.java.mbi.server.metadata.vo.TableInfo;
import com.java.platform.user.service.Service;

import java.util.List;

/**
 * 元数据Service层接口
 */
public interface MetadataService extends Service {

    /**
     * The implementation filters by contains-matches on table name and code taken from tableInfo.
     */
    public List<TableInfo> getTableInfoPageList(PageSortModel pageSortModel, TableInfo tableInfo);


    /**
     * Takes no paging argument, so the implementation passes a null PageSortModel to its query.
     */
    public List<ColumnInfo> getTableColumnPageList(ColumnInfo columnInfo);


    /**
     * 信息保存方法
     * @param tableInfo
     * @return
     */
    public String saveTableInfo(TableInfo tableInfo);


    /**
     * 通过id获取表信息
     * @param id
     */
    public TableInfo getTableInfoById(String id);



    /**
     * 通过表名获取表信息
     * @param tableCode
     */
    public List<TableInfo> getTableInfoByTableName(String tableCode);


    /**
     * 更新表信息
     * @param tableInfo
     */
    public String updateTableInfo(TableInfo tableInfo);



    /**
     * 删除表信息
     * @param id
     */
    public String deleteTableInfoById(String id);


    /**
     * 元数据同步
     */
    public String executeSynchronization();


    /**
     * 通过表ID获取列信息
     * @param pageSortModel
     * @param columnInfo
     * @return
     */
    public List<ColumnInfo> getTableColumnByTableIdPageList(PageSortModel pageSortModel, ColumnInfo columnInfo);
}
