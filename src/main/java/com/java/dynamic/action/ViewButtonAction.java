/*
 * Struts action for editing the buttons of one view. add and sqlViewAdd have the same body: they
 * load the view's stored buttons into viewButtonList and reload the view by the submitted id. save
 * and sqlViewSave likewise both pass the submitted viewButtons map and view to saveViewButton.
 * Every method returns SUCCESS, so each pair differs only by action name.
 */
package com.java.dynamic.action;

import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewButton;
import com.java.dynamic.service.ViewButtonService;
import com.java.dynamic.service.ViewService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewButtonAction extends DynamicAction {
    /**
     * Bound through setViewButtons with one ViewButton per string key; save and sqlViewSave hand
     * the whole map, with view, to the service.
     */
    private Map<String, ViewButton> viewButtons = new HashMap<String, ViewButton>();
    private ViewButtonService viewButtonService;
    private List<ViewButton> viewButtonList = new ArrayList<ViewButton>();
    private ViewService viewService;
    private View view;               // 视图

    public ViewButtonService getViewButtonService() {
        return viewButtonService;
    }

    public void setViewButtonService(ViewButtonService viewButtonService) {
        this.viewButtonService = viewButtonService;
    }

    public List<ViewButton> getViewButtonList() {
        return viewButtonList;
    }

    public void setViewButtonList(List<ViewButton> viewButtonList) {
        this.viewButtonList = viewButtonList;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public ViewService getViewService() {
        return viewService;
    }

    public void setViewService(ViewService viewService) {
        this.viewService = viewService;
    }

    public String add() {
        // Both lookups use the submitted view id; the buttons are fetched before view is replaced
        // by the stored one.
        viewButtonList = viewButtonService.getViewButtonByViewId(view.getViewId());//根据视图id查找视图按钮
        view = viewService.getViewById(view.getViewId());//根据视图id查找视图
        return SUCCESS;
    }

    public String sqlViewAdd() {
        viewButtonList = viewButtonService.getViewButtonByViewId(view.getViewId());
        view = viewService.getViewById(view.getViewId());
        return SUCCESS;
    }

    public String save() {
        viewButtonService.saveViewButton(viewButtons, view);
        return SUCCESS;
    }

    public String sqlViewSave() {
        viewButtonService.saveViewButton(viewButtons, view);
        return SUCCESS;
    }

    public Map<String, ViewButton> getViewButtons() {
        return viewButtons;
    }

    public void setViewButtons(Map<String, ViewButton> viewButtons) {
        this.viewButtons = viewButtons;
    }
}
