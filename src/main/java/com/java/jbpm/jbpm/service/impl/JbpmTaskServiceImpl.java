/*
 * Creates and removes Warning reminders tied to jBPM tasks. sendMessage writes one reminder per
 * history task whose assignee matches a user, saving through the DbSession the caller passes in.
 * saveRemind writes one reminder for a live task through the ORM and then calls
 * warningService.updateVersion. deleteRemind removes the reminder whose linkId equals a task id,
 * which is the same id saveRemind stores as linkId.
 */
package com.java.jbpm.jbpm.service.impl;

import com.java.jbpm.base.service.impl.ServiceImpl;
import com.java.jbpm.common.warning.service.WarningService;
import com.java.jbpm.common.warning.vo.Warning;
import com.java.jbpm.jbpm.dto.CancelProcessInstanceDao;
import com.java.jbpm.jbpm.service.JbpmTaskService;
import com.java.platform.user.vo.User;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jbpm.api.history.HistoryTask;
import org.jbpm.api.task.Task;
import org.jbpm.pvm.internal.session.DbSession;

/**   
 * 类描述：  Jbpm业务Service-实现类
 * 
 */
public class JbpmTaskServiceImpl extends ServiceImpl<Task,String> implements JbpmTaskService {
	/** 用户提醒业务层 */
	private WarningService warningService;

	/**
	 * 自定注销流程实例提醒方法
	 * @param dbSession    jbpm持久化session
	 * @param historyTaskList   历史任务集
	 * @param cancelProcessInstanceDao    注销流程实例信息
	 */
	@Override
	public void sendMessage(DbSession dbSession,final List<HistoryTask> historyTaskList,final CancelProcessInstanceDao cancelProcessInstanceDao){
		// Each history task's assignee that matches a User must have userInfo set, since its
		// department and organ are read without a check; a task without such a user (the
		// countersign's main task has no assignee) gets no reminder.
		User toUser = null;
		// Each history task costs one user lookup by assignee name. The note combines the instance
		// name and cancel reason, and the link id is the history task id.
		for(HistoryTask history:historyTaskList){
			String hql = "FROM com.java.platform.user.vo.User u WHERE u.userName = :userName";
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("userName", history.getAssignee());
			toUser = (User) this.getPersistProxy().getOrmPersistence().findObjectByHQL(hql, params);
			if (toUser == null) continue;
			Warning tempWarning = new Warning();
			tempWarning.setCreatePerson(toUser);
			tempWarning.setCreateTime(new Date());
			tempWarning.setDepartment(toUser.getUserInfo().getDepartment());
			tempWarning.setNote("\u60a8\u5904\u5ba1\u6279\u8fc7\u7684"+cancelProcessInstanceDao.getInstanceName()+"\u6d41\u7a0b\u5df2\u88ab\u6ce8\u9500\u3002\u539f\u56e0\u662f\uff1a"+cancelProcessInstanceDao.getCancalReason());
			tempWarning.setOrgan(toUser.getUserInfo().getOrgan());
			tempWarning.setRule(null);
			tempWarning.setEndDate(new Date());
			tempWarning.setStatus(1);
			tempWarning.setType(1);	
			//设置提醒的链接
			tempWarning.setUrl("\u6709\u5f85\u8ba8\u8bba");
			tempWarning.setLinkId(history.getId());
			// Saved through dbSession rather than the ORM proxy, so the write joins the engine
			// session of the calling command.
			dbSession.save(tempWarning);
		}
	}
	
	/**
	 * 删除提醒
	 * @param task     任务实例
	 */
	@Override
	public void deleteRemind(Task task) {
		if (task != null) {
			// 查询相对应的提醒信息
			String hql = "FROM com.java.jbpm.common.warning.vo.Warning w WHERE w.linkId = :linkId";
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("linkId", task.getId());
			Warning warning = (Warning) this.getPersistProxy().getOrmPersistence().findObjectByHQL(hql,params);
			// A null task, or a task with no matching Warning, leaves the stored data unchanged.
			if (warning != null) {
				this.getPersistProxy().getOrmPersistence().remove(warning);
			}
		}
	}
	
	/**
	 * 保存提醒
	 * @param task     任务实例
	 */
	@Override
	public void saveRemind(Task task) {
		String hql = "FROM com.java.platform.user.vo.User u WHERE u.userName = :userName";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("userName", task.getAssignee());
		// Unlike sendMessage, there is no null check here: the assignee must match a User whose
		// userInfo is set.
		User toUser = (User) this.getPersistProxy().getOrmPersistence().findObjectByHQL(hql, params);
		Warning tempWarning = new Warning();
		tempWarning.setCreatePerson(toUser);
		tempWarning.setCreateTime(new Date());
		tempWarning.setDepartment(toUser.getUserInfo().getDepartment());
		tempWarning.setNote("[ "+task.getDescription()+" ]"+" \u5728\u7b49\u5f85\u60a8\u7684\u5904\u7406\uff01");
		tempWarning.setOrgan(toUser.getUserInfo().getOrgan());
		tempWarning.setRule(null);
		tempWarning.setEndDate(new Date());
		tempWarning.setStatus(1);
		tempWarning.setType(1);
		//设置提醒的链接为任务表单
		tempWarning.setUrl(task.getFormResourceName());
		tempWarning.setLinkId(task.getId());
		this.getPersistProxy().getOrmPersistence().save(tempWarning);
		// updateVersion is called only after the warning has been saved.
		this.warningService.updateVersion();
	}
	
	public WarningService getWarningService() {
		return warningService;
	}

	public void setWarningService(WarningService warningService) {
		this.warningService = warningService;
	}
}
