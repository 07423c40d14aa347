/*
 * Stores database connection settings through the inherited get, add, edit, delete and list
 * methods, and uses a chosen setting to open a JDBC connection and read its schemas or its tables
 * and columns. The two list queries build the same HQL string, adding each optional filter with
 * its named parameter only when the filter value is present. The tree path opens one connection,
 * reads the tables into a root entry plus one entry per table, reads the columns of each table,
 * links the entries into TreeNodes and formats the tree as maps. All instances share one static
 * JdbcUtils. JDBC failures are caught and printed, so callers get false, an empty or partial list,
 * or null instead of an exception.
 */
package com.java.dmp.database.service.impl;

import com.java.dmp.database.service.DataBaseConfigService;
import com.java.dmp.database.vo.DataBaseConfig;
import com.java.dmp.database.vo.DataBaseUtil;
import com.java.dmp.sources.vo.DataSourcesConfig;
import com.java.dmp.utils.JdbcUtils;
import com.java.dmp.utils.StringDateUtil;
import com.java.ec.common.PageSortModel;
import com.java.platform.user.service.ServiceImpl;
import com.mysql.jdbc.PreparedStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.featherfly.commons.tree.Tree;
import org.featherfly.commons.tree.TreeNode;
import org.featherfly.commons.tree.component.MifTreeHelper;
import org.featherfly.commons.tree.component.MifTreeNode;
import org.featherfly.commons.tree.component.MifTreeNodeCreator;

/**
 * 数据库配置service 实现
 *
 */
public class DataBaseConfigServiceImpl  extends ServiceImpl implements DataBaseConfigService{
    /**
     * One helper shared by every instance and every call; the connection methods below pass it the
     * driver, address, user name and password stored in the configuration.
     */
    public static JdbcUtils jdbcUtils = null;

    static{
        // The field initializer has already set null when this block runs at class load, so the
        // helper is created here, once.
        if(jdbcUtils == null)
            jdbcUtils = new JdbcUtils();
    }

    @Override
    public String addDataBaseConfig(DataBaseConfig dataBaseConfig) {
        // New configurations are stamped with the current time and start out stopped (isStart 0),
        // whatever the caller sent.
        dataBaseConfig.setOperateDate(new Date());
        dataBaseConfig.setIsStart(0);
        // Only the id of the incoming data source is used: the persisted entity is loaded and put
        // in its place, so the caller must supply a non-null data source with an id.
        DataSourcesConfig dataSourcesConfig = super.get(dataBaseConfig.getDataSourcesConfig().getId(), DataSourcesConfig.class);
        dataBaseConfig.setDataSourcesConfig(dataSourcesConfig);
        super.add(dataBaseConfig);
        return "保存成功！";
    }

    @Override
    public String deleteDataBaseConfig(String[] ids) {
        // Each id is loaded and then deleted in turn, one at a time, so a failure part way leaves
        // the earlier ids already deleted.
        for (int i = 0; i < ids.length; i++) {
            DataBaseConfig dataBaseConfig = super.get(ids[i], DataBaseConfig.class);
            super.delete(dataBaseConfig);
        }
        return "删除成功！";
    }

    @Override
    public DataBaseConfig getDataBaseConfigById(String id) {
        return super.get(id,DataBaseConfig.class);
    }

