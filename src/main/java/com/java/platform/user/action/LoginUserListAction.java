/*
 * Action that lists the users currently online. getOnlineUserList builds a paging and sorting
 * model from the request and passes it, together with the userInfo filter bound from the request,
 * to userSearchService. The result is stored in the request under userInfoList.
 */
package com.java.platform.user.action;

import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;
import com.java.platform.user.service.UserSearchService;
import com.java.platform.userinfo.vo.UserInfo;

/**
 * 在线用户列表相关的Action
 */
public class LoginUserListAction extends Action {
	private static final long serialVersionUID = 1L;

	/**
     * 在线用户查询类的Service
     */
    private UserSearchService userSearchService;
    
    /**
     * 在线用户信息
     */
    private UserInfo userInfo;
    
    /**
     * 获取在线用户列表
     * @return
     * @throws Exception 
     */
    public String getOnlineUserList() throws Exception {
        // The table id "userInfoList" is also the request key used below, so the paging model and
        // the listed data refer to the same table.
        PageSortModel pm = new PageSortModel(this.getHttpServletRequest(), "userInfoList");
        this.putToRequest("userInfoList", this.userSearchService.getOnlineUserList(pm, userInfo));
        return "success";
    }
    
    //---------------------------------------------------
    //Getter、Setter方法列表

    public UserSearchService getUserSearchService() {
        return userSearchService;
    }

    public void setUserSearchService(UserSearchService userSearchService) {
        this.userSearchService = userSearchService;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
