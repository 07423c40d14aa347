/*
 * Runs jBPM 4 workflows from Struts requests: it deploys and toggles process archives, starts
 * instances, lists and completes tasks, browses history, handles task attachments and streams
 * process diagrams. Each public method is one request handler. It reads fields bound from the
 * request, calls the ProcessEngine services and the JbpmService, ProcessInstancesService,
 * AttachmentService, DomainService and FormService collaborators, puts results into the
 * ActionContext for the view, and returns SUCCESS, ERROR or a named result. A domain's formViewId
 * serves as a process definition ID. A task's form resource name is read as a comma-separated
 * pair: the first item is the form to render and the second is the form ID recorded on completion.
 * IDs travel between requests in customParams, a map rendered with toString that finishTask parses
 * back.
 */
package com.java.jbpm.jbpm.action;

import com.java.dynamic.po.Form;
import com.java.dynamic.service.FormService;
import com.java.dynamic.service.ViewService;
import com.java.ec.common.PageSortModel;
import com.java.framework.ext.upload.UpLoadedFiles;
import com.java.framework.ext.upload.UploadFile;
import com.java.jbpm.attachment.service.AttachmentService;
import com.java.jbpm.attachment.vo.Attachment;
import com.java.jbpm.base.action.BaseAction;
import com.java.jbpm.jbpm.dto.CancelProcessInstanceDao;
import com.java.jbpm.jbpm.dto.DeploymentDto;
import com.java.jbpm.jbpm.dto.HistoryTaskDto;
import com.java.jbpm.jbpm.dto.ProcessDefinitionDto;
import com.java.jbpm.jbpm.dto.ProcessInstanceDto;
import com.java.jbpm.jbpm.service.JbpmService;
import com.java.jbpm.jbpm.service.ProcessInstancesService;
import com.java.jbpm.jbpm.vo.ProcessInstances;
import com.java.jbpm.jbpm.vo.TaskForm;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.vo.Domain;
import com.java.platform.util.DateAndTimeUtil;
import com.java.platform.util.TypeConvertUtil;
import com.java.platform.util.WebUtil;
import com.opensymphony.xwork2.ActionContext;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;

import org.apache.struts2.ServletActionContext;
import org.jbpm.api.Execution;
import org.jbpm.api.ExecutionService;
import org.jbpm.api.HistoryService;
import org.jbpm.api.ProcessDefinition;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.ProcessInstance;
import org.jbpm.api.RepositoryService;
import org.jbpm.api.TaskService;
import org.jbpm.api.history.HistoryProcessInstance;
import org.jbpm.api.history.HistoryTask;
import org.jbpm.api.model.ActivityCoordinates;
import org.jbpm.api.task.Task;

/**
 * Struts 2 creates a new action object for each request, so the ID, DTO and view fields below hold
 * only the current request's bound values and whatever a handler sets for its result.
 */
public class JbpmAction extends BaseAction {

	private static final long serialVersionUID = 7928448183081058668L;

	/**
	 * Delegate for deployment saving, paged list queries, task and task-form saving, cancellation
	 * and cascading deletes.
	 */
	private JbpmService jbpmService;

	/**
	 * Stores the ProcessInstances records that pair an engine instance ID with a display name and
	 * the current task ID. In processInstanceList a loop variable of the same name hides this
	 * field.
	 */
	private ProcessInstancesService pis;

	/**
	 * 流程引擎
	 */
	private ProcessEngine processEngine;

	/**
	 * 流程定义ID
	 */
	private String processDefinitionId;
	/**
	 * 任务ID
	 */
	private String taskId;
	/**
	 * 流转名称
	 */
	private String transitionName;
	/**
	 * 流程部署ID
	 */
	private String deploymentId;
	/**
	 * 流程实例ID/执行ID
	 */
	private String processInstanceId;

	/**
	 * Record bound from the request. createProcessInstance needs it non-null,
	 * doStartProcessInstance creates one when absent, and processInstanceList treats a non-null
	 * value as a name filter.
	 */
	private ProcessInstances processInstances;

	/**
	 * 流程定义实体bean
	 */
	private ProcessDefinitionDto processDefinitionDto;
	/**
	 * 取消流程实例
	 */
	private CancelProcessInstanceDao cancelProcessInstanceDao;

	/**
	 * Created up front so deploymentList always hands the service a non-null filter, even when the
	 * request binds no deployment criteria.
	 */
	private DeploymentDto deploymentDto = new DeploymentDto();

	/**
	 * 审批意见
	 */
	private String opinion;
	/**
	 * 流程实例实体bean,用于查询
	 */
	private ProcessInstanceDto processInstanceDto;
	/**
	 * 记录流转过程中附件
	 */
	private Attachment attachment;
	/**
	 * 附件列表
	 */
	private List<Attachment> attachmentList;

	/**
	 * 上传的文件集合
	 */
	private UpLoadedFiles upLoadFiles;

	/**
	 * Attachments are keyed by a host ID that is a task ID. finishTask saves them under the
	 * completed task, and attachmentDetailList and deleteAttachment read them back by taskId.
	 */
	private AttachmentService attachementService;
	/**
	 * 历史审批任务ID
	 */
	private String historyTaskId;
	/**
	 * 流程实例的状态
	 */
	private String status;
	/**
	 * 流程定义映射的业务域ID
	 */
	private String processDomainId;
	/**
	 * 域服务类
	 */
	private DomainService domainService;
	/**
	 * 表单服务, 通过表单ID获取表单<Form>
	 */
	private FormService formService;
	/**
	 * 视图服务
	 */
	private ViewService viewService;
	/**
	 * 表单实体, 待显示的表单内容
	 */
	private Form form;

	/**
	 * 自定义传值参数，以字符串形式存储taskId、processInstanceId、domainId等ID
	 */
	private String customParams;

	/**
	 * 自定义页面元素的列表
	 */
	private String customElementList;

	/**
	 * 域配置
	 */
	private Domain domain;

	/**
	 * 任务表单
	 */
	private TaskForm taskForm;
	/**
	 * 逗号切割符
	 */
	private static final String COMMA_SPLIT = ",";

	/**
	 * 进入流程部署选择文件页面
	 * 
	 * @return
	 */
	public String deployment() {
		// Does no work; the SUCCESS result only shows the upload page.
		return SUCCESS;
	}

