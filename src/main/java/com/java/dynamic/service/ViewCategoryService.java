/*
 * Covers view categories: paged listing under a parent, lookup by id, a tree as maps, save,
 * update, delete by one id or a list, and a TreeDto list by id.
 */
package com.java.dynamic.service;

import com.java.dynamic.dto.TreeDto;
import com.java.dynamic.po.ViewCategory;
import com.java.ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

/**
 * getTree(String) here overloads the inherited getTree(List<TreeDto>). Its TreeDto result has the
 * type that the inherited method takes.
 */
public interface ViewCategoryService extends DynamicService {

    /**
     * 根据视图树的编号删除视图树
     * @param selectRecord
     */

    String deleteViewCategory(String selectRecord);

    /**
     * Only a paged listing is offered here, unlike the form and template category services, which
     * also list without paging.
     */
    List<ViewCategory> getViewCategoryPageList(ViewCategory parent, PageSortModel psm);

    /**
     * 级联删除，多个视图分类
     * @param selectRecord
     * @return
     */
    String deleteViewCategory(List<String> selectRecord);

    /**
     * 通过视图分类Id获得分类对象
     * @param objectId
     * @return
     */
    ViewCategory getViewCategoryById(String objectId);


    /**
     * 输出视图分类树
     * @param parent
     * @return
     */

    List<Map<String, Object>> getViewCategoryTree(ViewCategory parent);

    /**
     * save and update return nothing, while both deleteViewCategory overloads return a String.
     */
    void saveViewCategory(ViewCategory viewCategory);

    void updateViewCategory(ViewCategory viewCategory);

    /**
     * 获取选择树
     * @param id
     * @return
     */
    List<TreeDto> getTree(String id);
}
