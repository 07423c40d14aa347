package com.java.platform.user.service;

import com.java.ec.common.PageSortModel;
import com.java.platform.organ.vo.Organ;
import com.java.platform.role.vo.Domain;
import com.java.platform.user.vo.User;
import com.java.platform.userinfo.vo.UserInfo;

import java.util.List;
import java.util.Properties;

/**
 * 用户管理服务接口
 */
public interface UserService extends Service{
    
    /**
     * <p>
     * 保存用户、用户基本信息、用户领域 到数据库
     * </p>
     * @param user
     */
    public void add(User user);
    
    /**
     * <p>
     * 修改用户、用户基本信息 到数据库
     * </p>
     * @param user
     */
    public void edit(User user);
    
	public User getUser(String loginName, String password);

	public User getUser(String name);

	public User getUserByMobile(String loginName, String password);

	/**
	 * 删除用户
	 * @param user
	 */
	public void delete(User user);

	/**
	 * 用户密码重置
	 * @param user
	 */
	public void updatePasswordReset(User user);

    /**
     * 注册/注销用户
     * @param user
     */
	public void updateLogoutUser(User user);

    public String searchSuggest(String user);

    List<User> findUserByName(UserInfo userInfo);

    /**
     * 根据organ条件 查询该单位办理单位以下的所有用户 包括该单位所有部门的人
     * @param psm
     * @param organ
     * @return
     */
    List<UserInfo> selectUserInfoByOrgan(PageSortModel psm, Organ organ);

    /**
     * 查询当前登录用户所属单位下的用户
     * @return
     */
    List<UserInfo> selectUserInfoByOrgan();
    
    public List<Domain> getUserDomains(User user);
    
    public boolean getUserPasswordPass(User user);
    
    public void edit(User user, boolean mustChange);
    
    public Properties getProPerties(String accessType);
}