	/**
	 * 挂起或激活流程部署
	 * 
	 * @return
	 */
	public String suspendProcessDeployment() {
		RepositoryService repositoryService = processEngine
				.getRepositoryService();
		// uniqueResult returns the single deployment with the bound deploymentId, and its state
		// string decides which way to toggle.
		String state = repositoryService.createDeploymentQuery()
				.deploymentId(deploymentId).uniqueResult().getState();
		// Only the exact state "active" leads to suspension; any other state resumes the
		// deployment, so repeated calls flip between the two.
		if ("active".equals(state)) {
			repositoryService.suspendDeployment(deploymentId);
			this.addActionMessage("该流程已挂起！");
		} else {
			repositoryService.resumeDeployment(deploymentId);
			this.addActionMessage("该流程已激活！");
		}
		return SUCCESS;
	}

	/**
	 * 保存流程部署ZIP压缩包
	 * 
	 * @return
	 * @throws Exception
	 */
	public String saveDeployment() throws Exception {
		RepositoryService repositoryService = processEngine
				.getRepositoryService();
		String infoMsg = "";
		// Only a non-null upload holding at least one file reaches the service; an empty upload
		// gets the empty-attachment message.
		if (upLoadFiles != null && upLoadFiles.getUpLoadFiles().size() > 0) {
			try {
				infoMsg = jbpmService.saveDeployment(upLoadFiles,
						repositoryService);
			} catch (Exception e) {
				// Every exception from the service is replaced by this one hint about the expected
				// zip contents, so the underlying cause is not shown to the user.
				infoMsg = "您上传的压缩包不符合规定，请把*.jpdl.xml、*.png文件压缩成zip文件后重试！";
			}

		} else {
			infoMsg = "所上传附件为空！";
		}
		addActionMessage(infoMsg);
		return SUCCESS;
	}

	/**
	 * 流程部署查询列表
	 *
	 * @return String
	 */
	public String deploymentList() {
		// Paging and sorting for the table named "list" come from the request and are passed with
		// the deployment query to the service, which returns the rows to show.
		PageSortModel pageSortModel = new PageSortModel(
				getHttpServletRequest(), "list");
		RepositoryService repositoryService = processEngine
				.getRepositoryService();
		List deploymentList = jbpmService.getDeploymentList(
				pageSortModel, repositoryService.createDeploymentQuery(),
				deploymentDto);
		ActionContext.getContext().put("deploymentList", deploymentList);
		return SUCCESS;

	}

	/**
	 * 查询流程定义列表<ProcessDefinition>
	 * 
	 * @return
	 */
	public String processDefinitionList() {
		PageSortModel pageSortModel = new PageSortModel(
				getHttpServletRequest(), "list");
		RepositoryService repositoryService = processEngine
				.getRepositoryService();
		// The bound processDefinitionDto is handed to the service along with the definition query
		// and the paging model.
		List<ProcessDefinition> processDefinitionList = jbpmService
				.getProcessDefinitionList(pageSortModel, repositoryService
						.createProcessDefinitionQuery(), processDefinitionDto);
		ActionContext.getContext().put("processDefinitionList",
				processDefinitionList);
		return SUCCESS;
	}

	/**
	 * 选择流程定义一览表
	 * 
	 * @return
	 */
	public String selectDefinition() {
		PageSortModel pageSortModel = new PageSortModel(
				getHttpServletRequest(), "list");
		RepositoryService repositoryService = processEngine
				.getRepositoryService();
		// Runs the same query and uses the same context key as processDefinitionList, so both
		// handlers give their views identical data.
		List<ProcessDefinition> processDefinitionList = jbpmService
				.getProcessDefinitionList(pageSortModel, repositoryService
						.createProcessDefinitionQuery(), processDefinitionDto);
		ActionContext.getContext().put("processDefinitionList",
				processDefinitionList);
		return SUCCESS;
	}

	/**
	 * 进入填写流程实例创建信息表单
	 * 
	 * @return
	 */
	public String processInstanceForm() {
		return SUCCESS;
	}

	/**
	 * 创建流程实例
	 * 
	 * @return
	 */
	public String createProcessInstance() {
		ExecutionService executionService = processEngine.getExecutionService();
		// 传入用户名
		Map<String, String> variables = new HashMap<String, String>();
		// The current user's name is passed as process variable "userName" at start time.
		variables.put("userName", GlobalSysInfo.getCurrentUser().getUserName());
		// 按流程定义ID创建流程实例
		ProcessInstance processInstance = executionService
				.startProcessInstanceById(processDefinitionId, variables);

		// 所创建的<ProcessInstance>对象
		String processInstanceId = processInstance.getId();
		// processInstances must already be bound here. The engine's instance ID becomes its key
		// before pis stores it; any name comes from the request.
		processInstances.setId_(processInstanceId);
		pis.saveProcessInstance(processInstances);
		this.addActionMessage("创建流程实例成功！");
		return SUCCESS;
	}