    @Override
    public List<DataBaseConfig> getDataBaseConfigList(PageSortModel page,DataBaseConfig dataBaseConfig) {
        // Holds the named parameters; each key must match a :name placeholder appended below, and
        // the leading "WHERE 1=1" lets every filter start with AND.
        Map<String,Object> score= new HashMap<String,Object>();
        //--- 拼接HQL
        StringBuilder builder = new StringBuilder("FROM DataBaseConfig d WHERE 1=1 ");
        //--- 查询条件部分
        if(dataBaseConfig!=null){
            // Blank or whitespace-only names are ignored; otherwise the trimmed value is wrapped
            // for a substring match, so " mysql " becomes "%mysql%".
            if(dataBaseConfig.getDataSourcesConfig()!=null && dataBaseConfig.getDataSourcesConfig().getDataName()!=null && !"".equals(dataBaseConfig.getDataSourcesConfig().getDataName().trim())){
                score.put("dataSourcesName", "%" + dataBaseConfig.getDataSourcesConfig().getDataName().trim() + "%");
                builder.append(" AND d.dataSourcesConfig.dataName like:dataSourcesName");
            }
            if(dataBaseConfig.getDataName()!=null && !"".equals(dataBaseConfig.getDataName().trim())){
                score.put("dataName", "%"+dataBaseConfig.getDataName().trim()+"%");
                builder.append(" AND d.dataName like:dataName");
            }
            // Compared for equality, so passing 0 or 1 restricts the list to stopped or started
            // configurations.
            if(dataBaseConfig.getIsStart()!=null){
                score.put("isStart", dataBaseConfig.getIsStart());
                builder.append(" AND d.isStart =:isStart");
            }
            // The date string is turned into a lower and an upper bound by StringDateUtil, and the
            // range includes the lower bound but excludes the upper one.
            if(dataBaseConfig.getOperateDateStr()!=null && !"".equals(dataBaseConfig.getOperateDateStr().trim())){
                score.put("startDate", StringDateUtil.formatStringToStartDate(dataBaseConfig.getOperateDateStr()));
                score.put("endDate",StringDateUtil.formatStringToEndDate(dataBaseConfig.getOperateDateStr()));
                builder.append(" AND (d.operateDate>= :startDate AND d.operateDate < :endDate) ");
            }
        }
        // Newest operate date first; the ordering is added after every filter so it always ends
        // the query.
        builder.append(" ORDER BY ")
                .append(" d.operateDate DESC");//排序条件
        // The inherited listForEc applies the page model and the named parameters; the result is
        // cast unchecked to the entity list.
        List<DataBaseConfig> list = (List<DataBaseConfig>) super.listForEc(String.valueOf(builder), page, score);
        return list;
    }

    /**
     * 根据条件查询数据库配置列表
     */
    @Override
    public List<DataBaseConfig> getDataBaseConfigList(DataBaseConfig dataBaseConfig) {
        // Same filters and ordering as the paged overload, but the query is run through list with
        // -1 for both paging arguments.
        Map<String,Object> score= new HashMap<String,Object>();
        //--- 拼接HQL
        StringBuilder builder = new StringBuilder("FROM DataBaseConfig d WHERE 1=1 ");
        //--- 查询条件部分
        if(dataBaseConfig!=null){
            if(dataBaseConfig.getDataSourcesConfig()!=null && dataBaseConfig.getDataSourcesConfig().getDataName()!=null && !"".equals(dataBaseConfig.getDataSourcesConfig().getDataName().trim())){
                score.put("dataSourcesName", "%" + dataBaseConfig.getDataSourcesConfig().getDataName().trim() + "%");
                builder.append(" AND d.dataSourcesConfig.dataName like:dataSourcesName");
            }
            if(dataBaseConfig.getDataName()!=null && !"".equals(dataBaseConfig.getDataName().trim())){
                score.put("dataName", "%"+dataBaseConfig.getDataName().trim()+"%");
                builder.append(" AND d.dataName like:dataName");
            }
            if(dataBaseConfig.getIsStart()!=null){
                score.put("isStart", dataBaseConfig.getIsStart());
                builder.append(" AND d.isStart =:isStart");
            }
            if(dataBaseConfig.getOperateDateStr()!=null && !"".equals(dataBaseConfig.getOperateDateStr().trim())){
                score.put("startDate", StringDateUtil.formatStringToStartDate(dataBaseConfig.getOperateDateStr()));
                score.put("endDate",StringDateUtil.formatStringToEndDate(dataBaseConfig.getOperateDateStr()));
                builder.append(" AND (d.operateDate>= :startDate AND d.operateDate < :endDate) ");
            }
        }
        builder.append(" ORDER BY ")
                .append(" d.operateDate DESC");//排序条件
        return  list(builder.toString(),-1,-1,score);
    }

