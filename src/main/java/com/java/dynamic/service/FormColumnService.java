package com.java.dynamic.service;

import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.FormVariable;
import com.java.ec.common.PageSortModel;

import java.util.List;

public interface FormColumnService extends DynamicService {
    /**
     * 保存表单的字段类型
     * @param formColumn
     */
    void saveFormColumn(FormColumn formColumn);

    /**
     * 通过表单ID获取其关联字段对象列表
     * @param formId
     * @return
     */
    List<FormColumn> getFormColumnByFormId(String formId);

    /**
     * Deleting one column and deleting a list of columns both return a String rather than void.
     */
    String deleteFormColumn(FormColumn formColumn);

    String deleteFormColumn(List<FormColumn> selectRecords);

    /**
     * 分页查询表单字段
     * @param form 表单
     * @param formColumn   表单字段 作为查询条件
     * @param psm  分页实体!
     * @return
     */
    List<FormColumn> getFormColumnPageList(Form form, FormColumn formColumn, PageSortModel psm);

    /**
     * 删除表单字段
     * @param selectRecord
     * @return
     */
    String deleteFormColumnByIds(List<String> selectRecord);

    /**
     * The parameter named object is the id used to look up the column.
     */
    FormColumn getFormColumnById(String object);

    void updateFormColumn(FormColumn formColumn);

    /**
     * Separate from updateFormColumn, so callers choose which of the two update paths runs.
     */
    void updateFormColumnIsRun(FormColumn formColumn);

    /**
     * 获取表单自增字段配置列表
     * @return
     */
    List<FormVariable> getFormVariableList();
}