	/**
	 * 新建流程实例
	 * 
	 * @return
	 */
	public String doStartProcessInstance() {
		// Without a bound domain an empty Domain is used, so getDomain is called with that
		// object's domain ID.
		if (domain == null) {
			domain = new Domain();
		}
		// The domain's formViewId is used directly as the ID of the process definition to start.
		String formViewId = domainService.getDomain(domain.getDomainId())
				.getFormViewId();
		ExecutionService executionService = processEngine.getExecutionService();
		// 传入用户名为流程变量
		Map<String, String> variables = new HashMap<String, String>();
		String userName = GlobalSysInfo.getCurrentUser().getUserName();
		variables.put("userName", userName);

		ProcessInstance processInstance;
		try {
			// 按流程定义ID创建流程实例
			processInstance = executionService
					.startProcessInstanceById(formViewId, variables);
		} catch (Exception e1) {
			// Any failure to start, for example an unknown definition ID, is reported as missing
			// deployment and ends the request with ERROR.
			addActionMessage("请先进行流程部署操作！");
			return ERROR;
		}

		// 所创建的<ProcessInstance>对象
		String processInstanceId = processInstance.getId();

		if (processInstances == null) {
			processInstances = new ProcessInstances();
		}
		processInstances.setId_(processInstanceId);
		// The display name is the user name, the fixed text "创建流程实例-" and the current date-time
		// text. For user u1 that is "u1创建流程实例-" followed by the timestamp.
		processInstances.setProcessInstancesName(userName + "创建流程实例-"
				+ DateAndTimeUtil.getCuurDateTime());

		// 查询新建流程实例的当前任务
		TaskService taskService = processEngine.getTaskService();
		// The new instance is looked up by instance ID, expecting exactly one waiting task right
		// after start.
		Task task = taskService.createTaskQuery().processInstanceId(
				processInstanceId).uniqueResult();
		try {
			if (task != null) {
				// 加载表单
				if (task.getFormResourceName().split(COMMA_SPLIT) != null) {
					// For a resource name such as "f1,f2", the first item f1 is the form loaded
					// for display. A null resource name throws and lands in the catch below.
					String formId = task.getFormResourceName().split(
							COMMA_SPLIT)[0];
					form = formService.getFormById(formId);
				}
				if (form == null) {
					// The new engine instance is deleted so that a misconfigured form leaves
					// nothing running. Its ProcessInstances record has not been saved yet, so no
					// record needs removing.
					jbpmService.deleteProcessInstance(processInstanceId);
					addActionMessage("流程配置文件中form（表单）有误，请修改后重新部署！");
					return ERROR;
				}
			}
		} catch (Exception e) {
			// 表单资源名称缺失或格式错误
			jbpmService.deleteProcessInstance(processInstanceId);
			addActionMessage("流程配置文件有误，请修改后重新部署！");
			System.out.println("错误信息为：" + e.getMessage());
			return ERROR;
		}

		if (task == null) {
			// An instance that stops at no task is also deleted before reporting the configuration
			// error.
			jbpmService.deleteProcessInstance(processInstanceId);
			addActionMessage("流程配置文件有误，请修改后重新部署！");
			return ERROR;
		}
		ActionContext.getContext().put("task", task);
		// The record is saved only after every check has passed, together with the ID of the first
		// task.
		processInstances.setTaskId(task.getId());
		pis.saveProcessInstance(processInstances);
		ActionContext.getContext().put("transitionName", transitionName);

		/**
		 * 取得当前任务的流转连线
		 */
		HistoryService historyService = processEngine.getHistoryService();
		// The outcomes are the names of the transitions leaving the task, offered to the user as
		// choices.
		ActionContext.getContext().put("transitionList",
				taskService.getOutcomes(task.getId()));
		List<HistoryTask> historyTaskList = historyService
				.createHistoryTaskQuery().executionId(task.getExecutionId())
				.list();
		// With history tasks [a, b, c, d], d is dropped, a's ID is published as historyTaskId, and
		// [b, c] remains. Lists of zero or one entries are left as they are.
		if (historyTaskList.size() > 1) {
			// 去掉最后一条历史任务，第一条作为historyTaskId并从列表中移除
			historyTaskList.remove(historyTaskList.size() - 1);
			HistoryTask htask = historyTaskList.get(0);
			ActionContext.getContext().put("historyTaskId", htask.getId());
			historyTaskList.remove(0);
		}
		ActionContext.getContext().put("historyTaskList", historyTaskList);

		/**
		 * 自定义传值的链条ID
		 */
		Map<String, Object> customMap = new HashMap<String, Object>();
		// These IDs are carried to the task form so finishTask can recover them.
		customMap.put("taskId", task.getId());
		customMap.put("processInstanceId", processInstanceId);
		customMap.put("domainId", domain.getDomainId());
		// HashMap.toString gives text like {taskId=..., domainId=..., processInstanceId=...} in
		// hash order. finishTask converts this text back into a map.
		customParams = customMap.toString();

		return SUCCESS;
	}

	/**
	 * 流程实例一览表
	 * 
	 * @return
	 */
	public String processInstanceList() {

		// Instances are limited to the bound processDefinitionId and paged through the "list"
		// table model.
		PageSortModel pageSortModel = new PageSortModel(
				getHttpServletRequest(), "list");
		// 由这个集合重新新建流程实例的信息结果集
		List<ProcessInstance> processInstanceList = jbpmService
				.getProcessInstanceList(pageSortModel, processEngine
						.getExecutionService().createProcessInstanceQuery()
						.processDefinitionId(processDefinitionId),
						processInstanceDto);
		// 流程实例结果集
		List<ProcessInstances> processInstancesList = new ArrayList<ProcessInstances>();
		// 通过流程实例ID查找流程实例的详细属性
		for (ProcessInstance processInstance : processInstanceList) {
			// 通过流程实例id获取流程实例
			String processInstanceId = processInstance.getId();
			// Whatever findProcessInstances returns is added, including null. The name filter
			// below skips null entries.
			processInstancesList.add(pis
					.findProcessInstances(processInstanceId));
		}

		// 是否带有查询条件，还是只是简单查找
		if (processInstances != null) {
			// A bound processInstances switches to search mode: only records whose name contains
			// the searched name are shown.
			List<ProcessInstances> seachProcessInstancesList = new ArrayList<ProcessInstances>();
			// 匹配流程实例名称
			for (ProcessInstances pis : processInstancesList) {
				// Here pis is the loop variable, not the service field. Records without a name are
				// skipped, and the rest are kept when their name contains the search text;
				// searching "order" keeps "order-7".
				if (pis == null || pis.getProcessInstancesName() == null
						|| pis.getProcessInstancesName().equals("")) {
					continue;
				} else if (pis.getProcessInstancesName().contains(
						processInstances.getProcessInstancesName())) {
					seachProcessInstancesList.add(pis);
				}
			}
			// 放进容器
			ActionContext.getContext().put("processInstancesList",
					seachProcessInstancesList);
		} else {
			ActionContext.getContext().put("processInstancesList",
					processInstancesList);
		}

		// The request's status value is passed through unchanged to the view.
		ActionContext.getContext().put("status", status);
		// 映射域id
		ActionContext.getContext().put("processDomainId",
				GlobalSysInfo.domainActions.get(WebUtil.getSimpleRequestURI())
						.getDomainId());
		return SUCCESS;
	}

