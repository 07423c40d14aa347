/*
 * Covers reading and writing the records behind forms and views. Form records are saved, loaded
 * and updated as maps of values. Views get paged, tree, tree-table and plain data reads, plus
 * deletion by a list of ids. An update can also be run from a SQL string with an array of
 * parameters. Most methods declare SQLException or Exception, so callers must handle checked
 * failures.
 */
package com.java.dynamic.service;

import com.java.dynamic.po.Attachment;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.View;
import com.java.ec.common.PageSortModel;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface PersistentService extends DynamicService {
    /**
     * Overloaded below with an attachment list; both take the record as a map and return a String.
     */
    String saveData(Form form, Map<String, Object> dataMap) throws SQLException, Exception;

    Map<String,Object> getDataById(Form form, String id) throws SQLException, Exception;

    String updateData(Form form, Map<String, Object> dataMap) throws Exception;

    List<Map<String,Object>> getPageData(View view, Map<String,Object> viewTableColumns, PageSortModel psm) throws SQLException;

    /**
     * 根据视图和Id集合删除记录
     * @param view
     * @param selectRecords
     * @return
     */
    String deleteData(View view, List<String> selectRecords) throws SQLException, Exception;

    List<Map<String,Object>> getTreeData(View view,Map<String,Object> parentClausePair) throws SQLException;

    String getMaxLayer(View view, String dynamicTableName) throws SQLException;

    /**
     * Takes a raw List alongside the view and paging, and, unlike the other view reads, declares
     * no checked exception.
     */
    List<Map<String,Object>> getSQLData(View view,List list,PageSortModel psm);

    List<Map<String,Object>> getTreeTableData(View view,Map<String,Object> parentClausePair) throws SQLException;

    /**
     * The wildcard return type lets callers read the map or pass it to putAll, but they cannot put
     * into it without a cast.
     */
    Map<? extends String, ? extends Object> getDataByParams(Form form,Map<String,String> searchMap) throws Exception;

    Map<String,Object> getDataByFormId(String formId,String id) throws Exception;

    String saveData(Form form,Map<String,Object> dataMap,List<Attachment> attachmentList) throws Exception;

    List<Map<String,Object>> getData(String name, String columnName,String primaryKey) throws Exception;

    void updateDataBySql(String sql, Object[] params);
}
