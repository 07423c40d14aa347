/*
 * Covers template categories: listing with or without paging, lookup by id, a tree as maps, save,
 * update, and delete by one id or by a list of ids.
 */
package com.java.dynamic.service;

import com.java.dynamic.po.TemplateCategory;
import com.java.ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface TemplateCategoryService extends DynamicService{

    List<TemplateCategory> getTemplateCategoryPageList(TemplateCategory parent);


    void saveTemplateCategory(TemplateCategory parent);

    TemplateCategory getTemplateCategoryById(String templateCategoryId);

    List<Map<String, Object>> getTemplateCategoryTree(TemplateCategory parent);

    void updateTemplateCategory(TemplateCategory parent);

    /**
     * 根据模板分类编号来删除模板分类
     * @param templateCategoryId
     * @return
     */
    String deleteTemplateCategory(String templateCategoryId);

    /**
     * 通过模板分类对象获取分页列表
     * @param templateCategory
     * @param psm
     * @return
     */
    List<TemplateCategory> getTemplateCategoryPageList(TemplateCategory templateCategory, PageSortModel psm);

    /**
     * Bulk form of the single-id delete. Both return a String and declare no checked exception.
     */
    String deleteTemplateCategory(List<String> selectRecord);
}