    @Override
    public String updateDataBaseConfig(DataBaseConfig dataBaseConfig) {
            // Only the connection fields, name, description, version and data source are copied
            // onto the loaded entity; isStart and operateDate keep their stored values.
            DataBaseConfig dbConfig = super.get(dataBaseConfig.getId(), DataBaseConfig.class);
            dbConfig.setDataName(dataBaseConfig.getDataName());
            dbConfig.setDescription(dataBaseConfig.getDescription());
            dbConfig.setDrive(dataBaseConfig.getDrive());
            dbConfig.setLinkAddress(dataBaseConfig.getLinkAddress());
            dbConfig.setDataLinkName(dataBaseConfig.getDataLinkName());
            dbConfig.setDataPsw(dataBaseConfig.getDataPsw());
            dbConfig.setVersion(dataBaseConfig.getVersion());
            // As when adding, the data source is resolved by id, so the edited configuration
            // points at a persisted entity.
            DataSourcesConfig dataSourcesConfig = super.get(dataBaseConfig.getDataSourcesConfig().getId(), DataSourcesConfig.class);
            dbConfig.setDataSourcesConfig(dataSourcesConfig);
            super.edit(dbConfig);
        return "修改成功！";
    }

    @Override
    public boolean editTestLink(DataBaseConfig dataBaseConfig) {
        // Returns true only when testConnection returns without throwing; any exception is printed
        // and gives false.
        boolean flag = false;
        try {
            //获取数据连接
            jdbcUtils.testConnection(1, dataBaseConfig.getDrive(),
                    dataBaseConfig.getLinkAddress(), dataBaseConfig.getDataLinkName(), dataBaseConfig.getDataPsw());
            flag = true;
        } catch (SQLException e) {
            System.out.println("jdbc连接失败！"+e);
        }catch(Exception e){
            System.out.println("操作发生异常！"+e);
        }

        return flag;
    }

    @Override
    public String editStartOfColse(String[] ids, String closeOrStart) {
        // An empty ids array skips all work and returns this empty message.
        String message ="";
        if(ids.length>0){
            // Only the exact string "1" starts the configurations (isStart 1); any other value
            // stops them (isStart 0), and a null value throws here.
            if(closeOrStart.equals("1")){//启动数据库配置
                    //修改所有选中的数据库配置为启动状态
                   for(int i = 0;i<ids.length;i++){
                       // Each configuration is loaded and saved separately, so an unknown id
                       // throws part way, after the earlier ids are already updated.
                       DataBaseConfig db = super.get(ids[i], DataBaseConfig.class);
                       db.setIsStart(1);
                       super.edit(db);
                   }
                message = "启动数据库成功！";
            }else{//关闭数据库配置
                //修改所有选中的数据库配置为关闭状态
                for(int i = 0;i<ids.length;i++){
                    DataBaseConfig db = super.get(ids[i], DataBaseConfig.class);
                    db.setIsStart(0);
                    super.edit(db);
                }
                message = "关闭数据库成功！";
            }
        }
        return message;
    }

    @Override
    public <T> List<T> findPageByCriteria(PageSortModel page, Object criteria, Map<String, ?> params) {
        return null;
    }

