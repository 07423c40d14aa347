package com.java.dynamic.service;

import com.java.dynamic.dto.ColumnInfoDto;
import com.java.dynamic.po.FormColumn;

import java.sql.SQLException;
import java.util.List;

/**
 * Table and view creation, existence and data checks, and result-column discovery for SQL views.
 * createTable and getCreateTableSql take the same arguments; most methods here declare
 * SQLException, and the column lookup declares the broader Exception. dropTable declares no
 * checked exception.
 */
public interface DDLService extends DynamicService{
    /**
     * 创建表
     * @param tableName
     * @param formColumns
     * @return
     */
    String createTable(String tableName, List<FormColumn> formColumns) throws SQLException;

    /**
     * 删除表
     * @param tableName
     */
    void dropTable(String tableName);

    /***
     * 获得CreateTable的SQl语句
     * @param tableName
     * @param formColumns
     * @return
     */
    String getCreateTableSql(String tableName,List<FormColumn> formColumns) throws SQLException;

    /**
     * 创建视图表
     * @param viewTableName
     * @param sql
     */
    void createView(String viewTableName, String sql) throws SQLException;

    /**
     * 判断是否存在表
     * @param tableName
     * @return
     */
    boolean isExsits(String tableName) throws SQLException;

    /**
     * 判断表中是否有数据
     * @param tableName
     * @return
     */
    boolean isHaveData(String tableName) throws SQLException;

    /**
     * 获取SQL动态语句视图查询出来的列
     * @param sqlSource
     * @return
     */
    List<ColumnInfoDto> getSQLQueryColumnList(String sqlSource) throws Exception;

}
