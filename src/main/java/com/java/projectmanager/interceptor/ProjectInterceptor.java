/*
 * Checks access to, and fixes the query parameters of, requests whose URI contains
 * "view_integration.action" and whose domain is not on a fixed exclusion list. It reads
 * project_id, current_user_type and flag from the session. A user with no member type may only
 * open a listed set of views. Members whose type is not 1 are turned away from certain domains.
 * Both checks are skipped when flag is "create". For requests that pass, each query condition
 * bound to ${sessionScope.project_id} in the resolved view is forced to the session's project id
 * before control goes to the parent interceptor.
 */
package com.java.projectmanager.interceptor;

import com.java.dynamic.po.QueryCondition;
import com.java.dynamic.po.View;
import com.java.dynamic.service.FormService;
import com.java.dynamic.service.PersistentService;
import com.java.dynamic.service.ViewService;
import com.java.framework.web.struts.interceptor.ParameterInterceptor;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.vo.Domain;
import com.opensymphony.xwork2.ActionInvocation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.struts2.ServletActionContext;

public class ProjectInterceptor extends ParameterInterceptor {
	private FormService formService;
	private ViewService viewService;
	private PersistentService persistentService;
	private DomainService domainService;

	public FormService getFormService() {
		return formService;
	}

	public void setFormService(FormService formService) {
		this.formService = formService;
	}

	public ViewService getViewService() {
		return viewService;
	}

	public void setViewService(ViewService viewService) {
		this.viewService = viewService;
	}

	public PersistentService getPersistentService() {
		return persistentService;
	}

	public void setPersistentService(PersistentService persistentService) {
		this.persistentService = persistentService;
	}

	public DomainService getDomainService() {
		return domainService;
	}

	public void setDomainService(DomainService domainService) {
		this.domainService = domainService;
	}

