/*
 * Assigns a jBPM task to the manager of the logged-in user's department. When the department has
 * no manager, the task goes to the account named admin instead. Before its user name is taken, the
 * manager is read again by id through the Hibernate session of the current process environment.
 */
package com.java.projectmanager.process.assignee;

import com.java.platform.core.GlobalSysInfo;
import com.java.platform.user.vo.User;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.model.OpenExecution;
import org.jbpm.api.task.Assignable;
import org.jbpm.api.task.AssignmentHandler;
import org.jbpm.pvm.internal.env.EnvironmentImpl;

/**
 * 处理流程里面代码，和用户之间的关系。
 *
 */
public class ProcessManagerAssigneeUserHandler implements AssignmentHandler
{

	private static final long serialVersionUID = -6727800594517459345L;
	private Log logger = LogFactory.getLog(ProcessManagerAssigneeUserHandler.class);
	
	private ProcessEngine processEngine;
	

	 public ProcessEngine getProcessEngine(){
	  return processEngine;
	 }
	 public void setProcessEngine(ProcessEngine processEngine){
		 this.processEngine = processEngine;
	 }
	/**
	 * The call chain needs a current user whose department is set; only a missing manager is
	 * handled.
	 */
	public void assign(Assignable assignable, OpenExecution openExecution) throws Exception
	{
		User userInfo = GlobalSysInfo.getCurrentUser().getUserInfo().getDepartment().getDepartmentManager();
		if (userInfo != null)
		{
			// 登录时取得的负责人是已关闭会话的代理，在流程引擎的会话中按编号读取
			userInfo = (User) EnvironmentImpl.getFromCurrent(Session.class).get(User.class, userInfo.getUserId());
			// The assignee is stored as the user name, not the id, so task queries by assignee
			// must pass the same name.
			assignable.setAssignee(userInfo.getUserName());
		}
		else
		{
			// 部门没有负责人时，流程处理人设为admin
			assignable.setAssignee("admin");
		}
	}

}