    @Override
    public List getDataBaseList(String id) {
        // Filled with one DataBaseUtil per schema name; on any failure it is returned as far as it
        // got, possibly empty.
        List lDbs = new ArrayList();
        PreparedStatement preparedStatement = null;
        Connection conn = null;
        // If no configuration has this id, the null is dereferenced inside the try below, so the
        // error is printed and an empty list comes back.
        DataBaseConfig dbConfig = super.get(id, DataBaseConfig.class);
        String queryDatabase = "SELECT `SCHEMA_NAME` FROM `information_schema`.`SCHEMATA`";
        try {
            //获取数据连接
            conn = jdbcUtils.getConnection(1, dbConfig.getDrive(), dbConfig.getLinkAddress(),
                    dbConfig.getDataLinkName(), dbConfig.getDataPsw());
            // The cast needs the driver to hand back the MySQL PreparedStatement class; any other
            // class throws, is caught, and leaves the list empty.
            preparedStatement = (PreparedStatement) conn.prepareStatement(queryDatabase);
            //创建结果集
            ResultSet dbQuery = preparedStatement.executeQuery();
            while (dbQuery.next()) {
                DataBaseUtil dbUtil = new DataBaseUtil();
                String dbName = dbQuery.getString("SCHEMA_NAME");
                dbUtil.setName(dbName);
                lDbs.add(dbUtil);

            }
        }catch(Exception e){
            System.out.println("操作数据失败..."+e.getMessage());
        }finally{
            // The statement is closed before the connection, and closeStatement swallows its own
            // error, so the connection close still runs.
            closeStatement(preparedStatement);
            jdbcUtils.close(conn);
        }
        return lDbs;
    }

    /**
     * 根据id查询数据库对象，转换成树结构展示
     */
    @Override
    public List<Map<String, Object>> getTableOfFieldTree(DataBaseConfig dataBaseConfig) {
        //查询数据库配置
        DataBaseConfig dbConfig = super.get(dataBaseConfig.getId(), DataBaseConfig.class);
        //数据库所有表集合
        List<DataBaseUtil> tables = null;
        //数据库所有字段集合
        List<DataBaseUtil> fields = null;
        List<DataBaseUtil> lDbs = null;
        Connection jdbc = null;
        try{
            // One connection serves both the table query and every column query, and the finally
            // block closes it on every exit path.
            jdbc = jdbcUtils.getConnection(1, dbConfig.getDrive(), dbConfig.getLinkAddress(),
                    dbConfig.getDataLinkName(), dbConfig.getDataPsw());
            //获取指定库所有表集合
            tables = getJDBCTable(dbConfig.getDataName(),jdbc);
            //判断表集合是否为空
            if(tables.size()==0)
                return null;
            //获取指定库所有字段集合
            fields = getJDBCField(dbConfig.getDataName(),tables,jdbc);
            //树结构中所有层级对象集合（表，字段）
            lDbs = new ArrayList();
            // Each table entry is copied; every entry except the root gets as parent the level "1"
            // entry of tables, which getJDBCTable creates once, so all tables hang under that
            // root.
            DataBaseUtil dbUtil = null;
            for(DataBaseUtil db:tables){
                dbUtil = new DataBaseUtil();
                dbUtil.setId(db.getId());
                dbUtil.setName(db.getName());
                dbUtil.setLevel(db.getLevel());
                if(!db.getLevel().equals("1")){
                    for(DataBaseUtil dbUtils:tables){
                        if(dbUtils.getLevel().equals("1")){
                            dbUtil.setParent(dbUtils);
                        }
                    }
                }
                dbUtil.setSuperiorId(db.getSuperiorId());
                lDbs.add(dbUtil);
            }
            //判断字段集合是否有查到数据
            if(fields.size()!=0){
                // Each column gets as parent the table whose id equals its superiorId; table ids
                // are random UUIDs, so at most one table matches.
                for(DataBaseUtil field:fields){
                    dbUtil = new DataBaseUtil();
                    dbUtil.setId(field.getId());
                    dbUtil.setName(field.getName());
                    dbUtil.setLevel(field.getLevel());
                    for(DataBaseUtil util:tables){
                        if(field.getSuperiorId().equals(util.getId())){
                            dbUtil.setParent(util);
                        }
                    }
                    dbUtil.setSuperiorId(field.getSuperiorId());
                    lDbs.add(dbUtil);
                }
            }
            //判断结构对象集合是否有查到数据
            if(lDbs.size() == 0){
                return null;
            }
            //获取树结构集合
            Tree<DataBaseUtil> mifTree1 = getTree(lDbs);
            //将数据转成treetable结构
            MifTreeHelper<DataBaseUtil> mifTreeHelp = new MifTreeHelper<DataBaseUtil>(mifTree1);
            // Every node, whether root, table or column, becomes a folder that starts open, with
            // its name as a property and its id as data.
            List<Map<String, Object>> formatList = mifTreeHelp.format(new MifTreeNodeCreator<DataBaseUtil>(){
                @Override
                public MifTreeNode createNode(
                        TreeNode<DataBaseUtil> treeNode) {
                    MifTreeNode node = new MifTreeNode();
                    Map<String, Object> prop = new HashMap<String, Object>();
                    prop.put("name", treeNode.getNodeObject().getName());
                    node.setProperty(prop);

                    Map<String, Object> state = new HashMap<String, Object>();
                    state.put("open", true);
                    node.setState(state);

                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("id", treeNode.getNodeObject().getId());
                    node.setData(data);

                    node.setType("folder");
                    return node;
                }
            });
            return formatList;
        }catch(Exception e){
            // Any failure while connecting, reading or formatting ends here and returns null, the
            // same value as when no tables are found.
            List<Map<String, Object>> formatList1 = null;
            System.out.println("操作数据发生错误..."+e.getMessage());
            return formatList1;
        }finally{
            jdbcUtils.close(jdbc);
        }
    }

