/*
 * Shared names for session, request and context attributes, date patterns, and integer flags used
 * across the platform. LOGIN_USER_INFO is the session key under which GlobalSysInfo stores the
 * logged-in UserBean, and LOGOUT_AMASK is the pattern it uses to stamp login time.
 */
package com.java.platform.core;

public class Constants{
	public static final String DATE_FORMAT= "yyyy-MM-dd";
	/**
	 * Has no separators, so a stamp is fourteen digits running from year down to seconds.
	 */
	public static final String LOGOUT_AMASK= "yyyyMMddHHmmss";
	public static final String SESSION_USER_RAND = "session_user_rand";
	public static final String ACCESS_LOG_MESSAGE_FILE_PREFIX_KEY = "AccessLog";

	//登陆的用户
	public static final String LOGIN_USER_INFO = "login_user_info";
	//部门机构
	public static final String ROOT_DEPTORGAN = "deptOrgan";
	//放树当前节点的Id
	public static final String CURRENT_TREE_ID = "currentTreeId";
	//树根节点
	public static final String TREE_ROOT_ID = "1";


	public static final String LOGIN_FAILD_MESSAGE = "login_faild_msg";

	/**原地址*/
	public static final String OLD_ACTION_PATH = "old_action_path";
	/**当前地址*/
	public static final String CURRENT_ACTION_PATH = "current_action_path";
	
	/***是**/
	public static final int YES = 1;
	/***是**/
	public static final int YES_STR = 1;
	/***否**/
	public static final int NO_STR = 0;
	/***其他**/
	public static final int OTHER = 2;
	
	/** 部门机构列表 **/
	public static final String DEPTORGAN_LIST = "deptOrganList";

	/** 用户角色列表 **/
	public static final String ROLES = "roles";

	/** 子系统标志 **/
	public static final String SYSTEM = "system";
	
	/*转向action*/
	public static final String REDIRECT_ACTION = "redirect_action";
	
	/** 图片路径 **/
	public static final String PICTURE_PATH = "picture_path";
	
	/** 内容信息 **/
	public static final String CONTENT_INFO = "content_info";
	
	/*子系统*/
	public static final int SUB_SYSTEM = -1;

}
