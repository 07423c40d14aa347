package com.java.dynamic.service;

import com.java.dynamic.po.JavaScriptCategory;
import com.java.ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

/**
 * Category service for scripts. The tree is returned as a list of maps, while the inherited
 * getTree builds from TreeDto items.
 */
public interface JavaScriptCategoryService extends DynamicService{
    /**
     * Takes a JavaScriptCategory object, not an id, as the tree input.
     */
    List<Map<String,Object>> getJavaScriptCategoryTree(JavaScriptCategory javaScriptCategory);


    /**
     * 保存javaScript脚本分类对象
     * @param javaScriptCategory
     */
    void save(JavaScriptCategory javaScriptCategory);

    /**
     * 更新javaScript脚本分类对象
     * @param javaScriptCategory
     */
    void update(JavaScriptCategory javaScriptCategory);

    /**
     * 删除分类脚本
     * @param selectRecords
     * @return
     */
    String deleteJavaScriptCategory(List<String> selectRecords);

    /**
     * 通过某个父分类对象，分页查询
     * @param parent
     * @param psm
     * @return
     */
    List getJavaScriptCategoryPageList(JavaScriptCategory parent, PageSortModel psm);

    /**
     * 通过javaScriptCategoryId查找脚本分类
     * @param javaScriptCategoryId
     * @return
     */
    JavaScriptCategory getJavaScriptCategoryById(String javaScriptCategoryId);
}