    /**
     * 将集合构造成树结构展示
     * @param lDbs 树结构展示的数据对象
     * @return Tree<DataBaseUtil>
     */
    private Tree<DataBaseUtil> getTree(List<DataBaseUtil> lDbs) {
        Tree<DataBaseUtil> tree = null;
        // Null or empty input gives a null tree rather than an empty one.
        if(lDbs == null || lDbs.size() < 1){
            return tree;
        }
        List<TreeNode<DataBaseUtil>> nodes = new ArrayList<TreeNode<DataBaseUtil>>();
        for(DataBaseUtil object:lDbs) {
            // The node is keyed by the entry's id; for tables and columns this is the UUID
            // assigned when they were read.
            TreeNode<DataBaseUtil> node = new TreeNode<DataBaseUtil>(object.getId());
            node.setNodeObject(object);
            node.setId(object.getId());
            //父节点在集合中时才设置父节点
            DataBaseUtil parent = object.getParent();
            // The parent is linked only when lDbs.contains reports it, which rests on
            // DataBaseUtil's equality; a parent that does not match leaves the node without a
            // parent.
            if(lDbs.contains(parent) && parent!=null){
                // A new TreeNode is built for the parent, holding only its id and object; the node
                // for that entry is created separately when the loop reaches it.
                TreeNode<DataBaseUtil> parentNode = new TreeNode<DataBaseUtil>(parent.getId());
                parentNode.setNodeObject(parent);
                node.setParentNode(parentNode);
                parentNode.setId(parent.getId());
            }

            nodes.add(node);
        }
        tree = new Tree<DataBaseUtil>(nodes);
        return tree;
    }

