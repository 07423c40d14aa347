package com.java.dynamic.service;

import com.java.dynamic.po.QueryColumn;
import com.java.dynamic.po.QueryCondition;
import com.java.dynamic.po.QueryTable;
import com.java.dynamic.po.Template;
import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewCategory;
import com.java.ec.common.PageSortModel;
import com.java.platform.role.vo.Domain;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * View service covering configured views, SQL statement views, template output and counts. Several
 * methods declare Exception or SQLException, so callers must handle checked failures; getLayer and
 * update declare none.
 */
public interface ViewService extends DynamicService {

    /**
     * Takes the parent category, a View used as the search input, and PageSortModel for paging.
     */
    List<View> getViewPageList(ViewCategory parent, View view, PageSortModel psm);

    /**
     * 保存View
     * @param view
     * @return
     */
    String save(View view) throws Exception;

    /**
     * 根据视图Id获取视图
     * @return
     */
    View getViewById(String id);

    /**
     * 根据父级Id和分页信息查找数据列表
     * @param pid
     * @param categoryViewPair
     * @param psm
     * @return
     * @throws SQLException
     */
    List<Map<String,Object>> getDataMap(String pid,Map<String,Object> categoryViewPair, PageSortModel psm) throws SQLException;

    /**
     * 创建视图：也就是SQL语句
     * @param view
     * @return
     */
    String createView(View view) throws SQLException, Exception;

    /**
     * 通过视图，获取到它的查询列集合，供模板生成表格形式需要的表头
     * @param view
     * @return
     */
    List<QueryColumn> getQueryColumnList(View view);

    /**
     * 通过View获取查询条件列表
     * @param view
     * @return
     */
    List<QueryCondition> getQueryConditionList(View view);

    /**
     * 通过视图获取查询表列表
     * @param view
     * @return
     */
    List<QueryTable> getQueryTableList(View view);

    /**
     * 更新View：及其从表
     * @param view
     */
    void update(View view);

    /**
     * 为一个记录视图导出指定模板
     * @param view 视图对象：这里传递该对象，是为了方便模板能够拿到更多的View方面的信息，而不用再进行一次编程的查询
     * @param list 得到视图的数据库记录，封装到List
     * @param searchMap  查询条件
     * @param psm 分页信息
     * @param user  用户的对象：是为了允许人员相关的模板功能正常,作为用户的信息传入，允许人员可直接在模板中使用
     * @param templateName 模板名称,也是最后输出的文件名称
     * @return 在正式环境中最终的编译完成的模板
     */
    String template(View view,List<Map<String, Object>> list, Map<String, Object> searchMap,PageSortModel psm, Domain user,
                    String templateName)throws Exception;

    /**
     * 获取大屏页面分区数据
     * @param view
     * @param id
     * @return
     */
    String getLayer(View view, String id);

    /**
     * 删除视图
     * @param viewIntId
     */
    String delete(View viewIntId);

    /**
     * 通过视图ID列表，删除一群视图
     * @param selectRecord
     * @return
     */
    String delete(List<String> selectRecord);

    /**
     * 通过模板找对应视图数量
     * @param template
     * @return
     */
    int getViewCountByTemplateId(Template template);

    /**
     * 根据表单ID，找到视图关联等个数
     * @param formId
     * @return
     */
    int getViewCountByFormId(String formId);

    /**
     * Counts views whose attachment form has this id. This is a separate count from
     * getViewCountByFormId, so a form can be in use through either link.
     */
    int getViewCountByAttachFormId(String formId);

    /**
     * 复制视图拷贝一份
     * @param viewId
     */
    void copyView(String viewId) throws Exception;

    /**
     * 保存Sql动态语句视图
     * @param view
     */
    void saveSqlView(View view);

    /**
     * 更新Sql动态语句视图
     * @param view
     */
    void updateSqlView(View view);

    /**
     * 分页获得SQl动态语句视图
     * @param parent
     * @param view
     * @param psm
     * @return
     */
    List<View> getSQLViewPageList(ViewCategory parent, View view, PageSortModel psm);

    /**
     * 分页获得列表，树列表，树表的视图
     * @param parent
     * @param view
     * @param psm
     * @return
     */
    List<View> getConfigViewPageList(ViewCategory parent, View view, PageSortModel psm);

    /**
     * 通过SQL语句获取查询表的列
     * @param view
     * @return
     */
    List<QueryColumn> getSQlQueryColumnList(View view) throws Exception;

    /**
     * 使用SQL语句的视图获取需要传入的变量
     * @param view
     * @return
     */
    List<String> getSQlVariableList(View view);
}