	/**
	 * 已结束流程实例一览表<br/>
	 * 根据域ID取出对应的流程定义ID,查询其历史流程实例
	 * 
	 * @return
	 */
	public String finishProcessInstanceList() {
		PageSortModel pageSortModel = new PageSortModel(
				getHttpServletRequest(), "list");
		HistoryService historyService = processEngine.getHistoryService();
		// 取出相关域对应的流程定义ID
		String processDefinitionId = "";
		// With no domain the definition ID stays "", and that empty value is still applied as the
		// history query's filter.
		if (this.domain != null && this.domain.getDomainId() != null) {
			Domain domain = domainService.getDomain(this.domain.getDomainId());
			ProcessDefinition processDefinition = jbpmService
					.getProcessDefinitionById(domain.getFormViewId());
			if (processDefinition != null) {
				processDefinitionId = processDefinition.getId();
			}
		}

		List historyProcessInstanceList = jbpmService
				.getHistoryProcessInstanceList(pageSortModel, historyService
						.createHistoryProcessInstanceQuery()
						.processDefinitionId(processDefinitionId));
		// 与历史流程实例一一对应的流程实例信息
		List processInstancesList = jbpmService
				.getProcessInstancesPageListById(historyProcessInstanceList);
		List<ProcessInstanceDto> processInstanceDtoList = new ArrayList<ProcessInstanceDto>();
		// The two lists are read by the same index, so the service must return one
		// ProcessInstances record per history instance, in the same order. For example, entry 2 of
		// each describes the same instance.
		int size = historyProcessInstanceList.size();
		for (int i = 0; i < size; i++) {
			HistoryProcessInstance historyProcessInstance = (HistoryProcessInstance) historyProcessInstanceList
					.get(i);
			ProcessInstances instances = (ProcessInstances) processInstancesList
					.get(i);
			ProcessInstanceDto dto = new ProcessInstanceDto();
			dto.setProcessInstanceId(historyProcessInstance
					.getProcessInstanceId());
			dto.setName(instances.getProcessInstancesName());
			dto.setStartTime(historyProcessInstance.getStartTime());
			dto.setEndTime(historyProcessInstance.getEndTime());
			processInstanceDtoList.add(dto);
		}
		ActionContext.getContext().put("historyProcessInstanceList",
				processInstanceDtoList);
		return SUCCESS;
	}

	/**
	 * 查询流程实例的历史任务列表
	 * 
	 * @return
	 */
	public String findHistoryTaskList() {
		// A process instance ID is also the ID of its top-level execution, which is why it serves
		// as the execution filter here.
		List<HistoryTask> historyTaskList = processEngine.getHistoryService()
				.createHistoryTaskQuery().executionId(processInstanceId)
				.list();
		ActionContext.getContext().put("historyTaskList", historyTaskList);
		ActionContext.getContext().put("processInstanceId", processInstanceId);
		return SUCCESS;
	}

	/**
	 * 删除流程定义
	 * 
	 * @return
	 */
	public String deleteProcessDeployment() {
		// 执行流程删除
		jbpmService.deleteDeploymentCascade(getDeleteIds().getDeleteId());
		// Deletion is cascaded by the service over every selected deployment ID.
		this.addActionMessage("删除流程部署成功！");
		return SUCCESS;
	}

	/**
	 * 删除流程实例
	 * 
	 * @return 将所删流程实例的流程定义ID放入容器
	 */
	public String deleteProcessInstance() {
		// 获取流程定义ID放到容器中
		String processDefinitionId = processEngine.getExecutionService()
				.findProcessInstanceById(
						getDeleteIds().getDeleteId().get(0))
				.getProcessDefinitionId();
		// 流程实例结果集
		pis.deleteProcessInstances(getDeleteIds().getDeleteId());
		// 执行流程删除
		jbpmService.deleteProcessInstance(getDeleteIds().getDeleteId());
		// The definition ID is looked up from the first selected instance before either deletion,
		// because a deleted instance can no longer be found. It is then placed in the context for
		// the result.
		ActionContext.getContext().put("processDefinitionId",
				processDefinitionId);
		this.addActionMessage("删除流程实例成功！");
		return SUCCESS;
	}

	/**
	 * 删除任务
	 * 
	 * @return
	 */
	public String deleteTask() {
		// Deletes every selected task ID through the service; no message is added.
		jbpmService.deleteTask(getDeleteIds().getDeleteId());
		return SUCCESS;
	}

	/**
	 * 待办任务一览表<br/>
	 * 根据域ID取出对应的流程定义ID,存在<ProcessDefinition>,以此实现对流程定义信息的封装
	 * 
	 * @return
	 */
	public String taskList() {
		PageSortModel pageSortModel = new PageSortModel(
				getHttpServletRequest(), "list");
		// 取出相关域对应的流程定义ID
		String processDefinitionId = "";
		// Same domain-to-definition resolution as finishProcessInstanceList: no domain, or no
		// matching definition, leaves the ID as "".
		if (this.domain != null && this.domain.getDomainId() != null) {
			Domain domain = domainService.getDomain(this.domain.getDomainId());
			ProcessDefinition processDefinition = jbpmService
					.getProcessDefinitionById(domain.getFormViewId());
			if (processDefinition != null) {
				processDefinitionId = processDefinition.getId();
			}
		}

		// The second argument is passed as null; tasks are filtered only by the resolved
		// definition ID.
		List<?> taskList = jbpmService.getTaskList(pageSortModel, null,
				processDefinitionId);

		ActionContext.getContext().put("taskList", taskList);
		return SUCCESS;
	}

