/*
 * Covers form categories: listing with or without paging, lookup by id, a tree as maps, save,
 * update, and delete by one id or a list of ids.
 */
package com.java.dynamic.service;

import com.java.dynamic.dto.TreeDto;
import com.java.dynamic.po.FormCategory;
import com.java.ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface FormCategoryService extends DynamicService {
    List<FormCategory> getFormCategoryPageList(FormCategory formCategory);

    List<Map<String,Object>> getFormCategoryTree(FormCategory formCategory);

    FormCategory getFormCategoryById(String formCategoryId);

    void saveFormCategory(FormCategory formCategory);

    void updateFormCategory(FormCategory formCategory);

    /**
     * 删除表单分类
     * @param formCategoryId
     * @return
     */
    String deleteFormCategory(String formCategoryId);

    /**
     * This getTree takes an id and returns TreeDto objects, while the inherited getTree takes
     * TreeDto objects and returns maps. The result type of this one fits the inherited one's
     * parameter.
     */
    List<TreeDto> getTree(String id);

    /**
     * Paged form of the single-argument listing; deleteFormCategory is likewise overloaded for one
     * id or a list.
     */
    List<FormCategory> getFormCategoryPageList(FormCategory formCategory, PageSortModel psm);

    /**
     * 删除一个或者多个表单分类
     * @param selectRecord
     * @return
     */
    String deleteFormCategory(List<String> selectRecord);
}
