/*
 * Handles the address-book group screens: each public method is an entry point that reads the
 * bookGroup or deleteIds field, delegates to GroupService, and returns "success", "json" or a
 * redirect to bookGroupMain. The write paths (add, edit, delete) pass the service's result text to
 * addActionMessage before redirecting, so success and failure alike reach the main page as a
 * message. The add, edit and detail screens replace the bookGroup field with the stored entity
 * loaded by its id, so the view reads the stored values through getBookGroup. groupService must be
 * set through setGroupService before any entry point runs.
 */
package com.java.addressbook.group.action;

import com.java.addressbook.group.service.GroupService;
import com.java.addressbook.group.vo.BookGroup;
import com.java.addressbook.list.vo.BookList;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;

import java.util.List;

public class GroupAction extends Action {
    /** 通讯录分组 */
    private BookGroup bookGroup;
    /** 通讯录列表 */
    private BookList bookList;
    /** 分组服务 */
    private GroupService groupService;
    /** 批量删除参数,使用“,”分隔 */
    private String deleteIds;

    private static final long serialVersionUID = 2075557458404678455L;

    /**
     * 方法描述：进入分组主页面
     * 
     * @return "success"
     */
    public String bookGroupMain() {
        return "success";
    }

    /**
     * 方法描述：输出分组树数据
     * 
     * @return "json"
     */
    public String bookGroupTree() {
        // 获取分组树
        setOutData(groupService.getBookGroupTree(bookGroup));
        // The tree list built by the service is handed to setOutData and answered under the "json"
        // result instead of a page.
        return "json";
    }

    /**
     * 方法描述：显示分组列表页面
     * 
     * @return "success"
     */
    public String bookGroupList() {
        // The table key "bookGroupList" ties the paging and sorting read from this request to the
        // list, and the same key names the request attribute below.
        PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "bookGroupList");
        // 获取分组分页列表
        List<BookGroup> list = groupService.getBookGroupPageList(pageSortModel, bookGroup);
        putToRequest("bookGroupList", list);
        return "success";
    }

    /**
     * 方法描述：显示添加分组信息页面
     * 
     * @return "success"
     */
    public String bookGroupAdd() {
        // 获取所有分组名称
        String oldBookGroupNames = groupService.getAllBookGroupNames();
        // With no incoming group, only the name list is exposed. With one, the field becomes the
        // stored row for its id, discarding the other submitted values.
        if (null != bookGroup) {
            bookGroup = groupService.get(bookGroup.getAddressBookGroupId(), BookGroup.class);
        }
        // Comma-joined names of every group, for example "Friends,Work", exposed to the page under
        // oldBookGroupNames.
        putToRequest("oldBookGroupNames", oldBookGroupNames);
        return "success";
    }

    /**
     * 方法描述：新增分组信息
     * 
     * @return 重定向到分组主页面
     */

    public String bookGroupAdding() {
        // 保存bookGroup
        addActionMessage(groupService.saveBookGroup(bookGroup));
        // Whatever text saveBookGroup returns, including its missing-parameter message, becomes
        // the action message before the redirect.
        return redirectActionResult("bookGroupMain");
    }

    /**
     * 方法描述：显示编辑信息页面
     * 
     * @return "success"，参数丢失时重定向到分组主页面
     */
    public String bookGroupEdit() {
        // A null bookGroup means no group parameter arrived, so the main page is shown with an
        // explanatory message instead of an empty form.
        if (null != bookGroup) {
            bookGroup = groupService.get(bookGroup.getAddressBookGroupId(), BookGroup.class);
            String oldBookGroupNames = groupService.getAllBookGroupNames();
            putToRequest("oldBookGroupNames", oldBookGroupNames);
            return "success";
        } else {
            addActionMessage("参数传递丢失或当前数据已被删除");
            return redirectActionResult("bookGroupMain");
        }
    }

    /**
     * 方法描述：编辑分组信息
     * 
     * @return 重定向到分组主页面
     */
    public String bookGroupEditing() {
        // 更新bookGroup
        addActionMessage(groupService.updateBookGroup(bookGroup));
        return redirectActionResult("bookGroupMain");
    }

    /**
     * 方法描述：删除分组信息
     * 
     * @return 重定向到分组主页面
     */
    public String bookGroupDelete() {
        // 删除bookGroup
        addActionMessage(groupService.deleteBookGroup(deleteIds));
        // The comma-separated id string is passed through unchanged; splitting and the
        // all-or-nothing check happen in the service.
        return redirectActionResult("bookGroupMain");
    }

    /**
     * 方法描述：显示分组详情页面
     * 
     * @return "success"，参数丢失时重定向到分组主页面
     */
    public String bookGroupDetail() {
        // Same guard as the edit screen: without a group the detail view is skipped in favour of
        // the main page.
        if (null != bookGroup) {
            bookGroup = groupService.get(bookGroup.getAddressBookGroupId(), BookGroup.class);
            return "success";
        } else {
            addActionMessage("参数传递丢失或当前数据已被删除");
            return redirectActionResult("bookGroupMain");
        }
    }

    public BookGroup getBookGroup() {
        return bookGroup;
    }

    public void setBookGroup(BookGroup bookGroup) {
        this.bookGroup = bookGroup;
    }

    public BookList getBookList() {
        return bookList;
    }

    public void setBookList(BookList bookList) {
        this.bookList = bookList;
    }

    public GroupService getGroupService() {
        return groupService;
    }

    public void setGroupService(GroupService groupService) {
        this.groupService = groupService;
    }

    public String getDeleteIds() {
        return deleteIds;
    }

    public void setDeleteIds(String deleteIds) {
        this.deleteIds = deleteIds;
    }

}