	/**
	 * 处理任务
	 * 
	 * @return String - 表单对应的字符串
	 */
	public String processTask() {
		TaskService taskService = processEngine.getTaskService();
		// getTask looks up the task by the bound taskId. When there is no such task, the form
		// checks below are skipped.
		Task task = taskService.getTask(taskId);
		try {
			if (task != null) {
				// 加载表单
				if (task.getFormResourceName().split(COMMA_SPLIT) != null) {
					// As in doStartProcessInstance, the first comma item names the form to render.
					// An exception, such as a null resource name, goes to the catch and returns
					// ERROR.
					String formId = task.getFormResourceName().split(
							COMMA_SPLIT)[0];
					form = formService.getFormById(formId);
				}
				if (form == null) {
					addActionMessage("流程配置文件中form（表单）有误，请修改后重新部署！");
					return ERROR;
				}
			}
		} catch (Exception e) {
			// 表单资源名称缺失或格式错误
			addActionMessage("流程配置文件有误，请修改后重新部署！");
			return ERROR;
		}

		ActionContext.getContext().put("task", task);
		ActionContext.getContext().put("transitionName", transitionName);
		/**
		 * 取得当前任务的流转连线
		 */
		HistoryService historyService = processEngine.getHistoryService();
		// Published outcome set for the view; the same set is read again below to build the JSON
		// element.
		ActionContext.getContext().put("transitionList",
				taskService.getOutcomes(task.getId()));

		/** 用于动态创建JSON对象 */
		Set<String> outcomeSet = taskService.getOutcomes(task.getId());

		List<Map<String, Object>> elementList = new ArrayList<Map<String, Object>>();
		Map<String, Object> element = new HashMap<String, Object>();
		if (outcomeSet != null) {

			// One radio-box element named transitionName is described with an empty title. Its
			// initial value "1" is overwritten below.
			element.put("title", "");
			element.put("type", "radiobox");
			element.put("name", "transitionName");
			element.put("value", "1");

			// The first outcome returned by the set's iterator becomes the preselected value, and
			// every outcome maps to itself as an option.
			String defaultVale = null;
			int i = 1;
			Map<String, String> needMap = new HashMap<String, String>();
			for (String transitonName : outcomeSet) {
				if (i == 1) {
					defaultVale = transitonName;
				}
				needMap.put(transitonName, transitonName);
				i++;
			}
			// For outcomes approve and reject iterated in that order, value is "approve" and
			// defaultValue is {approve=approve, reject=reject}.
			element.put("value", defaultVale);
			element.put("defaultValue", needMap);
		}

		// The element is appended even when there are no outcomes, giving the JSON text "[{}]".
		elementList.add(element);

		/** 自定义页面元素的列表 */
		customElementList = JSONArray.fromObject(elementList).toString();

		List<HistoryTask> historyTaskList = historyService
				.createHistoryTaskQuery().executionId(task.getExecutionId())
				.list();
		// Same trimming as in doStartProcessInstance: the last history task is dropped and the
		// first is published as historyTaskId.
		if (historyTaskList.size() > 1) {
			// 去掉最后一条历史任务，第一条作为historyTaskId并从列表中移除
			historyTaskList.remove(historyTaskList.size() - 1);
			HistoryTask htask = historyTaskList.get(0);
			ActionContext.getContext().put("historyTaskId", htask.getId());
			historyTaskList.remove(0);
		}

		/**
		 * 自定义传值的链条ID
		 */
		Map<String, Object> customMap = new HashMap<String, Object>();
		customMap.put("taskId", task.getId());
		customMap.put("domainId", domain.getDomainId());
		// The instance ID is taken from the task's execution rather than from the request, so it
		// is correct even when the task sits in a child execution.
		customMap.put("processInstanceId", processEngine.getExecutionService()
				.findExecutionById(task.getExecutionId()).getProcessInstance()
				.getId());
		customParams = customMap.toString();

		ActionContext.getContext().put("historyTaskList", historyTaskList);

		return SUCCESS;
	}

	/**
	 * 历史数据列表，此方法用于显示任务的明细列表。
	 * 
	 * @return String - "success"
	 */
	public String historyDetailList() {
		List hisDetailList = processEngine.getHistoryService()
				.createHistoryDetailQuery().taskId(taskId).list();
		ActionContext.getContext().put("historyDetailList", hisDetailList);
		return SUCCESS;
	}

	/**
	 * 按任务ID查询用户提交的任务表单
	 * 
	 * @return String - "success"
	 */
	public String historyDetail() {

		// 通过任务ID获取任务表单
		taskForm = new TaskForm();
		taskForm.setTaskId(taskId);
		// The service returns the stored form matching the task ID. That result replaces the probe
		// object, and the view reads it through getTaskForm.
		taskForm = jbpmService.queryTaskForm(taskForm);
		return SUCCESS;
	}

	/**
	 * 显示任务的附件明细列表
	 * 
	 * @return String - "success"
	 */
	public String attachmentDetailList() {
		List<Attachment> attachmentList = attachementService
				.getAttachmentByHostId(taskId);
		ActionContext.getContext().put("attachmentList", attachmentList);
		ActionContext.getContext().put("taskId", taskId);
		return SUCCESS;
	}

	/**
	 * 提交任务，并保存流转中的附件
	 */
	public String finishTask() {
		TaskService taskService = processEngine.getTaskService();

		/** 从自定义参数中取出taskId与dataId */
		Map customMap = TypeConvertUtil.convertStringToMap(customParams);
		// taskId is always overwritten from customParams, so a taskId bound directly from the
		// request is ignored here. dataId is also read from the map.
		taskId = (String) customMap.get("taskId");
		String dataId = (String) customMap.get("dataId");

		/** 将域ID放入请求 */
		putToRequest("domainId", domainService.getDomain(
				(String) customMap.get("domainId")).getDomainId());

		// A transitionName from the request wins. Otherwise the map's value is used, and an empty
		// string there becomes null.
		if (transitionName == null) {
			transitionName = (String) customMap.get("transitionName");
			if ("".equals(transitionName)) {
				transitionName = null;
			}
		}

		Task task = taskService.getTask(taskId);
		// A task already completed or never existing gives an informational message but still
		// returns SUCCESS.
		if (task == null) {
			addActionMessage("任务不存在或已完成！");
			return SUCCESS;
		}
		if (taskForm == null) {
			taskForm = new TaskForm();
		}
		Execution execution = processEngine.getExecutionService()
				.findExecutionById(task.getExecutionId());

		/**
		 * 记录流程定义ID、流程实例ID与任务ID
		 */
		String processInstanceId = execution.getProcessInstance().getId();
		String processDefinitionId = execution.getProcessDefinitionId();
		// The definition, instance and task IDs are recorded on the task form before it is saved.
		taskForm.setProcessDefinitionId(processDefinitionId);
		taskForm.setProcessInstanceId(processInstanceId);
		taskForm.setTaskId(task.getId());

		try {
			if (task != null) {
				String formId = "";
				// 表单资源的第二项作为表单ID
				if (task.getFormResourceName().split(COMMA_SPLIT) != null) {
					// The second comma item is the stored form ID. A resource name "f1" without a
					// second item throws an index exception, which returns ERROR before anything
					// is saved.
					formId = task.getFormResourceName().split(COMMA_SPLIT)[1];
					taskForm.setFormId(formId);
				}

			}
		} catch (Exception e) {
			addActionMessage("流程配置文件有误，请修改后重新部署！");
			return ERROR;
		}
		/** 设置任务创建时间 */
		taskForm.setCreateTime(new Date());
		/** 业务数据ID */
		taskForm.setDataId(dataId);
		/** 保存任务实体 */
		jbpmService.saveTaskForm(taskForm);

		// The whole request parameter map is passed along with the task ID, outcome and opinion.
		Map paramMap = ServletActionContext.getRequest().getParameterMap();
		jbpmService.saveTask(taskId, transitionName, opinion, paramMap);

		// 记录流转中的附件
		if (this.upLoadFiles != null) {
			// Attachments are saved only when the upload holder exists and contains files, and
			// they are keyed by the completed task's ID.
			if (upLoadFiles.getUpLoadFiles().size() > 0) {
				List<UploadFile> uploadFiles = upLoadFiles.getUpLoadFiles();
				attachementService.saveUploadFileList(uploadFiles, task.getId());
			}
		}

		addActionMessage("完成任务！");

		return SUCCESS;
	}

