/*
 * Selects the current project for the user's HTTP session and answers with a JSON success message.
 * It stores the project's id and name in the session, and it keeps the request's flag only while
 * the project has no member rows. It also stores the current user's member type from that
 * project's member rows, which request handling can read later from the session.
 */
package com.java.projectmanager.action;

import com.java.dynamic.action.DynamicAction;
import com.java.dynamic.service.PersistentService;
import com.java.platform.core.GlobalSysInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;

public class ProjectManagerAction extends DynamicAction {
	private String projectId; // 项目id
	private PersistentService persistentService; // 操作数据库的service对象
	private String flag; // 标识

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public PersistentService getPersistentService() {
		return persistentService;
	}

	public void setPersistentService(PersistentService persistentService) {
		this.persistentService = persistentService;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * 设置当前项目
	 */
	public String currentProject() throws Exception {
		// A null or blank projectId changes nothing in the session, but the same success JSON is
		// still returned.
		if (this.projectId != null && !"".equals(this.projectId)) {
			// 把当前项目的项目名和项目ID，放到session里面
			Map mainProjectMap = persistentService.getDataByFormId(
					"59b800ab38c44bcc98ce90f5b869b7e6", this.projectId);
			String projectName = (String) mainProjectMap.get("project_name");
			HttpSession session = ServletActionContext.getRequest()
					.getSession();
			session.setAttribute("project_id", this.projectId);
			session.setAttribute("project_name", projectName);

			// The stored flag depends on this list: with a null or empty list the flag is kept,
			// and otherwise it is set to null, so an old flag is dropped once members exist.
			List projectMemberList = persistentService.getData(
					"6c35b60eebdb492591b21f9eb91696ea", "member_project_id",
					this.projectId);
			// 标识只对尚无成员的项目（正在创建的项目）有效
			session.setAttribute("flag", projectMemberList == null || projectMemberList.isEmpty() ? this.flag : null);
			// 当前用户权限
			session.removeAttribute("current_user_type");
			// The attribute was removed first, so a user with no matching row ends up with none.
			// The loop stores the type from the first row whose user_id equals the current user,
			// then stops.
			if (projectMemberList != null) {
				for (int i = 0; i < projectMemberList.size(); i++) {
					Map projectMemberMap = (Map) projectMemberList.get(i);
					if (projectMemberMap != null) {
						String userId = (String) projectMemberMap.get("user_id");
						if (GlobalSysInfo.getCurrentUser().getUserId().equals(userId)) {
							session.setAttribute("current_user_type", projectMemberMap.get("memeber_type"));
							break;
						}
					}
				}
			}
		}
		// This reply is built even when projectId was blank.
		Map result = new HashMap();
		result.put("info", "当前项目设置成功!");
		this.setOutData(result);
		return "json";
	}
}
