/*
 * Adds a paged lookup of online users, filtered by a UserInfo, to the generic service contract.
 */
package com.java.platform.user.service;

import com.java.ec.common.PageSortModel;
import com.java.platform.userinfo.vo.UserInfo;

import java.util.List;

public interface UserSearchService extends Service {

    List<UserInfo> getOnlineUserList(PageSortModel psm, UserInfo userInfo);

}