	/**
	 * 查看历史记录
	 * 
	 * @return
	 */
	public String getHistRecord() {
		/** 分页组件 */
		PageSortModel pageSortModel = new PageSortModel(
				getHttpServletRequest(), "list");
		HistoryService historyService = processEngine.getHistoryService();
		ExecutionService executionService = processEngine.getExecutionService();
		TaskService taskService = processEngine.getTaskService();
		List<HistoryTask> historyServiceTaskList;
		// The history query is chosen by the inputs that are present, in this order: taskId, then
		// processInstanceId, then neither. Every branch is restricted to tasks assigned to the
		// current user.
		String executionId = "";
		String userName = GlobalSysInfo.getCurrentUser().getUserName();
		List<HistoryTaskDto> historyTaskDtoList = new ArrayList<HistoryTaskDto>();

		// 根据任务ID查找执行ID
		if (taskId != null) {
			// A bound taskId is resolved to its execution ID through the live task, so the task
			// must still be open.
			executionId = executionService.findExecutionById(
					taskService.getTask(taskId).getExecutionId()).getId();
			historyServiceTaskList = jbpmService.getHistoryServiceTaskList(
					pageSortModel, historyService.createHistoryTaskQuery()
							.executionId(executionId).assignee(userName));
		} else {
			if (processInstanceId != null) {
				// Without a task, the instance ID is used as the execution filter.
				historyServiceTaskList = jbpmService
						.getHistoryServiceTaskList(pageSortModel,
								historyService.createHistoryTaskQuery()
										.executionId(processInstanceId).assignee(
												userName));
			} else {
				// With neither ID, all of the current user's history tasks are paged.
				historyServiceTaskList = jbpmService
						.getHistoryServiceTaskList(pageSortModel,
								historyService.createHistoryTaskQuery()
										.assignee(userName));
			}
		}
		for (HistoryTask task : historyServiceTaskList) {
			/** new实体用来填充有效数据 */
			HistoryTaskDto historyTaskDto = new HistoryTaskDto();
			// A history entry with no outcome, while a task is given, is labelled with the current
			// task's name.
			if (task.getOutcome() == null && taskId != null) {
				historyTaskDto.setOutcome(taskService.getTask(taskId).getName());
			} else {
				historyTaskDto.setOutcome(task.getOutcome());
			}
			historyTaskDto.setAssignee(task.getAssignee());
			historyTaskDto.setCreateTime(task.getCreateTime());
			historyTaskDto.setDuration(task.getDuration());
			historyTaskDto.setEndTime(task.getEndTime());
			historyTaskDto.setExecutionId(task.getExecutionId());
			historyTaskDto.setId(task.getId());
			historyTaskDto.setState(task.getState());
			historyTaskDtoList.add(historyTaskDto);
		}
		ActionContext.getContext().put("historyTaskList", historyTaskDtoList);
		return SUCCESS;
	}

	/**
	 * 会签方法
	 * 
	 * @return
	 */
	public String processCountersignExecution() {
		ExecutionService executionService = processEngine.getExecutionService();
		TaskService taskService = processEngine.getTaskService();
		// 会签变量
		Map<String, String> variables = new HashMap<String, String>();
		// The variable names here are upper-case USERNAME and RESULT, unlike the "userName"
		// variable set at instance start.
		variables.put("USERNAME", GlobalSysInfo.getCurrentUser().getUserName());
		// RESULT is the raw request parameter "result", or null when the request omits it.
		variables.put("RESULT",
				ServletActionContext.getRequest().getParameter("result"));
		// The task's execution is signalled with these variables.
		executionService.signalExecutionById(
				taskService.getTask(taskId).getExecutionId(), variables);
		addActionMessage("完成任务！");
		return SUCCESS;
	}

	/**
	 * 删除附件
	 * 
	 * @return
	 */
	public String deleteAttachment() {
		// 取得当前HTTP请求对象
		ServletActionContext.getRequest();
		// After deleting, the remaining attachments of the same task are reloaded and returned
		// through the named result "toAttachmentAjax".
		attachementService.deleteAttachmentById(attachment.getAttachId());
		attachmentList = attachementService.getAttachmentByHostId(taskId);
		putToRequest("attachmentList", attachmentList);
		return "toAttachmentAjax";
	}

	/**
	 * 下载附件
	 */
	public String download() throws ParseException {
		// The bound attachment is replaced by the stored one looked up by its ID, and its URL and
		// name become the download's save path and file name.
		attachment = attachementService.get(attachment.getAttachId());
		// 设置下载
		UploadFile uploadFile = new UploadFile();
		uploadFile.setSavePath(attachment.getAttachUrl());
		uploadFile.setFileName(attachment.getAttachName());
		// 设置下载
		this.setOutData(uploadFile);
		// The named result "download" serves the file set through setOutData.
		return "download";
	}

	/**
	 * 查看当前用户办理过的任务列表<br/>
	 * 从历史表中查出任务
	 * 
	 * @return
	 */
	public String finishTaskList() {
		/** 分页组件 */
		PageSortModel pageSortModel = new PageSortModel(
				getHttpServletRequest(), "list");
		HistoryService historyService = processEngine.getHistoryService();
		String userName = GlobalSysInfo.getCurrentUser().getUserName();
		// Every history task assigned to the current user is paged, with no domain or definition
		// filter.
		List<HistoryTask> historyServiceTaskList = jbpmService
				.getHistoryServiceTaskList(pageSortModel, historyService
						.createHistoryTaskQuery().assignee(userName));
		ActionContext.getContext()
				.put("historyTaskList", historyServiceTaskList);
		return SUCCESS;
	}

