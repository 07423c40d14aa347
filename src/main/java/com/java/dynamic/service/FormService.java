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
     * Renders the page of one form; the overload below renders the approval page of several forms.
     * Both declare Exception and take a raw List of items.
     */
    String template(Form form, Map<String,String> dictionaryDataMap,Map<String,Object> columnDataMap, String templateName, Domain user, List items)throws Exception;
    /**
     * 为一个表单导出指定模板
     * @param dataIdToFormId 要显示的数据：数据ID对应表单ID
     * @param customParams 自定义参数 {k=v, ...}
     * @param domain 菜单域
     * @param customElements 自定义页面元素
     * @return 在正式环境中最终的编译完成的模板
     */
    String template(Map<String,Object> dataIdToFormId, String customParams, Domain domain, List customElements)throws Exception;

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
