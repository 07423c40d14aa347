/*
 * Implements the metadata service on the persistence helpers inherited from ServiceImpl
 * (listForEc, list, get, add, edit, delete, unique). Query methods build HQL starting with "WHERE
 * 1=1" so each optional filter can be appended with AND, and they bind values through a
 * named-parameter map. executeSynchronization reads the available database connection record and
 * opens a JDBC connection. It then walks the tables of the schema named after the upper-cased
 * connection user and saves a TableInfo with its ColumnInfo children for each table whose code is
 * not stored yet. Update and delete load the stored record by id before acting on it.
 */
package com.java.mbi.server.metadata.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.datatype.vo.DataBaseTypeDetail;
import com.java.mbi.server.metadata.service.MetadataService;
import com.java.mbi.server.metadata.vo.ColumnInfo;
import com.java.mbi.server.metadata.vo.TableInfo;
import com.java.platform.user.service.ServiceImpl;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 元数据Service层
 */
public class MetadataServiceImpl  extends ServiceImpl implements MetadataService {



    @Override
    public <T> List<T> findPageByCriteria(PageSortModel pageSortModel, Object o, Map<String, ?> map) {
        return null;
    }

    /**
     * 获取表信息的分页list
     * @param pageSortModel
     * @param tableInfo
     * @return
     */
    @Override
    public List<TableInfo> getTableInfoPageList(PageSortModel pageSortModel, TableInfo tableInfo) {
        Map<String,Object> params = new HashMap<String,Object>();
        List<TableInfo> tableInfoList = null;
        // "1=1" lets every optional filter start with AND, whichever ones apply.
        StringBuilder hql = new StringBuilder("FROM TableInfo c WHERE 1=1 ");
        if(tableInfo!=null){
            // Null, blank or whitespace-only values add no filter. Otherwise the trimmed value is
            // wrapped in % for a contains match, so "  user " becomes %user%.
            if(tableInfo.getTableName()!=null&&!"".equals(tableInfo.getTableName().trim())){
                params.put("tableName",'%'+tableInfo.getTableName().trim()+'%');
                hql.append(" AND c.tableName LIKE :tableName");
            }
            if(tableInfo.getTableCode()!=null&&!"".equals(tableInfo.getTableCode().trim())){
                params.put("tableCode",'%'+tableInfo.getTableCode().trim()+'%');
                hql.append(" AND c.tableCode LIKE :tableCode");
            }
        }
        // A null tableInfo gives an unfiltered query over all TableInfo rows; listForEc applies
        // paging and sorting from pageSortModel.
        tableInfoList = (List<TableInfo>) super.listForEc(String.valueOf(hql),pageSortModel, params);

        return tableInfoList;
    }

    /**
     * 获取列信息的List
     * @return
     */
    @Override
    public List<ColumnInfo> getTableColumnPageList(ColumnInfo columnInfo) {
        // No paging model is given to this method, so listForEc receives null.
        PageSortModel pageSortModel = null;
        Map<String,Object> params = new HashMap<String,Object>();
        List<ColumnInfo> columnInfoList = null;
        StringBuilder hql = new StringBuilder("FROM ColumnInfo c WHERE 1=1 ");
        if(columnInfo!=null){
            // getTableInfo() is dereferenced without a check, so a non-null columnInfo must carry
            // a TableInfo. The table code pattern is bound under the parameter name columnName.
            if(columnInfo.getTableInfo().getTableCode()!=null&&!"".equals(columnInfo.getTableInfo().getTableCode())){
                params.put("columnName", '%'+columnInfo.getTableInfo().getTableCode().trim()+'%');
                hql.append(" AND c.tableInfo.tableCode LIKE :columnName");
            }
            // The table id is compared exactly, not by pattern, and it can combine with the code
            // filter above.
            if(columnInfo.getTableInfo().getTableInfoId()!=null&&!"".equals(columnInfo.getTableInfo().getTableInfoId())){
                params.put("tableInfoId",columnInfo.getTableInfo().getTableInfoId());
                hql.append(" AND c.tableInfo.tableInfoId = :tableInfoId");
            }
        }

        columnInfoList = (List<ColumnInfo>) super.listForEc(String.valueOf(hql),pageSortModel, params);
        return columnInfoList;
    }

    /**
     * 保存信息
     * @param tableInfo
     * @return
     */
    @Override
    public String saveTableInfo(TableInfo tableInfo) {
        // Persists through the inherited add and returns the fixed success text; any exception
        // from add passes to the caller.
        super.add(tableInfo);
        return "保存信息成功！";
    }


    /**
     * 通过id查询表信息
     * @param id
     */
    @Override
    public TableInfo getTableInfoById(String id) {

        // Loads by primary key through the inherited get, using TableInfo as the entity class.
        return super.get(id,TableInfo.class);
    }