	/**
	 * 显示流程图
	 * activityCoordinates-活动节点,四个值为：x、y、width、height,可在页面上取值
	 * 
	 * @return
	 */
	public String processImage() {
		try {
			RepositoryService repositoryService = processEngine
					.getRepositoryService();
			TaskService taskService = this.processEngine.getTaskService();
			// Coordinates are computed only for a non-empty taskId. Otherwise the bound
			// processDefinitionId is passed through unchanged.
			if (taskId != null && !"".equals(taskId)) {
				// 通过任务查找执行ID
				String executionId = taskService.getTask(taskId)
						.getExecutionId();
				Task task = taskService.getTask(taskId);
				// 通过执行ID查找流程定义ID
				processDefinitionId = this.processEngine.getExecutionService()
						.findExecutionById(executionId).getProcessDefinitionId();
				// The task's activity name locates its box in the diagram, given as x, y, width
				// and height.
				ActivityCoordinates activityCoordinates = repositoryService
						.getActivityCoordinates(processDefinitionId, task
								.getActivityName());
				ActionContext.getContext().put("activityCoordinates",
						activityCoordinates);
			}
			// 把流程定义ID传入页面取到流程图资源
			ActionContext.getContext().put("processDefinitionId",
					processDefinitionId);
			ActionContext.getContext()
					.put("processInstanceId", processInstanceId);
		} catch (Exception e) {
			// Any failure, such as an unknown task ID, switches to the "image_error" result.
			return "image_error";
		}
		return SUCCESS;
	}

	/**
	 * 流程图生成
	 * 
	 * @return
	 * @throws IOException
	 */
	public String image() throws IOException {
		RepositoryService repositoryService = processEngine
				.getRepositoryService();
		ExecutionService executionService = processEngine.getExecutionService();
		// 通过流程实例ID查询流程实例执行对象
		Execution execution = executionService
				.findExecutionById(processInstanceId);
		if (execution != null) {
			// The definition ID comes first from the instance's live execution when one exists.
			processDefinitionId = execution.getProcessDefinitionId();
		}
		/**
		 * 如果任务taskId合法且不等于"" 则通过任务获取流程定义ID
		 */
		if (taskId != null && !"".equals(taskId)) {
			// A non-empty taskId overrides that with the definition of the task's execution.
			processDefinitionId = executionService.findExecutionById(processEngine.getTaskService().getTask(taskId).getExecutionId())
					.getProcessDefinitionId();
		}

		HistoryProcessInstance historyProcessInstance = processEngine.getHistoryService()
				.createHistoryProcessInstanceQuery().processInstanceId(processInstanceId).uniqueResult();
		if (null != historyProcessInstance) {
			// A history record for the instance overrides both. For a live instance that has a
			// history entry, that entry's definition ID is used.
			processDefinitionId = historyProcessInstance.getProcessDefinitionId();
		}

		ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery()
				.processDefinitionId(processDefinitionId).uniqueResult();
		// The diagram is read from the definition's deployment under the definition's image
		// resource name.
		InputStream in = repositoryService.getResourceAsStream(processDefinition
				.getDeploymentId(), processDefinition.getImageResourceName());
		if (in != null) {
			try {
				// 从输入流中读取数据
				byte[] buffer = new byte[4096];
				int bytesRead = 0;
				// Reads at most 4096 bytes per pass until -1. A 10000-byte image is copied in
				// passes of 4096, 4096 and 1808 bytes.
				while ((bytesRead = in.read(buffer, 0, 4096)) != -1) {
					ServletActionContext.getResponse().getOutputStream().write(
							buffer, 0, bytesRead);
				}
			} finally {
				// The resource stream is closed in finally, even when writing to the response
				// fails.
				in.close();
			}
		}
		// Returning null tells Struts to render no result, because the image bytes are already in
		// the response.
		return null;
	}

	/**
	 * 取消流程实例的初始化方法 查看流程实例的信息
	 * 
	 * @return
	 */
	public String cancelProcessInstance() {
		cancelProcessInstanceDao = new CancelProcessInstanceDao();
		// The stored record is read by the bound processInstanceId, and its name and record ID
		// fill the cancel form.
		ProcessInstances processInstances = pis
				.getProcessInstancesById(processInstanceId);
		cancelProcessInstanceDao.setInstanceName(processInstances
				.getProcessInstancesName());
		cancelProcessInstanceDao.setProcessInstancesId(processInstances
				.getProcessInstancesId());
		// The instance ID doubles as the execution ID that cancelProcessInstanceing filters
		// history tasks by.
		cancelProcessInstanceDao.setExecutionId(processInstanceId);

		return SUCCESS;
	}

	/**
	 * 取消流程实例
	 * 
	 * @return
	 */
	public String cancelProcessInstanceing() {
		String infoMsg = "";

		HistoryService historyService = processEngine.getHistoryService();
		// 查找该执行的历史任务
		List<HistoryTask> taskList = historyService.createHistoryTaskQuery()
				.executionId(cancelProcessInstanceDao.getExecutionId()).list();

		// The instance's history tasks and the bound cancel DTO go to the service, which returns
		// the message to show.
		infoMsg = jbpmService.saveCancelProcessInstance(taskList,
				cancelProcessInstanceDao);

		addActionMessage(infoMsg);
		return SUCCESS;
	}

	/**
	 * 审批表单一览表
	 * 
	 * @return String - "success"
	 */
	public String showApproval() {
		taskForm = new TaskForm();
		taskForm.setProcessInstanceId(processInstanceId);
		List<TaskForm> taskFormList = jbpmService
				.queryTaskFormByProcessInstanceId(taskForm);
		/** 保证添加的有序性 */
		Map<String, Object> customMap = new LinkedHashMap<String, Object>();
		for (TaskForm taskForm : taskFormList) {
			// The map keeps the query order: dataId maps to formId. A repeated dataId keeps its
			// first position but takes the later formId.
			customMap.put(taskForm.getDataId(), taskForm.getFormId());
		}
		// Rendered as text like {d1=f1, d2=f2} for the approval view.
		customParams = customMap.toString();
		return SUCCESS;
	}

	/**
	 * 进入流程设计器
	 * 
	 * @return
	 */
	public String processDesigner() {
		return SUCCESS;
	}