    /**
     * 获取数据库的表
     * @param jdbc 数据连接
     * @return List<DataBaseUtil>
     */
    private List<DataBaseUtil> getJDBCTable(String databaseName,Connection jdbc){
        PreparedStatement preparedStatement = null;
        // Always begins with the synthetic root entry, id "1", name 表, level "1", so the list is
        // never empty even when the query fails.
        List<DataBaseUtil> dbUtils = new ArrayList<DataBaseUtil>();
        String queryTable= "select table_Name from information_schema.tables where table_schema=?";
        try {
            DataBaseUtil dbUti = null;
            if(dbUtils.size()==0){
                dbUti = new DataBaseUtil();
                dbUti.setId("1");
                dbUti.setName("表");
                dbUti.setLevel("1");
                dbUti.setSuperiorId("1");
                dbUtils.add(dbUti);
            }
            String tableName = null;
            //创建连接
            preparedStatement = (PreparedStatement) jdbc
                    .prepareStatement(queryTable);
            // The schema name is bound as a parameter, so only tables of the configured database
            // are read.
            preparedStatement.setString(1, databaseName);
            //创建结果集
            ResultSet table = preparedStatement.executeQuery();
            while (table.next()) {
                dbUti = new DataBaseUtil();
                tableName = table.getString("table_Name");
                // Each table gets a new random id on every call, so tree ids differ between calls,
                // and its superiorId "1" points at the root.
                dbUti.setId(UUID.randomUUID().toString());
                dbUti.setName(tableName);
                dbUti.setLevel("2");
                dbUti.setSuperiorId("1");
                dbUtils.add(dbUti);
            }
        }catch(Exception e){
            // Errors are printed and the entries gathered so far are returned, at least the root.
            System.out.println("查询"+databaseName+"数据库发生错误..."+e.getMessage());
        }
        return dbUtils;
    }

    /**
     * 获取数据库的字段
     * @param dbUtils 数据对象集合
     * @param jdbc 数据连接
     * @return List<DataBaseUtil>
     */
    private List<DataBaseUtil> getJDBCField(String databaseName,List<DataBaseUtil> dbUtils,Connection jdbc){
        PreparedStatement preparedStatement = null;
        List<DataBaseUtil> lDbs = new ArrayList<DataBaseUtil>();
        // The caller always passes at least the root entry, so this early return only covers
        // direct calls with an empty list.
        if(dbUtils.size() == 0)
            return lDbs;
        String queryField = "SELECT table_Name, column_Name from information_schema.columns";
        DataBaseUtil dbUtil = null;
        String fieldName = null;
        for(DataBaseUtil dbTable:dbUtils){
            // The root is skipped, and one statement is prepared and run for each table, filtered
            // by both table name and schema.
            if(!dbTable.getLevel().equals("1")){
                String tableQuery = queryField + " WHERE table_Name = ? AND table_schema = ?;";
                try {
                    preparedStatement = (PreparedStatement) jdbc
                            .prepareStatement(tableQuery);
                    preparedStatement.setString(1, dbTable.getName());
                    preparedStatement.setString(2, databaseName);
                    //创建结果集
                    ResultSet field = preparedStatement.executeQuery();
                    while (field.next()) {
                        dbUtil = new DataBaseUtil();
                        fieldName = field.getString("column_Name");
                        dbUtil.setId(UUID.randomUUID().toString());
                        dbUtil.setName(fieldName);
                        dbUtil.setLevel("3");
                        // The column's superiorId is its table's UUID, which is how the tree code
                        // finds its parent; for example columns id and total of table orders with
                        // id A both get superiorId A.
                        dbUtil.setSuperiorId(dbTable.getId());
                        lDbs.add(dbUtil);
                    }
                }catch(Exception e){
                    // A failure on one table is printed and the loop goes on to the next table, so
                    // the result may lack that table's columns.
                    System.out.println("查询"+dbTable.getName()+"表字段数据发生错误..."+e.getMessage());
                }finally{
                    // Each table's statement is closed in finally before the next one is prepared.
                    closeStatement(preparedStatement);
                }
            }
        }
        return lDbs;
    }

    /**
     * A null statement is ignored, and a failing close is printed instead of thrown, so callers
     * can run their other cleanup afterwards.
     */
    private static void closeStatement(Statement statement) {
        if (statement == null)
            return;
        try {
            statement.close();
        } catch (SQLException e) {
            System.out.println("关闭statement失败..."+e.getMessage());
        }
    }
}