    /**
     * 通过表名获取信息
     * @param tableCode
     */
    @Override
    public List<TableInfo> getTableInfoByTableName(String tableCode){
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("tableCode", tableCode);
        // Exact match on tableCode, with -1 passed as both paging arguments of list.
        // executeSynchronization treats an empty result as a table not yet imported.
        return super.list("from TableInfo t where t.tableCode = :tableCode",-1,-1,params);
    }

    /**
     * 更新表信息
     * @param tableInfo
     */
    @Override
    public String updateTableInfo(TableInfo tableInfo) {
        // The id must belong to a stored row because temp is used directly. Only name, code and
        // description are copied onto the stored record; other fields of the argument are ignored.
        TableInfo temp = getTableInfoById(tableInfo.getTableInfoId());
        temp.setTableName(tableInfo.getTableName());
        temp.setTableCode(tableInfo.getTableCode());
        temp.setDescription(tableInfo.getDescription());
        super.edit(temp);
        return "更新信息成功！";
    }

    /**
     * 删除信息
     * @param id
     */
    @Override
    public String deleteTableInfoById(String id) {
        // The entity is loaded first, so delete receives the object rather than the bare id.
        super.delete(getTableInfoById(id));
        return "删除信息成功！";
    }

    /**
     * 元数据同步
     */
    @Override
    public String executeSynchronization() {
        Map<String,Object> params = new HashMap<String,Object>();
        StringBuilder hql = new StringBuilder("FROM DataBaseTypeDetail d WHERE 1=1 ");
        params.put("isAvailable","1");
        hql.append(" AND d.isAvailable = :isAvailable");

        // unique expects isAvailable = "1" to select one DataBaseTypeDetail. Its driver class,
        // URL, user name and password feed the JDBC connection below.
        DataBaseTypeDetail dataBaseTypeDetail = (DataBaseTypeDetail) super.unique(String.valueOf(hql),params);
        //拿到驱动
        String driver = dataBaseTypeDetail.getDataBaseType().getDriver();
        //拿到数据库地址
        String url = dataBaseTypeDetail.getConnectionAddress();
        //拿到数据库用户名
        String userName = dataBaseTypeDetail.getConnectionUserName();
        //拿到数据库密码
        String password = dataBaseTypeDetail.getConnectionPassword();


        // Declared outside the try so the finally block can close them on every path.
        Connection conn = null;
        Statement st = null;
        // Collects the names of tables skipped because they already exist; its length picks the
        // return message.
        StringBuffer sb = new StringBuffer();
        try {
            //1、加载数据库驱动
            Class.forName(driver);
            //2、建立数据库连接
            conn = DriverManager.getConnection(url,userName,password);
            // With auto-commit off, the commit after the loop or the rollback in the catch decides
            // the outcome on this connection.
            conn.setAutoCommit(false);
            st = conn.createStatement();
            //3、获取数据库的元数据
            DatabaseMetaData db = conn.getMetaData();
            //4.1、从元数据中获取到当前用户下的所有表
            ResultSet rs = db.getTables(null, userName.toUpperCase(), "%", new String[]{"TABLE"});
            // Iterates every TABLE-type object in the schema matching the upper-cased user name;
            // views are not included.
            while (rs.next()) {
                //table name
                String tName = rs.getString("TABLE_NAME");
                // A table is imported only when no TableInfo has the same code. Otherwise its name
                // is appended, e.g. " <EMP> ".
                if(getTableInfoByTableName(tName).size() == 0){
                    TableInfo tableInfo = new TableInfo();
                    //从元数据中获取表名
                    tableInfo.setTableCode(tName);
                    // The name starts equal to the code because the metadata supplies only the
                    // identifier; updateTableInfo can change it later.
                    tableInfo.setTableName(tName);
                    //4.2、再通过 表名，从元数据中获取到所有的字段
                    ResultSet colRet = db.getColumns(null,userName.toUpperCase(),tName,null); //注意表名大小写
                    //4.3、再通过 表名，从元数据中获取到所有的主键字段名
                    ResultSet primaryKeysResultSet = db.getPrimaryKeys(null,userName.toUpperCase(),tName);
                    //主键结果集只能遍历一次，先收集所有主键列名
                    Set<String> primaryKeyNames = new HashSet<String>();
                    // Every key column lands in the set, so each member of a composite key is
                    // marked as a key below.
                    while(primaryKeysResultSet.next()){
                        primaryKeyNames.add(primaryKeysResultSet.getString("COLUMN_NAME"));
                    }
                    primaryKeysResultSet.close();
                    ColumnInfo columnInfo;
                    while(colRet.next()){
                        //创建列对象
                        columnInfo = new ColumnInfo();
                        //设置从表对象
                        columnInfo.setTableInfo(tableInfo);
                        String columnName = colRet.getString("COLUMN_NAME");
                        //列名
                        columnInfo.setColumnCode(columnName);
                        // The DATA_TYPE value is replaced on the next line by TYPE_NAME, so the
                        // stored type is the database's type name, such as VARCHAR.
                        columnInfo.setColumnType(colRet.getString("DATA_TYPE"));
                        columnInfo.setColumnType(colRet.getString("TYPE_NAME"));
                        // 获取字段的注释
                        String remarks = colRet.getString("REMARKS");
                        columnInfo.setRemark(remarks);

                        // Size, default and nullability are stored as strings. NULLABLE is the
                        // JDBC code: 0 for no nulls, 1 for nullable, 2 for unknown.
                        columnInfo.setSizeNum(colRet.getString("COLUMN_SIZE"));
                        columnInfo.setDefaultValue(colRet.getString("COLUMN_DEF"));
                        columnInfo.setIsNull(colRet.getString("NULLABLE"));
                        // Key columns get isPk "1" and all others "0".
                        boolean isPkTable = false; //判断当前列是否为主键
                        if(primaryKeyNames.contains(columnName)){
                            columnInfo.setIsPk("1");
                            isPkTable = true;
                        }

                        if(!isPkTable)  columnInfo.setIsPk("0");
                        // The column references tableInfo and is added to its column set, linking
                        // both sides before the table is saved.
                        tableInfo.getColumnInfoSet().add(columnInfo);
                    }
                    colRet.close();
                    //5、保存数据到数据库
                    add(tableInfo);
                }else{
                    sb.append(" <"+tName+"> ") ;
                }
            }
            rs.close();
            // Reached only when every table was handled without an exception.
            conn.commit();
        } catch (Exception e) {
            // Exceptions are not rethrown. After rollback the method returns a failure message.
            System.out.println("错误异常为："+e.getMessage());
            // Rollback is attempted only when a connection was opened. A rollback error is
            // printed, and the failure text with the exception message is still returned.
            try {
                if (conn != null) conn.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            return "表信息同步失败：" + e.getMessage();
        } finally {
            // Runs after the early return in the catch too, closing the statement and connection
            // on every path.
            try {
                if (st != null) st.close();
                if (conn != null) conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        String temp;
        // Only a non-empty sb changes the message. With existing tables A and B the result is "
        // <A>  <B> " followed by the already-exists text; otherwise the plain success text is
        // returned.
        if(sb != null && !"".equals(sb) && sb.length() != 0){
            temp = sb+"未增加成功，原因是系统中已经存在 !" ;
        }else{
            temp = "表信息增加成功！";
        }
        return temp;
    }

    /**
     * 通过tableinfo的id查询对应的列的List
     * @param pageSortModel
     * @param columnInfo
     * @return
     */
    @Override
    public List<ColumnInfo> getTableColumnByTableIdPageList(PageSortModel pageSortModel, ColumnInfo columnInfo) {
        // Unlike getTableColumnPageList, each TableInfo-based filter checks getTableInfo() for
        // null first. Up to five filters combine with AND.
        Map<String,Object> params = new HashMap<String,Object>();
        List<ColumnInfo> columnInfoList = null;
        StringBuilder hql = new StringBuilder("FROM ColumnInfo c WHERE 1=1 ");
        if(columnInfo!=null){
            if(columnInfo.getTableInfo()!=null&&columnInfo.getTableInfo().getTableInfoId()!=null&&!"".equals(columnInfo.getTableInfo().getTableInfoId())){
                // The table id is matched exactly.
                params.put("tableInfoId",columnInfo.getTableInfo().getTableInfoId());
                hql.append("  AND c.tableInfo.tableInfoId = :tableInfoId ");
            }
            if(columnInfo.getColumnName()!=null&&!"".equals(columnInfo.getColumnName().trim())){
                // Column name and column code use trimmed contains patterns, e.g. "id" becomes
                // %id%.
                params.put("columnName", '%'+columnInfo.getColumnName().trim()+'%');
                hql.append(" AND c.columnName LIKE :columnName ");
            }
            if(columnInfo.getColumnCode()!=null&& !"".equals(columnInfo.getColumnCode().trim())){
                params.put("columnCode", '%'+columnInfo.getColumnCode().trim()+'%');
                hql.append(" AND c.columnCode LIKE :columnCode ");

            }
            if(columnInfo.getTableInfo()!=null&&columnInfo.getTableInfo().getTableName()!=null&&!"".equals(columnInfo.getTableInfo().getTableName().trim())){
                params.put("tableName", '%'+columnInfo.getTableInfo().getTableName().trim()+'%');
                hql.append(" AND c.tableInfo.tableName LIKE :tableName ");
            }
            if(columnInfo.getTableInfo()!=null&&columnInfo.getTableInfo().getTableCode()!=null&&!"".equals(columnInfo.getTableInfo().getTableCode().trim())){
                // The table code is matched exactly after trimming, while the table name uses a
                // contains pattern; " EMP " matches only EMP.
                params.put("tableCode", columnInfo.getTableInfo().getTableCode().trim());
                hql.append(" AND c.tableInfo.tableCode = :tableCode ");
            }
        }
        // listForEc pages and sorts the filtered list using pageSortModel.
        columnInfoList = (List<ColumnInfo>) super.listForEc(String.valueOf(hql),pageSortModel, params);

        return columnInfoList;
    }
}
