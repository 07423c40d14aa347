package com.java.platform.userinfo.service;

import com.java.platform.department.vo.Department;
import com.java.platform.organ.vo.Organ;
import com.java.platform.role.vo.Domain;
import com.java.platform.user.service.Service;
import com.java.platform.userinfo.vo.UserInfo;

import java.util.List;
import java.util.Set;

public interface UserInfoService extends Service{
	/**
	 * 批量添加人员
	 * @param userInfos
	 * @return 处理结果信息
	 */
	String addBatch(List<UserInfo> userInfos);
	/**
	 * 添加用户
	 * @param userInfo
	 */
	public void addUserInfo(UserInfo userInfo);
	/**
	 * 添加选人
	 * @param userInfo
	 */
	public void addUserInfo2(UserInfo userInfo);
	/**
	 * 更新用户
	 * @param userInfo
	 */
	public void updateUserInfo(UserInfo userInfo);
	/**
	 * 删除用户
	 * @param userInfoIds
	 */
	public String deleteUserInfo(String[] userInfoIds);
	/**
	 * 用户注册
	 */
	public void addUserEnrol(UserInfo userInfo);
	/**
	 * 创建用户默认用户和相关角色
	 * @param organ
	 * @param departments
	 * @param domains
	 */
	public void createOrganDefaultUser(Organ organ,Set<Department> departments,Set<Domain> domains);
}
