package com.java.dynamic.service;

import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormButton;

import java.util.List;
import java.util.Map;

/**
 * saveFormButton has two overloads: one records several buttons against a form from a map, the
 * other saves a single button. Implementations must provide both, along with the inherited
 * getTree.
 */
public interface FormButtonService extends DynamicService {
    /**
     * 保存FormButton的多个关联关系
     * @param formButtons
     * @param form
     */
    void saveFormButton(Map<String,FormButton> formButtons, Form form);

    /**
     * 保存FormButton对象
     * @param formButton
     */
    void saveFormButton(FormButton formButton);

    /**
     * 通过表单ID删除表关联按钮
     * @param formId
     */
    void deleteFormButtonByFormId(String formId);

    /**
     * 通过表单按钮ID查找数据
     * @param formButtonId
     * @return
     */
    FormButton getFormButtonById(String formButtonId);

    /**
     * 更新表单按钮对象
     * @param formButton
     */
    void updateFormButton(FormButton formButton);

    /**
     * 通过表单ID查找关联表单按钮对象列表
     * @param formId
     * @return
     */
    List<FormButton> getFormButtonByFormId(String formId);
}
