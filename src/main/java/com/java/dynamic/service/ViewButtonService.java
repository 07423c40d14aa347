package com.java.dynamic.service;

import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewButton;

import java.util.List;
import java.util.Map;

/**
 * Both saveViewButton overloads return nothing: one records several buttons against a view from a
 * map, the other saves a single button.
 */
public interface ViewButtonService extends DynamicService {
    /**
     * 将视图与按钮组合
     * @param viewButtons
     * @param view
     */
    void saveViewButton(Map<String, ViewButton> viewButtons, View view);

    /**
     * 添加 视图与按钮关联关系
     * @param viewButton
     */
    void saveViewButton(ViewButton viewButton);

    /**
     * 根据视图ID删除其关联按钮
     * @param viewId
     */
    void deleteViewButtonByViewId(String viewId);

    /**
     * 通过视图按钮ID找视图按钮对象
     * @param viewButtonId
     * @return
     */
    ViewButton getViewButtonById(String viewButtonId);

    /**
     * 更新视图按钮
     * @param viewButton
     */
    void updateViewButton(ViewButton viewButton);

    /**
     * 通过视图ID找视图按钮
     * @param viewId
     * @return
     */
    List<ViewButton> getViewButtonByViewId(String viewId);
}
