package com.java.dynamic.service;

import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormButton;
import com.java.dynamic.po.FormCategory;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.Template;
import com.java.ec.common.PageSortModel;
import com.java.platform.role.vo.Domain;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Form service methods cover listing, saving with buttons, copying, deleting, table creation and
 * template output.
 */
public interface FormService extends DynamicService {
    List<Form> getFormPageList(FormCategory formCategory, Form form, PageSortModel psm);

    /**
     * 获得表单树
     * @param form
     * @return
     */
    String getFormTree(Form form);

    /**
     * 保存Form:添加构造外键
     * @param form
     * @param formButtons
     * @return 表单ID
     */
    String saveForm(Form form, Map<String, FormButton> formButtons);

    /**
     * 通过Id获取表单
     * @param formId
     * @return
     */
    Form getFormById(String formId);

    /**
     * Deleting a single Form returns nothing, while the list overload of deleteForm returns a
     * String.
     */
    void deleteForm(Form form);

    /**
     * 更新表单同时更新关联按钮
     * @param form
     * @param formButtons
     * @return
     */
    String updateForm(Form form, Map<String, FormButton> formButtons);

    /**
     * 一次删除多个表单
     * @param selectRecord
     * @return
     */
    String deleteForm(List<String> selectRecord);

    /**
     * 获取选择树列表
     * @param formCategory
     * @return
     */
    List<Map<String,Object>> getFormCategoryTree(FormCategory formCategory);

    /**
     *
     * @param formId
     * @return
     */
    List<FormColumn> getFormColumnByFormId(String formId);

    /**
     * Copying takes only the source form id and returns nothing.
     */
    void copyForm(String formId);

    /**
     * Creating the table from a form may throw SQLException, so callers must handle it.
     */
    String createTable(Form form) throws SQLException;

    /**
     * This template overload also takes the Form; the documented overload below has the same
     * parameters without it. Both declare Exception and take a raw List of items.
     */
    String template(Form form, Map<String,String> dictionaryDataMap,Map<String,Object> columnDataMap, String templateName, Domain user, List items)throws Exception;
    /**
     * 为一个表单导出指定模板
     * @param dictionaryDataMap 在map中存放字典值，导出模板是能够显示字典的详细信息 ,目的是为了方便，模板能够取用方便
     * @param columnDataMap 在map中存放业务表单中自增列、系统变量等信息 ,目的是为了方便，模板能够取用方便
     * @param templateName 模板名称,也是最后输出的文件名称
     * @param user 是用户的对象：是为了允许人员相关的模板功能正常,作为用户的信息传入，允许人员可直接在模板中使用
     * @param items
     * @return 在正式环境中最终的编译完成的模板
     */
    String template(Map<String,String> dictionaryDataMap,Map<String,Object> columnDataMap, String templateName, Domain user,List items)throws Exception;

    /**
     * 获得大屏分区页
     * @param form
     * @param id
     * @return
     * @throws Exception
     */
    Object getLayer(Form form,String id) throws Exception;

    /**
     * Returns an int count for a Template; callers can use it to check whether forms still refer
     * to that template.
     */
    int getFormCountByTemplateId(Template template);



}
