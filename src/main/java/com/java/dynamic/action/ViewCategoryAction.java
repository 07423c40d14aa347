/*
 * Struts action for view categories: list pages them, tree returns them as JSON output, add and
 * edit load a category for a form, and save, update and delete write through ViewCategoryService.
 * Each method reads the bound viewCategory or deleteIds and returns SUCCESS, except tree, which
 * returns "json".
 */
package com.java.dynamic.action;

import com.java.dynamic.po.ViewCategory;
import com.java.dynamic.service.ViewCategoryService;
import com.java.ec.common.PageSortModel;

import java.util.Arrays;
import java.util.List;

public class ViewCategoryAction extends DynamicAction {
    private ViewCategoryService viewCategoryService;
    private ViewCategory viewCategory;//视图分类
    private List<ViewCategory> viewCategoryList;//视图分类列表

    public ViewCategoryService getViewCategoryService() {
        return viewCategoryService;
    }

    public void setViewCategoryService(ViewCategoryService viewCategoryService) {
        this.viewCategoryService = viewCategoryService;
    }

    public ViewCategory getViewCategory() {
        return viewCategory;
    }

    public void setViewCategory(ViewCategory viewCategory) {
        this.viewCategory = viewCategory;
    }

    public List<ViewCategory> getViewCategoryList() {
        return viewCategoryList;
    }

    public void setViewCategoryList(List<ViewCategory> viewCategoryList) {
        this.viewCategoryList = viewCategoryList;
    }

    public String list() {
        // The page model is built from the request under the "formCategoryList" key and passed
        // with the bound viewCategory to the service, which returns one page.
        PageSortModel pageModel = new PageSortModel(getHttpServletRequest(), "formCategoryList");//获取分页对象
        viewCategoryList = viewCategoryService.getViewCategoryPageList(viewCategory, pageModel);//获取视图类别列表（分页）
        return SUCCESS;
    }

    public String tree() {
        setOutData(viewCategoryService.getViewCategoryTree(viewCategory));
        return "json";
    }

    public String add() {
        viewCategory = viewCategoryService.getViewCategoryById(viewCategory.getViewCategoryId());//根据分类id查找分类
        return SUCCESS;
    }

    public String edit() {
        viewCategory = viewCategoryService.getViewCategoryById(viewCategory.getViewCategoryId());//获取视图分类对象
        // The stored category's parent reference is read directly, so a category reaching this
        // line needs a non-null getParent(); the id-only parent is then replaced by the loaded
        // one.
        ViewCategory parent = viewCategoryService.getViewCategoryById(viewCategory.getParent().getViewCategoryId());//获取父分类
        viewCategory.setParent(parent);//设置父分类
        return SUCCESS;
    }

    public String save() {
        viewCategoryService.saveViewCategory(viewCategory);//增加视图分类
        return SUCCESS;
    }

    public String update() {
        // Only description and name are copied onto the stored category; other submitted fields,
        // such as parent, are dropped, so update cannot move a category in the tree.
        ViewCategory vc = viewCategoryService.getViewCategoryById(viewCategory.getViewCategoryId());//根据分类id查找视图分类
        vc.setDescription(viewCategory.getDescription());//修改描述
        vc.setName(viewCategory.getName());//修改名字
        viewCategoryService.updateViewCategory(vc);//更新视图分类
        return SUCCESS;
    }

    public String delete() {
        // deleteIds is split on ";", e.g. "2;4" gives ["2", "4"].
        List<String> deleteIds = Arrays.asList(getDeleteIds().split(";"));//获取删除ids
        String result = viewCategoryService.deleteViewCategory(deleteIds);//删除视图分类
        // The service's result is always added as an action error, unlike ViewAction.delete, which
        // adds it as an action message.
        this.addActionError(result);//错误信息
        return SUCCESS;
    }

    public String main() {
        return SUCCESS;
    }
}
