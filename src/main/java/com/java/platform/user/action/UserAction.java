/*
 * Handles user administration requests. Request parameters are bound into the user, userInfo,
 * organ and status fields through their setters, and each action method calls the injected
 * services. Results go into request scope or out-data, and each method returns a result name or a
 * redirect to list. Password actions rely on the "login_user_info" session attribute holding a
 * UserBean, and submitted passwords are stored through Base64.encodeBase64. The selection actions
 * share one pattern: default the organ or department from GlobalSysInfo's current user, query one
 * page through a PageSortModel, and expose the list under a fixed request key.
 */
package com.java.platform.user.action;

import com.java.ec.common.PageSortModel;
import com.java.framework.core.security.base64.Base64;
import com.java.platform.core.Action;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.core.UserBean;
import com.java.platform.department.service.DepartmentService;
import com.java.platform.department.vo.Department;
import com.java.platform.organ.service.OrganService;
import com.java.platform.organ.vo.Organ;
import com.java.platform.role.service.RoleService;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;
import com.java.platform.userinfo.service.UserInfoService;
import com.java.platform.userinfo.vo.UserInfo;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * action - 用户管理
 */
public class UserAction extends Action{
    
    /**
     * Form-bound user; save and update set it to null after persisting, and changePwd and
     * mustChangePasswording read the submitted password from it.
     */
    private User user;
    private UserInfo userInfo;
    private Organ organ;
    
    // 用户状态查询条件
    private String status = "3";
    
    /**
     * Services are supplied through the setters below; nothing in this class creates them.
     */
    private  UserService userService;
    private  UserInfoService userInfoService;
    private  OrganService organService;
    private  DepartmentService departmentService;
    private RoleService roleService;
	
    /**
     * 跳转 - 用户管理首页
     * @return 转向主页
     */
	public String main() {	    
	    return "main";
	}
	
