/*
 * Covers templates: save, update, lookup by id, category listing with an optional search template
 * and paging, a raw list by category id, and delete by template or by a list of ids.
 */
package com.java.dynamic.service;

import com.java.dynamic.po.Template;
import com.java.dynamic.po.TemplateCategory;
import com.java.ec.common.PageSortModel;

import java.util.List;

public interface TemplateService extends DynamicService {
    void saveTemplate(Template template);

    /**
     * Three getTemplatePageList overloads cover category with search, category with paging, and
     * all three together. A search without paging uses this one.
     */
    List<Template> getTemplatePageList(TemplateCategory parent, Template flowSearch);

    Template getTemplateById(String templateId);

    void updateTemplate(Template template);


    /**
     * 删除模板
     * @param flowSearch
     * @return
     */
    String deleteTemplate(Template flowSearch);

    /**
     * 通过类别编号获取本类别下的模板列表
     * @param templateCategoryId
     * @return
     */
    List getTemplateByCategoryId(String templateCategoryId);

    /**
     * 通过类别编号获取本类别下的模板列表：然后返回分页模型列表
     * @param templateCategory
     * @param psm
     * @return
     */
    List<Template> getTemplatePageList(TemplateCategory templateCategory, PageSortModel psm);


    List<Template> getTemplatePageList(TemplateCategory parent, Template flowSearch, PageSortModel psm);

    /**
     * Deletes by ids, while the other deleteTemplate takes a template object; both return a
     * String.
     */
    String deleteTemplate(List<String> selectRecord);
}