	@Override
	public String intercept(ActionInvocation invocation) {
		String url = ServletActionContext.getRequest().getRequestURI();
		// A null URI skips every check and rewrite and goes straight to the parent.
		if (url != null) {
			String projectId = (String) ServletActionContext.getRequest()
					.getSession().getAttribute("project_id");
			String currentUserType = (String) ServletActionContext.getRequest().getSession().getAttribute("current_user_type");
			String flag = (String) ServletActionContext.getRequest().getSession().getAttribute("flag");
			
			// A null domainId is never on the exclusion list below, so it does not bypass the
			// checks.
			String domainId = invocation.getStack().findString(
					"domain.domainId");

			// Requests in these domains skip both permission checks and the query rewriting.
			List noNeedViewIntegrationDomainList = new ArrayList();
			noNeedViewIntegrationDomainList
					.add("4028ba813242c417013242d71dfd0011");
			noNeedViewIntegrationDomainList
					.add("4028ba813242c417013242d777780013");
			noNeedViewIntegrationDomainList
					.add("4028ba8132a990390132a9b3fda1000c");
			noNeedViewIntegrationDomainList
					.add("4028ba8132a990390132a9b3baef000a");
			noNeedViewIntegrationDomainList
					.add("4028ba8132a990390132a9b377d90008");
			noNeedViewIntegrationDomainList
					.add("4028ba813242c417013242d67d97000f");
			noNeedViewIntegrationDomainList
					.add("4028ba813242c417013242d3e35d0005");
			noNeedViewIntegrationDomainList
					.add("4028ba81328490eb013284cdc6280004");
			noNeedViewIntegrationDomainList
					.add("4028ba813242c417013242dc02910028");
			noNeedViewIntegrationDomainList
					.add("402881e53284a220013284f5c14a0014");
			noNeedViewIntegrationDomainList
					.add("402881e53284a22001328534487e0022");

			if (!noNeedViewIntegrationDomainList.contains(domainId)
					&& url.indexOf("view_integration.action") != -1) {
				// 在此分类，控制权限
				if (currentUserType == null && !"create".equals(flag)) {
					// Reached only when the user has no member type in the session and flag is not
					// "create". Any viewId outside this list, null included, returns
					// "errorReminder", and the action is not invoked.
					List needViewIntegrationViewList = new ArrayList();
					needViewIntegrationViewList
							.add("e28d201a57fd4d75837d7e6e6e5a869b");
					needViewIntegrationViewList
							.add("e86720f5c60a4959bb7595de168fc622");
					needViewIntegrationViewList
							.add("e8985d63871a4b7da8f2761b91d29afb");
					needViewIntegrationViewList
							.add("bf36edf4e35242fdae52ef2e4f4c924f");
					needViewIntegrationViewList
							.add("3ebd1ed8acc94cd5a847a2dad2bebeeb");
					needViewIntegrationViewList
							.add("9d8ed00928db49ff80c2815e412939ac");
					needViewIntegrationViewList
							.add("b366eef16b3f424c9411e6d613d5f1c9");
					needViewIntegrationViewList
							.add("dd7fc4c86ce94507bcf13588e43614bd");
					needViewIntegrationViewList
							.add("3809d35be19b40af99f449632e1096e3");
					needViewIntegrationViewList
							.add("2dca584516444913abadc11c505a1e66");
					needViewIntegrationViewList
							.add("4028ba813242c417013242dc02910028");
					needViewIntegrationViewList
							.add("04c4ed04657d403b94e8796113ea7a57");
					needViewIntegrationViewList
							.add("ff75b9a0680c47989c8e4fee01ee6522");
					needViewIntegrationViewList
							.add("7e779942dc3840b9a5e5fc024cf25d8e");

					String viewId = invocation.getStack().findString(
							"view.viewId");
					if (!needViewIntegrationViewList.contains(viewId)) {
						return "errorReminder";
					}
				}
				
				// 控制权限分类
				if (currentUserType != null && Integer.parseInt(currentUserType) != 1) {
					// Example: a type of "2" in one of these domains returns "infoReminder" unless
					// flag is "create", while a type of "1" continues. The type must be numeric
					// text, or Integer.parseInt throws NumberFormatException.
					List needViewIntegrationViewList = new ArrayList();
					needViewIntegrationViewList
							.add("4028ba813242c417013242da310d001f");
					needViewIntegrationViewList
							.add("4028ba813242c417013242d89fc80017");
					needViewIntegrationViewList
							.add("4028ba813265f2dc013265ff07aa0001");
					
					if (needViewIntegrationViewList.contains(domainId) && !"create".equals(flag)) {
						return "infoReminder";
					}
				}

				// The domain's form view takes priority. view.viewId is used only when there is no
				// domainId, the domain is not found, or it has no form view id.
				String formViewId = null;
				if (domainId != null) {
					Domain domain = domainService.getDomain(domainId);
					if (domain != null) {
						formViewId = domain.getFormViewId();
					}
				}
				if (formViewId == null) {
					formViewId = invocation.getStack().findString(
							"view.viewId");
				}
				if (formViewId != null) {
					View view = viewService.getViewById(formViewId); // 获取到视图对象
					List queryConditionList = viewService
							.getQueryConditionList(view);
					// Only a condition whose first value is exactly the text
					// ${sessionScope.project_id} is rewritten. Its parameter is replaced with the
					// session project id, whatever the request sent.
					for (int i = 0; i < queryConditionList.size(); i++) {
						QueryCondition queryCondition = (QueryCondition) queryConditionList
								.get(i);
						if (queryCondition != null
								&& "${sessionScope.project_id}"
										.equals(queryCondition.getValueOne())) {
							Map queryParams = (Map) invocation.getStack()
									.findValue("queryParams");
							// Both branches write a one-element String array holding projectId.
							// The set in the else branch only wraps that single value.
							if (queryParams == null || queryParams.isEmpty()) {
								invocation.getStack().setValue(
										"queryParams['"
												+ queryCondition
														.getQueryConditionId()
												+ "']",
										new String[] { projectId });
							} else {
								Set queryValueSet = new HashSet();
								queryValueSet.add(projectId);
								invocation.getStack().setValue(
										"queryParams['"
												+ queryCondition
														.getQueryConditionId()
												+ "']",
										queryValueSet.toArray(new String[0]));
							}
						}
					}
				}
			}
		}
		// Reached by every request that did not return a reminder result above.
		return super.intercept(invocation);
	}
}
