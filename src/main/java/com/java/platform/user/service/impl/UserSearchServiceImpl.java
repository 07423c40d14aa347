/*
 * Lists the UserInfo records of users now online, whose ids are the keys of the shared
 * GlobalSysInfo.webonlines map, optionally narrowed by a name substring and paged through
 * listForEc. Results follow whoever is in that map at call time, and the generic criteria search
 * here returns null.
 */
package com.java.platform.user.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.core.OnlineInfo;
import com.java.platform.user.service.ServiceImpl;
import com.java.platform.user.service.UserSearchService;
import com.java.platform.userinfo.vo.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 在线人员的管理
 */
public class UserSearchServiceImpl extends ServiceImpl implements UserSearchService{
	//在线人员集合
	private Map<String, OnlineInfo> map = GlobalSysInfo.webonlines;
	
	/**
	 * 取得在线人员信息列表
	 */
	@Override
	public List<UserInfo> getOnlineUserList(PageSortModel ps, UserInfo userInfo) {
		Iterator<String> it = map.keySet().iterator();
		List<UserInfo> list = new ArrayList<UserInfo>();
		// With nobody online no query runs and an empty list is returned.
		if (it.hasNext()) {
			String hql = "FROM UserInfo ui WHERE ui.user.userId IN ";
			String userids = "( ";
			while (it.hasNext()) {
				userids += "'" + it.next() + "',";
			}
			
			// Drops the trailing comma: keys u1 and u2 give ( 'u1','u2' ) .
			if (userids.lastIndexOf(",") != -1) {
				userids = userids.substring(0, userids.lastIndexOf(","));
			}
			userids += " ) ";
			hql += userids;
			Map<String,Object> param = new HashMap<String,Object>();
			if (userInfo != null && userInfo.getName() != null && !"".equals(userInfo.getName().trim())) {
				hql += " AND ui.name LIKE :name ";
				param.put("name", "%"+userInfo.getName().trim()+"%");
			}
			
			list = (List<UserInfo>) listForEc(hql, ps, param);
		}
		
		return list;
	}

	/**
	 * 查找记录，需要重写
	 */
	@Override
	public <T> List<T> findPageByCriteria(PageSortModel ps, Object o,
			Map<String, ?> t) {
		return null;
	}

}
