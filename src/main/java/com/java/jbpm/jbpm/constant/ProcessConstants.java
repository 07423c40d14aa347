package com.java.jbpm.jbpm.constant;

/**
 * 流程常量类
 * 
 */
public class ProcessConstants {

	/**
	 * 变量-会签执行人id
	 */
	public static final String FLOW_ASSIGN_ID = "flow_assign_id";
	/**
	 * 会签用户ids string类型 以逗号分隔
	 */
	public static final String FLOW_SIGN_USERIDS = "userIds";
	/**
	 * 会签角色ids string类型 以逗号分隔
	 */
	public static final String FLOW_SIGN_ROLES = "roleIds";

}
