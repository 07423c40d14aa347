/*
 * Covers scripts: paged listing under a category filtered by a search object, lookup by id, save,
 * update, and delete in bulk.
 */
package com.java.dynamic.service;

import com.java.dynamic.po.JavaScript;
import com.java.dynamic.po.JavaScriptCategory;
import com.java.ec.common.PageSortModel;

import java.util.List;

public interface JavaScriptService extends DynamicService {
    /**
     * 分页查询脚本数据库视图：除了分类还有分页和查询
     * @param javaScriptCategory 目前查询分类下的javaScript脚本
     * @param javaScript
     * @param psm
     * @return
     */
    List<JavaScript> getJavaScriptPageList(JavaScriptCategory javaScriptCategory, JavaScript javaScript, PageSortModel psm);

    /**
     * 通过ID查找脚本对象
     * @param scriptId
     * @return
     */
    JavaScript getJavaScriptById(String scriptId);

    /**
     * Deletes by a list of ids and returns a String, while save and update return nothing.
     */
    String delete(List<String> selectRecord);

    void save(JavaScript javaScript);

    void update(JavaScript javaScript);
}
