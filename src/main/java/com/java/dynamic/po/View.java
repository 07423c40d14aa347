/*
 * Holds the configuration of one view as a plain bean. It covers the main query table plus a list
 * of query tables, a query condition, the output template and category, display and query type
 * codes, attachment settings, column objects with their names, and the count and data SQL text.
 * Every getter and setter stores or returns the value as given, with no checks or derived updates.
 * Related fields, such as a column object and its stored name, are therefore kept in step only by
 * callers.
 */
package com.java.dynamic.po;

import java.util.ArrayList;
import java.util.List;

/**
 * The int codes default to 0 and all object fields to null until set. Only queryTableList starts
 * non-null, as an empty ArrayList.
 */
public class View {
    //视图ID
    private String viewId;
    //查询条件
    private QueryCondition queryCondition;
    //模板：视图输出记录的时候使用的模板
    private Template template;
    //视图分类：为了方便管理视图，对视图进行分类
    private ViewCategory viewCategory;
    //查询主表
    private QueryTable queryTable;
    //视图的展示类型
    private int displayType;
    //视图的查询类型
    private int queryType;
    //视图名称
    private String viewName;
    //描述
    private String description;
    //视图编号
    private String viewCode;
    //查询表列表
    private List<QueryTable> queryTableList = new ArrayList<QueryTable>();
    //视图的js脚本内容
    private String jscontent;
    //附件数据来源类型
    private int attachType;
    //附件表
    private Form attachForm;
    //附件视图
    private View attachView;
    //父级字段
    private FormColumn parentColumn;
    //显示字段
    private FormColumn displayColumn;
    //当前字段
    private FormColumn currentColumn;
    //附件名称
    private String attachName;
    //显示字段名称
    private String displayColumnName;
    //父级字段名称
    private String parentColumnName;
    //当前字段名称
    private String currentColumnName;
    //查询表单名称
    private String queryFormName;
    //查询字段的id
    private String queryColumnIds;
    //查询字段的名称
    private String queryColumnNames;
    //模板名称
    private String templateName;
    //分页查询统计总数据量语句sql
    private String countSql;
    //查询数据的语句sql
    private String querySql;

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public QueryCondition getQueryCondition() {
        return queryCondition;
    }

    public void setQueryCondition(QueryCondition queryCondition) {
        this.queryCondition = queryCondition;
    }

    public Template getTemplate() {
        return template;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    public ViewCategory getViewCategory() {
        return viewCategory;
    }

    public void setViewCategory(ViewCategory viewCategory) {
        this.viewCategory = viewCategory;
    }

    /**
     * The main query table is held apart from queryTableList. Setting it does not add it to the
     * list, and the list never feeds back into it.
     */
    public QueryTable getQueryTable() {
        return queryTable;
    }

    public void setQueryTable(QueryTable queryTable) {
        this.queryTable = queryTable;
    }

    /**
     * displayType and queryType are raw int codes with no range check here, so an unset view
     * reports 0 for both.
     */
    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getViewCode() {
        return viewCode;
    }

    public void setViewCode(String viewCode) {
        this.viewCode = viewCode;
    }

    /**
     * Returns the live list, so adding to it changes this view directly.
     */
    public List<QueryTable> getQueryTableList() {
        return queryTableList;
    }

    /**
     * Replaces the list reference as given; passing null makes getQueryTableList return null
     * afterwards.
     */
    public void setQueryTableList(List<QueryTable> queryTableList) {
        this.queryTableList = queryTableList;
    }

    public String getJscontent() {
        return jscontent;
    }

    public void setJscontent(String jscontent) {
        this.jscontent = jscontent;
    }

    /**
     * attachType is another unchecked int code and reads 0 until set.
     */
    public int getAttachType() {
        return attachType;
    }

    public void setAttachType(int attachType) {
        this.attachType = attachType;
    }

    public Form getAttachForm() {
        return attachForm;
    }

    public void setAttachForm(Form attachForm) {
        this.attachForm = attachForm;
    }

    /**
     * A view can point to another view here, and nothing stops it pointing to itself. Code that
     * walks attachView links needs its own stop condition.
     */
    public View getAttachView() {
        return attachView;
    }

    public void setAttachView(View attachView) {
        this.attachView = attachView;
    }

    public FormColumn getParentColumn() {
        return parentColumn;
    }

    /**
     * Each column object has a matching name field, such as parentColumnName. Setting one never
     * updates the other.
     */
    public void setParentColumn(FormColumn parentColumn) {
        this.parentColumn = parentColumn;
    }

    public FormColumn getDisplayColumn() {
        return displayColumn;
    }

    public void setDisplayColumn(FormColumn displayColumn) {
        this.displayColumn = displayColumn;
    }

    public FormColumn getCurrentColumn() {
        return currentColumn;
    }

    public void setCurrentColumn(FormColumn currentColumn) {
        this.currentColumn = currentColumn;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getDisplayColumnName() {
        return displayColumnName;
    }

    public void setDisplayColumnName(String displayColumnName) {
        this.displayColumnName = displayColumnName;
    }

    public String getParentColumnName() {
        return parentColumnName;
    }

    public void setParentColumnName(String parentColumnName) {
        this.parentColumnName = parentColumnName;
    }

    public String getCurrentColumnName() {
        return currentColumnName;
    }

    public void setCurrentColumnName(String currentColumnName) {
        this.currentColumnName = currentColumnName;
    }

    /**
     * queryColumnIds and queryColumnNames are each held as one string. Nothing here splits them or
     * checks that the ids and names line up.
     */
    public String getQueryColumnIds() {
        return queryColumnIds;
    }

    public void setQueryColumnIds(String queryColumnIds) {
        this.queryColumnIds = queryColumnIds;
    }

    public String getQueryColumnNames() {
        return queryColumnNames;
    }

    public void setQueryColumnNames(String queryColumnNames) {
        this.queryColumnNames = queryColumnNames;
    }

    public String getQueryFormName() {
        return queryFormName;
    }

    public void setQueryFormName(String queryFormName) {
        this.queryFormName = queryFormName;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * countSql and querySql are stored text only. Changing the query table, the table list or the
     * condition does not rebuild them.
     */
    public String getCountSql() {
        return countSql;
    }

    public void setCountSql(String countSql) {
        this.countSql = countSql;
    }

    public String getQuerySql() {
        return querySql;
    }

    public void setQuerySql(String querySql) {
        this.querySql = querySql;
    }
}