	/**
	 * 调用流程设计器
	 * 
	 * @return
	 */
	public String runProcessDesigner() {
		String location = "C:\\workflow\\env\\eclipse\\eclipse.exe";
		Runtime run1 = Runtime.getRuntime();
		try {
			// Starts the program at the fixed location through cmd.exe /c on the machine running
			// the server.
			run1.exec("cmd.exe /c \"" + location + "\"");
		} catch (Exception e1) {
			// A failure to start is only printed; the handler still returns SUCCESS.
			System.out.println("调用工作流设计器失败，失败信息: " + e1.getMessage());
		}

		return SUCCESS;
	}

	/**
	 * 任务表单
	 * 
	 * @return TaskForm
	 */
	public TaskForm getTaskForm() {
		// Holds the form loaded by historyDetail or the one bound for finishTask.
		return taskForm;
	}

	public void setTaskForm(TaskForm taskForm) {
		this.taskForm = taskForm;
	}

	/**
	 * 域配置
	 * 
	 * @return
	 */
	public Domain getDomain() {
		// Bound domain whose domainId selects the process definition in several handlers.
		return domain;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	/**
	 * 表单定义
	 * 
	 * @return
	 */
	public Form getForm() {
		return form;
	}

	public void setForm(Form form) {
		this.form = form;
	}

	public FormService getFormService() {
		return formService;
	}

	public void setFormService(FormService formService) {
		this.formService = formService;
	}

	/**
	 * 视图服务
	 * 
	 * @return
	 */
	public ViewService getViewService() {
		return viewService;
	}

	public void setViewService(ViewService viewService) {
		this.viewService = viewService;
	}

	/**
	 * 域服务
	 * 
	 * @return
	 */
	public DomainService getDomainService() {
		return domainService;
	}

	public void setDomainService(DomainService domainService) {
		this.domainService = domainService;
	}

	/**
	 * 域ID
	 * 
	 * @return
	 */
	public String getProcessDomainId() {
		return processDomainId;
	}

	public void setProcessDomainId(String processDomainId) {
		this.processDomainId = processDomainId;
	}

	/**
	 * 流程实例服务
	 * 
	 * @return
	 */
	public ProcessInstancesService getPis() {
		// Service holding the ProcessInstances records.
		return pis;
	}

	public void setPis(ProcessInstancesService pis) {
		this.pis = pis;
	}

	public String getHistoryTaskId() {
		return historyTaskId;
	}

	public void setHistoryTaskId(String historyTaskId) {
		this.historyTaskId = historyTaskId;
	}

	/**
	 * 流程实例
	 * 
	 * @return
	 */
	public ProcessInstances getProcessInstances() {
		return processInstances;
	}

	public void setProcessInstances(ProcessInstances processInstances) {
		this.processInstances = processInstances;
	}

	/**
	 * 流程实例实体定义
	 * 
	 * @return
	 */
	public ProcessInstanceDto getProcessInstanceDto() {
		return processInstanceDto;
	}

	public void setProcessInstanceDto(ProcessInstanceDto processInstanceDto) {
		this.processInstanceDto = processInstanceDto;
	}

	/**
	 * 流程定义实体
	 * 
	 * @return
	 */
	public ProcessDefinitionDto getProcessDefinitionDto() {
		return processDefinitionDto;
	}

	public void setProcessDefinitionDto(
			ProcessDefinitionDto processDefinitionDto) {
		this.processDefinitionDto = processDefinitionDto;
	}

	/**
	 * 发布流程实体
	 * 
	 * @return
	 */
	public DeploymentDto getDeploymentDto() {
		// Never null unless the request sets it to null, because the field is created with the
		// action.
		return deploymentDto;
	}

	public void setDeploymentDto(DeploymentDto deploymentDto) {
		this.deploymentDto = deploymentDto;
	}

	/**
	 * 意见
	 * 
	 * @return
	 */
	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public String getProcessDefinitionId() {
		return processDefinitionId;
	}

	public void setProcessDefinitionId(String processDefinitionId) {
		this.processDefinitionId = processDefinitionId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTransitionName() {
		return transitionName;
	}

	public void setTransitionName(String transitionName) {
		this.transitionName = transitionName;
	}

	public JbpmService getJbpmService() {
		return jbpmService;
	}

	public void setJbpmService(JbpmService jbpmService) {
		this.jbpmService = jbpmService;
	}

	public ProcessEngine getProcessEngine() {
		return processEngine;
	}

	public void setProcessEngine(ProcessEngine processEngine) {
		this.processEngine = processEngine;
	}

	public String getDeploymentId() {
		return deploymentId;
	}

	public void setDeploymentId(String deploymentId) {
		this.deploymentId = deploymentId;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	/**
	 * 上传文件
	 * 
	 * @return
	 */
	public UpLoadedFiles getUpLoadFiles() {
		return upLoadFiles;
	}

	public void setUpLoadFiles(UpLoadedFiles upLoadFiles) {
		this.upLoadFiles = upLoadFiles;
	}

	/**
	 * 附件实体
	 * 
	 * @return
	 */
	public Attachment getAttachment() {
		return attachment;
	}

	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}

	/**
	 * 附件列表
	 * 
	 * @return
	 */
	public List<Attachment> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List<Attachment> attachmentList) {
		this.attachmentList = attachmentList;
	}

	/**
	 * 附件服务
	 * 
	 * @return
	 */
	public AttachmentService getAttachementService() {
		return attachementService;
	}

	public void setAttachementService(AttachmentService attachementService) {
		this.attachementService = attachementService;
	}

	/**
	 * 取消流程实例
	 * 
	 * @return
	 */
	public CancelProcessInstanceDao getCancelProcessInstanceDao() {
		return cancelProcessInstanceDao;
	}

	public void setCancelProcessInstanceDao(
			CancelProcessInstanceDao cancelProcessInstanceDao) {
		this.cancelProcessInstanceDao = cancelProcessInstanceDao;
	}

	/**
	 * 获取流程状态
	 * 
	 * @return
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Exposes the serialization constant through a static getter.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Written by doStartProcessInstance, processTask and showApproval as map text, and parsed back
	 * by finishTask.
	 */
	public String getCustomParams() {
		return customParams;
	}

	public void setCustomParams(String customParams) {
		this.customParams = customParams;
	}

	/**
	 * JSON array text built by processTask describing the outcome radio box.
	 */
	public String getCustomElementList() {
		return customElementList;
	}

	public void setCustomElementList(String customElementList) {
		this.customElementList = customElementList;
	}

}