    /**
     * 搜索 - 用户联想
     */
	public void searchUser(){
        // The encoding is set before getWriter is called, because the servlet API ignores a
        // character encoding set after the writer is obtained.
        this.getResponseValue().setCharacterEncoding("UTF-8");
        // With no bound user, the suggestion search runs on the empty keyword.
        String keyword =""; 
        if (user != null) {
            keyword = user.getUserName();
        }
        String str=userService.searchSuggest(keyword);
       PrintWriter printWriter = null;
        try {
            printWriter = this.getResponseValue().getWriter();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The raw suggestion string is the whole response body; the method returns nothing, so no
        // result page is rendered.
        printWriter.print(str);
        
        printWriter.flush();
	}
	
	/**
     * 异步 - 查对登录用户原始密码
     */
    public String getCurrentUserPassword() {
        // Needs a logged-in session; the stored password is reloaded from the database, not taken
        // from the session copy.
        UserBean sessionBean = (UserBean) this.getSessionValue().getAttribute("login_user_info");
        String password = userService.get(sessionBean.getUser().getUserId(), User.class).getPassword();
        // Stored passwords pass through Base64.encodeBase64, so the stored value is decoded before
        // comparing it with the plain oldPassword request parameter; a null decoded value counts
        // as a mismatch.
        password = Base64.decodeBase64(password);
        String oldPassword = this.getRequestValue().getParameter("oldPassword");
        boolean result = false;
        if (password != null && password.equals(oldPassword)) {
            result = true;
        }

        // 返回json结果
        List<Boolean> list = new ArrayList<Boolean>();
        // The answer goes out as a one-element list through setOutData and the "json" result, e.g.
        // [true] when the typed old password matches.
        list.add(result);
        this.setOutData(list);
        return "json";
    }	
	
    /**
     * 跳转 - 用户查看页
     * @return 转向查看页
     */
	public String info() {
        // Replaces the bound user, whose id came from the request, with the full stored record for
        // the view page.
        user = userService.get(user.getUserId(), User.class);	    
	    return "info";
	}

    /**
     * 跳转 - 新增页
     * @return 转向新增页
     */
	public String add() {	    
	    return "add";
	}

    /**
     * 用户 - 新增
     * @return 行为链 转向查询
     */
	public String save() {
	    userService.add(user);
	    user=null;
	    return this.redirectActionResult("list");
	}

    /**
     * 跳转 - 编辑页
     * @return 转向编辑页
     */
	public String edit() {
	    user = userService.get(user.getUserId(), User.class);	    
	    // 密码不回显，留空则不修改
	    user.setPassword(null);
	    return "edit";
	}
	
    /**
     * 用户 - 修改
     * @return 行为链 转向查询
     */
	public String update() {
		// Loads the stored record and copies over only the user name and, when a non-empty
		// password was submitted, its encoded form; every other stored field is kept. Because edit
		// blanks the password, leaving that field empty keeps the old password.
		User temp = userService.get(user.getUserId(), User.class);
	    temp.setUserName(user.getUserName());
	    if (org.apache.commons.lang.StringUtils.isNotEmpty(user.getPassword())) {
	        temp.setPassword(Base64.encodeBase64(user.getPassword()));
	    }
	    Date now = new Date();
	    temp.setModifyTime(now);
	    userService.edit(temp);
		// The message uses the submitted name, read before user is cleared on the next line.
		this.addActionMessage("编辑用户["+user.getUserName()+"]成功！");
		user=null;
	    return this.redirectActionResult("list");
	}

    /**
     * 用户 - 删除
     * @return 行为链 转向查询
     */
	public String delete() {
	    // Deletes the bound user object as submitted, without reloading it first.
	    userService.delete(user);
        return this.redirectActionResult("list");
	}


    /**
     * 用户 - 列表查询展示
     * @return 转向列表
     */
	public String list() {
	    // The "userList" key ties the paging model to the list table and to the request attribute
	    // set below.
	    PageSortModel psm = new PageSortModel(this.getHttpServletRequest(), "userList"); // 分页模型
        Map<String, Object> map = new HashMap<String, Object>();
        // The status filter is passed only here; it stays "3" unless the request supplies another
        // value, and select passes no map at all.
        map.put("status", status);
		List<User> list = userService.findPageByCriteria(psm, user, map);	    
		this.putToRequest("userList", list);
	    return "list";
	}	
	
    /**
     * 用户 - 查询展示
     * @return 转向列表
     */
	public String select() {
        PageSortModel psm = new PageSortModel(this.getHttpServletRequest(), "userList"); // 分页模型
		// Same query as list, but with a null map, so no status value is handed to the service.
		List<User> list = userService.findPageByCriteria(psm, user, null);	    
		this.putToRequest("userList", list);
	    return "select";
	}	

    /**
     * 跳转 - 修改用户密码前
     * @return 转向修改用户密码页
     */
    public String changePwdBefore() {
        return "CHANGE_PWD_BEFORE";
    }

    /**
     * 跳转 - 修改用户密码
     * @return 转向修改用户密码页
     */
	public String changePwd() {
	    // Works on the logged-in user from the session, not on any id in the form; only the
	    // submitted password is taken from user.
	    UserBean sessionBean = (UserBean) this.getSessionValue().getAttribute("login_user_info");
	    String userId = sessionBean.getUser().getUserId();
	    String password = getUser().getPassword();	    
	    // Encoded once and used for both the stored record and the session copy, so both hold the
	    // same value.
	    password = Base64.encodeBase64(password);	
	    
	    User temp = userService.get(userId, User.class);
	    temp.setPassword(password);
	    userService.edit(temp);
	    
		// 更改用户session的密码
	    sessionBean.getUser().setPassword(password);
	    // Stores the modified bean back under the same session key.
	    this.getSessionValue().setAttribute("login_user_info", sessionBean);
	    
	    // 关闭页面 标识
	    this.getRequestValue().setAttribute("closeFlag", "close"); 
	    
	    return "CHANGE_PWD";
	}


    /**
     * 强制 - 修改用户密码
     */
	public String mustChangePasswording() {
        // The form's userId is only a fallback, replaced whenever the session holds a user.
        String userId = getUser().getUserId();
        UserBean sessionBean = (UserBean) this.getSessionValue().getAttribute("login_user_info");
        if (sessionBean != null && sessionBean.getUser() != null) {
            userId = sessionBean.getUser().getUserId();
        }
        String password = getUser().getPassword();
        password = Base64.encodeBase64(password);

        User temp = userService.get(userId, User.class);
        temp.setPassword(password);
        // Uses the edit(User, boolean) overload with true, unlike changePwd, and leaves any
        // session copy of the password unchanged.
        userService.edit(temp, true);

        // 关闭页面 标识
        this.getRequestValue().setAttribute("closeFlag", "close");

        return "MUST_CHANGE_PASSWORD_ED";
    }
	
    /**
     * 修改用户账号状态 
     * 注册 注销
     * @return 行为链 转向查询
     */
    public String logoutUser() {
	    // Declared outside the try so the catch can still name the user when loading succeeded but
	    // the status update failed.
	    User temp = null;
        try {
            temp = userService.get(user.getUserId(), User.class);
            userService.updateLogoutUser(temp);
            // Status is read after updateLogoutUser: 1 reports a registration, and any other value
            // reports a deregistration.
            this.saveMessage("用户 " + temp.getUserName()+(temp.getStatus() == 1 ? " 注册成功!" : " 注销成功!")); 
        } catch (Exception e) {
            e.printStackTrace();
            if (temp != null) {
                this.saveMessage("用户 " + temp.getUserName()+(temp.getStatus() == 1 ? " 注册失败!" : " 注销失败!"));
            } else {
                // Reached when the user could not be loaded, so no name is available.
                this.saveMessage("用户状态修改失败!");
            }
        }
        return this.redirectActionResult("list");
    }
    
    /**
     * 用户密码重置
     * @return 行为链 转向查询
     */
     public String passwordReset() {
         User temp = null;
         try {
             // Same pattern as logoutUser, but messages go through addActionMessage instead of
             // saveMessage.
             temp = userService.get(user.getUserId(), User.class);
             userService.updatePasswordReset(temp);
             this.addActionMessage("用户 " + temp.getUserName()+" 密码重置成功!"); 
         } catch (Exception e) {
             e.printStackTrace();
             if (temp != null) {
                 this.addActionMessage("用户 " + temp.getUserName()+" 密码重置失败!");
             } else {
                 this.addActionMessage("用户密码重置失败!");
             }
         }
         return this.redirectActionResult("list");
     }
     
     /**
      * 跳转 - 按区划选择单位
      */
     public String select_organ_by_district(){
    	 return "select_organ_by_district";
     }
     
     public String select_single_organ_by_district(){
    	 return "select_single_organ_by_district";
     }
     
     /**
      * 按区划查询单位列表
      */
     public String select_organ_list(){
        PageSortModel psm = new PageSortModel(this.getHttpServletRequest(),"organList"); // 分页模型
        List<Organ> list = null;
    	// A bound organ with a non-empty district code is searched as given. Otherwise a fresh
    	// Organ carrying the current user's district replaces it, so the page also shows that
    	// default district.
    	if(this.organ !=null && !"".equals(this.organ.getDistrict().getDistrictCode())){
            list = organService.findAllOrgan(psm, this.organ, "2", true);
        }else{
            Organ o = new Organ();
            o.setDistrict(GlobalSysInfo.getCurrentUser().getOrgan().getDistrict());
            this.organ = o;
            list = organService.findAllOrgan(psm, this.organ,"2", true);
        }
        this.putToRequest("organList", list);
         return "select_organ_list";
     }
     
     /**
      * 根据Organ实体查找用户
      */
     public String select_user_by_organ(){
        PageSortModel psm = new PageSortModel(this.getHttpServletRequest(),"list"); // 分页模型
        // The query runs with organ as bound, possibly null; the current user's organ is filled in
        // only afterwards and affects only the value the page reads back.
        List<UserInfo> list = userService.selectUserInfoByOrgan(psm, organ);
        if(organ==null){
            organ = GlobalSysInfo.getCurrentUser().getUserInfo().getOrgan();
        }
        this.putToRequest("list", list);
        return "select_user_by_organ";
     }
	/**
	 * 根据Organ实体查找用户
	 */
	public String select_single_user_by_organ(){
		PageSortModel psm = new PageSortModel(this.getHttpServletRequest(),"list"); // 分页模型
		// Same steps as select_user_by_organ; only the result name differs.
		List<UserInfo> list = userService.selectUserInfoByOrgan(psm, organ);
		if(organ==null){
			organ = GlobalSysInfo.getCurrentUser().getUserInfo().getOrgan();
		}
		this.putToRequest("list", list);
		return "select_single_user_by_organ";
	}
     
     /**
      * 根据当前单位查询所有人员、部门、角色信息
      */
     public String select_user_department_role_by_currentorgan(){
        // Three separate lookups, each scoped to the current organ by its service, exposed under
        // separate request keys.
        List<UserInfo> list = userService.selectUserInfoByOrgan();
        List departmentList = departmentService.selectDepartmentByOrgan();
        List roleList = roleService.getAllRoleByCurrentOrgan();
        this.putToRequest("departmentList", departmentList);
        this.putToRequest("userInfoList", list);
        this.putToRequest("roleList", roleList);
        return "select_user_department_role_by_currentorgan";
     }
     
     
     /**
      * Prepares userInfo for the single-user picker page; it creates one when none was bound.
      */
     public String select_single_user_main(){
    		if(this.userInfo==null){
        		this.userInfo = new UserInfo();
        	}
        	// A missing department defaults to the current user's department; a submitted one,
        	// which carries only what the form sent, is replaced by the stored Department loaded
        	// by its id.
        	if(this.userInfo.getDepartment()==null){
        		this.userInfo.setDepartment(GlobalSysInfo.getCurrentUser().getUserInfo().getDepartment());
        	}else{
        		this.userInfo.setDepartment(this.departmentService.get(this.userInfo.getDepartment().getDepartmentId(), Department.class));
        	}
    	 return "select_single_user_main";
     }
     /**
      * 跳转 - 选择用户
      */
     public String select_single_userInfo_main(){
       	// Same preparation as select_single_user_main, with a different result name.
       	if(this.userInfo==null){
    		this.userInfo = new UserInfo();
    	}
    	if(this.userInfo.getDepartment()==null){
    		this.userInfo.setDepartment(GlobalSysInfo.getCurrentUser().getUserInfo().getDepartment());
    	}else{
    		this.userInfo.setDepartment(this.departmentService.get(this.userInfo.getDepartment().getDepartmentId(), Department.class));
    	}
    	 return "select_single_userInfo_main";
     }
     
     
     
     public String select_single_user_by_currentDepartment(){
    	 PageSortModel psm = new PageSortModel(this.getHttpServletRequest(),"list"); // 分页模型
    	 // Reloads the submitted department by id before querying, so the criteria carry the
    	 // stored Department.
    	 if(this.userInfo!=null && this.userInfo.getDepartment()!=null){
			this.userInfo.setDepartment(this.departmentService.get(this.userInfo.getDepartment().getDepartmentId(), Department.class));
		}
    	 Map<String,String> parmMap = new HashMap<String,String>();
    	 // The "select" flag is passed to UserInfoService's criteria query; this class never reads
    	 // it.
    	 parmMap.put("flag", "select");
		List<UserInfo> list = userInfoService.findPageByCriteria(psm, this.userInfo,parmMap);
		this.putToRequest("list", list);
    	 return "select_single_user_by_currentDepartment";
     }
     
     
     public String select_single_userInfo_by_currentDepartment(){
    	 // Identical to select_single_user_by_currentDepartment apart from the result name.
    	 PageSortModel psm = new PageSortModel(this.getHttpServletRequest(),"list"); // 分页模型
    	 if(this.userInfo!=null && this.userInfo.getDepartment()!=null){
			this.userInfo.setDepartment(this.departmentService.get(this.userInfo.getDepartment().getDepartmentId(), Department.class));
		}
    	 Map<String,String> parmMap = new HashMap<String,String>();
    	 parmMap.put("flag", "select");
		List<UserInfo> list = userInfoService.findPageByCriteria(psm, this.userInfo,parmMap);
		this.putToRequest("list", list);
    	 return "select_single_userInfo_by_currentDepartment";
     }
     
     
     
     /**
      * 返回organ.
      *
      * @return organ
      */
    public Organ getOrgan() {
        return organ;
    }
    /**
     * @param organ 要设置的 organ
     */
    public void setOrgan(Organ organ) {
        this.organ = organ;
    }
    /**
     * @return the organService
     */
    public OrganService getOrganService() {
        return organService;
    }

    /**
     * @param organService the organService to set
     */
    public void setOrganService(OrganService organService) {
        this.organService = organService;
    }

    /**
     * 返回status.
     *
     * @return status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status 要设置的 status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
    public UserService getUserService() {
		return userService;
	}
	public void setUserService(UserService userService) {
		this.userService = userService;
	}
	
	public DepartmentService getDepartmentService() {
		return departmentService;
	}
	public void setDepartmentService(DepartmentService departmentService) {
		this.departmentService = departmentService;
	}
	
	public RoleService getRoleService() {
		return roleService;
	}
	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}
	
	public UserInfoService getUserInfoService() {
		return userInfoService;
	}
	public void setUserInfoService(UserInfoService userInfoService) {
		this.userInfoService = userInfoService;
	}
	/**
	 * @return the userInfo
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}
	/**
	 * @param userInfo the userInfo to set
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
