/*
 * Drives project-management workflows on the jBPM engine from an XWork action: a module (Domain)
 * whose formViewId holds a process definition id is used to start a process instance, and the
 * instance's first task is prepared for display. The start and task-handling methods load the
 * task's form, turn its outgoing transitions into a JSON radio-box element, trim the task history
 * into the action context, and serialize routing values into customParams. finishApply and
 * finishTask later read customParams back to save a TaskForm row and complete the task, so one of
 * the preparing methods must run first. State is shared through per-request fields such as domain,
 * form, taskForm and transitionName.
 */
package com.java.projectmanager.process.action;

import com.java.dynamic.po.Form;
import com.java.dynamic.service.FormService;
import com.java.dynamic.service.PersistentService;
import com.java.dynamic.service.ViewService;
import com.java.ec.common.PageSortModel;
import com.java.jbpm.jbpm.service.JbpmService;
import com.java.jbpm.jbpm.service.ProcessInstancesService;
import com.java.jbpm.jbpm.vo.ProcessInstances;
import com.java.jbpm.jbpm.vo.TaskForm;
import com.java.platform.core.Action;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.vo.Domain;
import com.java.platform.util.TypeConvertUtil;
import com.java.projectmanager.process.service.ProjectManagerProcessService;
import com.opensymphony.xwork2.ActionContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;

import org.jbpm.api.Execution;
import org.jbpm.api.ExecutionService;
import org.jbpm.api.HistoryService;
import org.jbpm.api.ProcessDefinition;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.ProcessInstance;
import org.jbpm.api.TaskService;
import org.jbpm.api.history.HistoryTask;
import org.jbpm.api.task.Task;

public class ProjectManagerProcessAction extends Action
{
	private static final long serialVersionUID = 3569847481647156687L;

	private JbpmService jbpmService;
	private ProcessInstancesService pis;
	private ProcessEngine processEngine;
	private String processDefinitionId;
	private String processInstanceId;
	/**
	 * Tracking record for the started instance. It may arrive bound from the request and is
	 * created when null. It is then filled with the jBPM instance id, the first task id and, when
	 * the form data is found, the project name and id, and then saved.
	 */
	private ProcessInstances processInstances;
	private String processDomainId;
	private DomainService domainService;
	private FormService formService;
	private ViewService viewService;
	private ProjectManagerProcessService projectManagerProcessService;
	/**
	 * Form of the task being shown, resolved from the first comma-separated part of the task's
	 * form resource name. It is later used to read row data or to add the current form id to
	 * customParams.
	 */
	private Form form;
	/**
	 * Serialized map of routing values (taskId, domainId, processInstanceId, dataId and others).
	 * The start methods and processTask write it, and executionTask parses it again when the page
	 * is submitted.
	 */
	private String customParams;
	/**
	 * JSON array holding one radio-box element built from the current task's outcomes, for the
	 * page to render.
	 */
	private String customElementList;
	private Domain domain;
	private TaskForm taskForm;
	/**
	 * Outcome used to complete a task. When it is not bound, executionTask falls back to the value
	 * in customParams, and it passes null to saveTask when both are missing or empty.
	 */
	private String transitionName;
	/**
	 * Id of the business row the process is about. The start methods use this field to read
	 * project data, while executionTask uses its own copy taken from customParams.
	 */
	private String dataId;
	private String opinion;
	private String taskId;
	private PersistentService persistentService;
	/**
	 * Separator for a task's form resource name such as "8,fwc". The start methods and processTask
	 * look up index 0 as a form id, while executionTask stores index 1 as the form id.
	 */
	private static final String COMMA_SPLIT = ",";

	// 创建流程实例
	public String createProcessInstance()
	{
		// 通过流程起始模块ID获取流程定义明细
		if (domain == null)
		{
			// An empty Domain is created so that domain.getDomainId() can be called; the lookup
			// then receives a null id.
			domain = new Domain();
		}

		// The module's formViewId is used as the process definition id, and the instance gets the
		// process variable userName of the logged-in user. Nothing here is caught, so any
		// exception from the lookup or the start propagates to the caller, unlike in
		// doStartProcessInstance.
		Domain dom = domainService.getDomain(domain.getDomainId());
		String processDefId = dom.getFormViewId();
		ExecutionService executionService = processEngine.getExecutionService();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userName", GlobalSysInfo.getCurrentUser().getUserName());
		String processInstanceId = executionService.startProcessInstanceById(processDefId, map).getId();

		if (processInstances == null)
		{
			processInstances = new ProcessInstances();
		}
		// Only the instance id is set before saving; no task or project data is attached, in
		// contrast to the start methods below.
		processInstances.setId_(processInstanceId);
		pis.saveProcessInstance(processInstances);

		this.addActionMessage("创建流程实例成功！");
		return SUCCESS;
	}

	// 启动流程实例
	public String doStartProcessInstance()
	{
		//通过流程起始模块ID获取流程定义明细
		if(domain == null)
		{
			domain = new Domain();
		}
		// Same module-to-definition lookup as createProcessInstance, but here the start is guarded
		// by the try block below.
		Domain dom = domainService.getDomain(domain.getDomainId());
		String processDefId = dom.getFormViewId();
		//启动流程实例
		ExecutionService executionService = processEngine.getExecutionService();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userName", GlobalSysInfo.getCurrentUser().getUserName());
		ProcessInstance startedInstance = null;
		try
		{
			startedInstance = executionService.startProcessInstanceById(processDefId, map);
		}catch(Exception e)
		{
			this.addActionMessage("请先进行流程部署操作！");
			// On a failed start, domain is moved to the parent module's id so the error view works
			// from the module one level up. Every error return in this method does the same.
			domain.setDomainId(domainService.getDomain(domain.getDomainId()).getParent().getDomainId());
			return "error";
		}
		//取本次启动的流程实例
		String processInstanceId = startedInstance.getId();
		
		if(processInstances == null)
		{
			processInstances = new ProcessInstances();
		}
		processInstances.setId_(processInstanceId);
		
		TaskService taskService = processEngine.getTaskService();
		// The first task of the new instance determines the form. If there is no task, the
		// definition is treated as misconfigured and the instance is deleted further down.
		Task task = taskService.createTaskQuery().processInstanceId(processInstanceId).uniqueResult();
		try
		{
			//resourceName为形如：(8,fwc)的串
			if(task != null && task.getFormResourceName() != null)
			{
				// Only index 0 is looked up, so "8,fwc" gives form id "8". When the task has no
				// form resource name, this block is skipped and form keeps whatever value it
				// already had.
				String[] formResourceNames=task.getFormResourceName().split(COMMA_SPLIT);
				if(formResourceNames!=null)
				{
					form=formService.getFormById(formResourceNames[0]);
				}
				// A missing form, an exception in this block, or a missing task all delete the
				// instance started above before returning "error".
				if(form==null)
				{
					//删除流程实例
					jbpmService.deleteProcessInstance(processInstanceId);
					//输出错误提示信息
					this.addActionMessage("流程配置文件中form（表单）有误，请修改后重新部署！");
					domain.setDomainId(domainService.getDomain(domain.getDomainId()).getParent().getDomainId());
					return "error";
				}
			}
			
		}catch(Exception e)
		{
			//删除流程实例	
			jbpmService.deleteProcessInstance(processInstanceId);
			//输出错误提示信息
			this.addActionMessage("流程配置文件有误，请修改后重新部署！");
			System.out.println("错误信息为："+e.getMessage());
			domain.setDomainId(domainService.getDomain(domain.getDomainId()).getParent().getDomainId());
			return "error";
		}
		if(task == null)
		{
			jbpmService.deleteProcessInstance(processInstanceId);
			this.addActionMessage("流程配置文件有误，请修改后重新部署！");
			domain.setDomainId(domainService.getDomain(domain.getDomainId()).getParent().getDomainId());
			return "error";
		}
		
		ActionContext.getContext().put("task", task);
		processInstances.setTaskId(task.getId());
		//通过表单和dataId来获取实例数据对象,从而获取项目名和项目id用于存储流程实例信息即: processInstances.processInstancesName,processInstances.dataId
		Map<String, Object> rowMap = null;
		try
		{
			// The row lookup is skipped when no form was resolved, and its exceptions are only
			// printed. Either way rowMap stays null, which leaves the name and data id unset.
			if(form != null && form.getFormId() != null)
			{
				//根据表单、数据Id获取数据
				rowMap = this.persistentService.getDataByFormId(form.getFormId(), dataId);
			}		
		}
		catch(Exception e)
		{
			System.out.println("错误信息为："+e.getMessage());
		}
		if(rowMap != null )
		{
			// The project_name and project_id columns must hold String values, or these casts
			// throw.
			processInstances.setProcessInstancesName((String)rowMap.get("project_name"));
			processInstances.setDataId((String)rowMap.get("project_id"));
		}
		//保存流程实例信息
		pis.saveProcessInstance(processInstances);

		//出口分支信息放入上下文
		ActionContext.getContext().put("transitionName", transitionName);
		HistoryService historyService = processEngine.getHistoryService();
		ActionContext.getContext().put("transitionList", taskService.getOutcomes(task.getId()));

		//起始活动节点的出口分支自定义元素处理
		Set<String> transitionNames = taskService.getOutcomes(task.getId());
		List<Map<String,Object>> customElementMapList = new ArrayList<Map<String,Object>>();
		
		Map<String,Object> map1 = new HashMap<String,Object>();
		// For outcomes {"approve","reject"}, value becomes whichever name the set yields first and
		// defaultValue becomes {approve=approve, reject=reject}. The element is still appended
		// when the outcomes are null, as an empty map.
		if(transitionNames!=null)
		{
			map1.put("title", "");
			map1.put("type", "radiobox");
			map1.put("name", "transitionName");
			String value = null;
			int index = 1;
			Map<String, String> defaultValue = new HashMap<String, String>();
			// This loop variable shadows the transitionName field, so the field is left unchanged.
			for(String transitionName : transitionNames)
			{
				if(index==1)
				{
					value = transitionName;
				}
				defaultValue.put(transitionName, transitionName);
				index++;
			}
			//自定义元素中，defaultValue(可选项)列表，所有transitionName中，第一项作为value
			map1.put("value", value);
			map1.put("defaultValue", defaultValue);
		}
		customElementMapList.add(map1);
		

		//把自定义元素转换为JSON字符串
		customElementList = JSONArray.fromObject(customElementMapList).toString();
		
		//查询该执行路径的历史任务
		List<HistoryTask> historyTasks = historyService.createHistoryTaskQuery().executionId(task.getExecutionId()).list();
		// For history [A, B, C, D] on this execution, D is dropped, A's id goes into
		// historyTaskId, and [B, C] remains as the list. With zero or one entry the list is passed
		// on untouched and no historyTaskId is set.
		if(historyTasks.size()>1)
		{
			//移除最后一条(正在处理的)任务记录
			historyTasks.remove(historyTasks.size()-1);
			//保存第一条任务记录的Id
			HistoryTask historyTask1 = historyTasks.get(0);
			ActionContext.getContext().put("historyTaskId", historyTask1.getId());
			//移除第一条任务记录
			historyTasks.remove(0);
		}
		//存储驳回信息列表
		ActionContext.getContext().put("historyTaskList", historyTasks);
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("taskId", task.getId());
		paramMap.put("processInstanceId", processInstanceId);//流程实例Id
		paramMap.put("domainId", domain.getDomainId());
		paramMap.put("dataId",dataId);
		
		// HashMap.toString gives text like "{taskId=…, dataId=…}" with no fixed key order.
		// executionTask reads taskId, domainId and dataId back from it.
		customParams = paramMap.toString();
	
		return SUCCESS;
	}
	
	// 项目结项时启动流程实例
	public String doStartProcessInstanceByPorjectClose()
	{
		//通过流程起始模块ID获取流程定义明细
		if(domain == null)
		{
			domain = new Domain();
		}
		// Follows doStartProcessInstance step by step, but also saves a TaskForm row for the first
		// task with the resolved form id.
		Domain dom = domainService.getDomain(domain.getDomainId());
		String processDefId = dom.getFormViewId();
		//启动流程实例
		ExecutionService executionService = processEngine.getExecutionService();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userName", GlobalSysInfo.getCurrentUser().getUserName());
		ProcessInstance startedInstance = null;
		try
		{
			startedInstance = executionService.startProcessInstanceById(processDefId, map);
		}catch(Exception e)
		{
			this.addActionMessage("请先进行流程部署操作！");
			domain.setDomainId(domainService.getDomain(domain.getDomainId()).getParent().getDomainId());
			return "error";
		}
		//取本次启动的流程实例
		String processInstanceId = startedInstance.getId();
		
		if(processInstances == null)
		{
			processInstances = new ProcessInstances();
		}
		processInstances.setId_(processInstanceId);
	
		String formId="";
		TaskService taskService = processEngine.getTaskService();
		Task task = taskService.createTaskQuery().processInstanceId(processInstanceId).uniqueResult();
		try
		{
			if(task != null)
			{
				// Unlike doStartProcessInstance, the resource name is not null-checked here. A
				// task without one throws at split, and the catch below turns that into deletion
				// of the instance and an "error" result.
				String formResourceName = task.getFormResourceName();
				//resourceName为形如：(8,fwc)的串
				String[] formResourceNames=formResourceName.split(COMMA_SPLIT);
				if(formResourceNames!=null)
				{
					form=formService.getFormById(formResourceNames[0]);
					// formId stays "" only when there is no task, and that case returns "error"
					// before formId is used.
					formId=formResourceNames[0];
				}
				if(form==null)
				{
					//删除流程实例
					jbpmService.deleteProcessInstance(processInstanceId);
					//输出错误提示信息
					this.addActionMessage("流程配置文件中form（表单）有误，请修改后重新部署！");
					domain.setDomainId(domainService.getDomain(domain.getDomainId()).getParent().getDomainId());
					return "error";
				}
			}
		}catch(Exception e)
		{
			//删除流程实例	
			jbpmService.deleteProcessInstance(processInstanceId);
			//输出错误提示信息
			this.addActionMessage("流程配置文件有误，请修改后重新部署！");
			System.out.println("错误信息为："+e.getMessage());
			domain.setDomainId(domainService.getDomain(domain.getDomainId()).getParent().getDomainId());
			return "error";
		}
		if(task == null)
		{
			jbpmService.deleteProcessInstance(processInstanceId);
			this.addActionMessage("流程配置文件有误，请修改后重新部署！");
			domain.setDomainId(domainService.getDomain(domain.getDomainId()).getParent().getDomainId());
			return "error";
		}
		//保存任务表单信息
		if(taskForm==null)
		{
			taskForm=new TaskForm();
		}
		// The start task's TaskForm row stores the index-0 form id and the bound dataId, whereas
		// rows saved by executionTask store index 1.
		taskForm.setProcessDefinitionId(processDefId);
		taskForm.setProcessInstanceId(processInstanceId);
		taskForm.setTaskId(task.getId());
		taskForm.setFormId(formId);
		taskForm.setCreateTime(new Date());
	    taskForm.setDataId(dataId);
		this.jbpmService.saveTaskForm(taskForm);
		
		ActionContext.getContext().put("task", task);
		processInstances.setTaskId(task.getId());
		//通过表单和dataId来获取实例数据对象,从而获取项目名和项目id用于存储流程实例信息即: processInstances.processInstancesName,processInstances.dataId
		Map<String, Object> rowMap = null;
		// form is non-null here, because every path without a resolved form has already returned
		// "error". Lookup failures are only printed and leave rowMap null.
		try
		{
			//根据表单、数据Id获取数据
			rowMap = this.persistentService.getDataByFormId(form.getFormId(), dataId);
		}
		catch(Exception e)
		{
			System.out.println("错误信息为："+e.getMessage());
		}
		
		if(rowMap != null)
		{
			processInstances.setProcessInstancesName((String)rowMap.get("project_name"));
			processInstances.setDataId((String)rowMap.get("project_id"));
		}
		
		//保存流程实例信息
		pis.saveProcessInstance(processInstances);
	
		//出口分支信息放入上下文
		ActionContext.getContext().put("transitionName", transitionName);
		HistoryService historyService = processEngine.getHistoryService();
		ActionContext.getContext().put("transitionList", taskService.getOutcomes(task.getId()));

		
		//起始活动节点的出口分支自定义元素处理
		Set<String> transitionNames = taskService.getOutcomes(task.getId());
		List<Map<String,Object>> customElementMapList = new ArrayList<Map<String,Object>>();
		
		Map<String,Object> map1 = new HashMap<String,Object>();
		if(transitionNames!=null)
		{
			map1.put("title", "");
			map1.put("type", "radiobox");
			map1.put("name", "transitionName");
			String value = null;
			int index = 1;
			Map<String, String> defaultValue = new HashMap<String, String>();
			for(String transitionName : transitionNames)
			{
				if(index==1)
				{
					value = transitionName;
				}
				defaultValue.put(transitionName, transitionName);
				index++;
			}
			//自定义元素中，defaultValue(可选项)列表，所有transitionName中，第一项作为value
			map1.put("value", value);
			map1.put("defaultValue", defaultValue);
		}
		customElementMapList.add(map1);
		
		//把自定义元素转换为JSON字符串
		customElementList = JSONArray.fromObject(customElementMapList).toString();
		
		//查询该执行路径的历史任务
		List<HistoryTask> historyTasks = historyService.createHistoryTaskQuery().executionId(task.getExecutionId()).list();
		// Same trimming as in doStartProcessInstance: the last and first entries are removed, and
		// the first entry's id becomes historyTaskId.
		if(historyTasks.size()>1)
		{
			//移除最后一条(正在处理的)任务记录
			historyTasks.remove(historyTasks.size()-1);
			//保存第一条任务记录的Id
			HistoryTask historyTask1 = historyTasks.get(0);
			ActionContext.getContext().put("historyTaskId", historyTask1.getId());
			//移除第一条任务记录
			historyTasks.remove(0);
		}
		//存储驳回信息列表
		ActionContext.getContext().put("historyTaskList", historyTasks);
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("taskId", task.getId());
		paramMap.put("processInstanceId", processInstanceId);//流程实例Id
		paramMap.put("domainId", domain.getDomainId());
		paramMap.put("dataId",dataId);
		
		customParams = paramMap.toString();
		
		return SUCCESS;
	}	

	/**
	 * Completes an applicant's task. executionTask then points domain at the parent of the module
	 * named in customParams.
	 */
	public String finishApply()
	{	
		if(!executionTask("finishApply"))
		{
			return "error";
		}
		
		this.addActionMessage("发起申请成功！");
		return SUCCESS;
	}
	
	/**
	 * Completes an ongoing task and keeps domain on the module named in customParams.
	 */
	public String finishTask()
	{	
		if(!executionTask("finishTask"))
		{
			return "error";
		}
		this.addActionMessage("任务处理成功！");
		return SUCCESS;
	}
	
	/**
	 * Precondition: customParams must carry taskId and domainId from a preceding start or
	 * processTask page. The action argument only decides which module domain ends up pointing at.
	 * Returns false with an action message when the task no longer exists or its form resource
	 * name cannot be split into two parts, and true after saveTask.
	 */
	private boolean executionTask(String action)
	{
		TaskService taskService = this.processEngine.getTaskService();
		
		String domainId = "";
		
		Map<String,Object> paramsMap = TypeConvertUtil.convertStringToMap(customParams);
		
		taskId = (String)paramsMap.get("taskId");
		
		// This local shadows the dataId field, so the value comes from customParams rather than
		// from a bound request parameter.
		String dataId = (String)paramsMap.get("dataId");
		if(null==this.domain)
		{
			this.domain = new Domain();
		}
		//处理任务时停留在当前模块，发起申请时返回上级模块
		if("finishTask".equals(action))
		{
			domainId = (String)paramsMap.get("domainId");
			this.domain.setDomainId(domainService.getDomain(domainId).getDomainId());
		}else
		{
			domainId = (String)paramsMap.get("domainId");
			this.domain.setDomainId(domainService.getDomain(domainId).getParent().getDomainId());
		}
		
		// A bound transitionName takes precedence. Otherwise customParams is consulted, and an
		// empty string there is turned into null.
		if(transitionName==null)
		{
			transitionName = (String)paramsMap.get("transitionName");
			if(transitionName == null || "".equals(transitionName))
			{
				transitionName = null;
			}
		}
		
		// A finished or unknown task id yields null here and ends the call with a message and
		// false.
		Task task = taskService.getTask(this.taskId);
		if(task == null)
		{
			this.addActionMessage("任务不存在或已完成！");
			return false;
		}
		
		if(taskForm==null)
		{
			taskForm=new TaskForm();
		}
		//执行路径
		Execution execution = processEngine.getExecutionService().findExecutionById(task.getExecutionId());
		// The instance and definition ids come from the task's execution, not from the bound
		// fields.
		String processInstanceId = execution.getProcessInstance().getId();
		String  processDefinitionId = execution.getProcessDefinitionId();
	
		taskForm.setProcessDefinitionId(processDefinitionId);
		taskForm.setProcessInstanceId(processInstanceId);
		taskForm.setTaskId(task.getId());
		try
		{
			// Index 1 is stored, so "8,fwc" stores "fwc". A null name, or one without a comma,
			// throws and is reported as a configuration error before anything is saved.
			String formResourceName = task.getFormResourceName();

			if(task != null)
			{
				String[] formResourceNames=formResourceName.split(COMMA_SPLIT);
				if(formResourceNames!=null)
				{
					taskForm.setFormId(formResourceNames[1]);
				}
			}
		}catch(Exception e)
		{
			this.addActionMessage("流程配置文件有误，请修改后重新部署！");
			return false;
		}
		 
		// The TaskForm row is written before the task is completed through saveTask.
		taskForm.setCreateTime(new Date());
		taskForm.setDataId(dataId);
		this.jbpmService.saveTaskForm(taskForm);
		// The process variable dataId is taken from the session attribute project_id, not from
		// customParams or the bound field.
		Map<String, Object> taskVariables1 = new HashMap<String, Object>();
		
		//从会话中取project_id作为流程变量dataId
		taskVariables1.put("dataId",(String)getSessionValue().getAttribute("project_id"));
		jbpmService.saveTask(taskId, transitionName, opinion, taskVariables1);
		return true;
	}

	// 任务列表查询
	public String taskList()
	{
		//分页插件
		PageSortModel pm = new PageSortModel(getHttpServletRequest(),"list");
		//通过domain获取流程定义Id
		String processDefinitionIdNow="";
		// Without a bound domain id, or when no definition is found, processDefinitionIdNow stays
		// "" and is passed to getTaskList as is.
		if(domain!=null&&domain.getDomainId()!=null)
		{	
			Domain domain=domainService.getDomain(this.domain.getDomainId());
			ProcessDefinition processDefinition=jbpmService.getProcessDefinitionById(domain.getFormViewId());
			if(processDefinition!=null)
			{
				//流程定义ID
				processDefinitionIdNow=processDefinition.getId();
			}
		}	
		List<com.java.projectmanager.process.dto.ProcessTaskDto> list=projectManagerProcessService.getTaskList(pm,null,processDefinitionIdNow);
		ActionContext.getContext().put("taskList", list);
		return SUCCESS;
	}

	// 流程办理
	public String processTask()
	{
		// Prepares the handling page for the task named by the bound taskId, reusing the form,
		// outcome and history steps of the start methods.
		TaskService taskService = processEngine.getTaskService();

		Task task = taskService.getTask(taskId);
		
		try
		{
			if( task != null)
			{	
				String formResourceName = task.getFormResourceName();
				//形如 (8,xmyq)
				String[] formResourceNames=formResourceName.split(COMMA_SPLIT);
				// As in the start methods, index 0 of the resource name is the form id used for
				// the page.
				if(formResourceNames!=null)
				{
					//根据表单Id查找
					this.form = formService.getFormById(formResourceNames[0]);
				}
				if(this.form == null)
				{
					//输出错误提示信息
					this.addActionMessage("流程配置文件中form（表单）有误，请修改后重新部署！");
					return "error";
				}
			}
		}catch(Exception e)
		{
			//输出错误提示信息
			this.addActionMessage("流程配置文件有误，请修改后重新部署！");
			return "error";
		}
		ActionContext.getContext().put("task", task);

		ActionContext.getContext().put("transitionName", transitionName);
		HistoryService historyService = processEngine.getHistoryService();
		ActionContext.getContext().put("transitionList", taskService.getOutcomes(task.getId()));
		
		//当前任务的出口分支
		Set<String> transitionNames = taskService.getOutcomes(task.getId());
		List<Map<String,Object>> customElementMapList = new ArrayList<Map<String,Object>>();
		
		Map<String,Object> map1 = new HashMap<String,Object>();
		if(transitionNames!=null)
		{
			map1.put("title", "");
			map1.put("type", "radiobox");
			map1.put("name", "transitionName");
			// This "1" is a placeholder that the put on the same key below overwrites with the
			// first outcome.
			map1.put("value", "1");
			String value = null;
			int index = 1;
			Map<String, String> defaultValue = new HashMap<String, String>();
			for(String transitionName : transitionNames)
			{
				if(index==1)
				{
					//第一项作为默认值
					value = transitionName;
				}
				defaultValue.put(transitionName, transitionName);
				index++;
			}
			//自定义元素中，defaultValue(可选项)列表，所有transitionName中，第一项作为value
			map1.put("value", value);
			map1.put("defaultValue", defaultValue);
		}
		customElementMapList.add(map1);
		
		//把自定义元素转换为JSON字符串
		customElementList = JSONArray.fromObject(customElementMapList).toString();

		//查询该执行路径的历史任务
		List<HistoryTask>  historyTaskList = historyService.createHistoryTaskQuery().executionId(task.getExecutionId()).list();
		// Same trimming as in the start methods: drop the last and first entries, and expose the
		// first entry's id as historyTaskId.
		if(historyTaskList.size()>1)
		{
			//移除最后一条(待处理的)任务记录
			historyTaskList.remove(historyTaskList.size()-1);
			//保存第一条任务记录的Id
			HistoryTask historyTask2 = historyTaskList.get(0);
			ActionContext.getContext().put("historyTaskId", historyTask2.getId());
			//移除第一条任务记录
			historyTaskList.remove(0);
		}

		// LinkedHashMap keeps insertion order: taskId, domainId, processInstanceId, then the form
		// entries. This method expects domain to be bound, because it reads domain.getDomainId()
		// directly.
		Map<String, String> innerParams = new LinkedHashMap<String, String>();
	
		innerParams.put("taskId", task.getId());
		innerParams.put("domainId", domain.getDomainId());
		Execution execution = processEngine.getExecutionService().findExecutionById(task.getExecutionId());
		String processInstanceId=execution.getProcessInstance().getId();
		innerParams.put("processInstanceId", processInstanceId);//流程实例Id
		
		ActionContext.getContext().put("historyTaskList",historyTaskList);
		//通过流程实例Id获取任务表单配置,存入参数Map
		taskForm=new TaskForm();
		taskForm.setProcessInstanceId(processInstanceId);
	
		List<TaskForm> tfList=this.jbpmService.queryTaskFormByProcessInstanceId(taskForm);
		// Each saved TaskForm row of the instance adds dataId → formId. Rows sharing a dataId keep
		// the first key position but the last form id, so (d1,8) then (d1,fwc) gives d1=fwc.
		for (TaskForm tf : tfList)
		{
			innerParams.put(tf.getDataId(), tf.getFormId());
		}
		
		//当前任务使用的表单Id
		innerParams.put(null, this.form.getFormId());
	
		customParams = innerParams.toString();
		
		return SUCCESS;
	}

	/**
	 * Plain accessors. The setters are how services and request values reach the fields, and none
	 * of them checks its argument.
	 */
	public PersistentService getPersistentService()
	{
		return persistentService;
	}

	public void setPersistentService(PersistentService persistentService)
	{
		this.persistentService = persistentService;
	}

	public ProjectManagerProcessService getProjectManagerProcessService()
	{
		return projectManagerProcessService;
	}

	public void setProjectManagerProcessService(ProjectManagerProcessService projectManagerProcessService)
	{
		this.projectManagerProcessService = projectManagerProcessService;
	}

	public String getOpinion()
	{
		return opinion;
	}

	public void setOpinion(String opinion)
	{
		this.opinion = opinion;
	}

	public String getTaskId()
	{
		return taskId;
	}

	public void setTaskId(String taskId)
	{
		this.taskId = taskId;
	}

	public String getDataId()
	{
		return dataId;
	}

	public void setDataId(String dataId)
	{
		this.dataId = dataId;
	}

	public String getTransitionName()
	{
		return transitionName;
	}

	public void setTransitionName(String transitionName)
	{
		this.transitionName = transitionName;
	}

	public JbpmService getJbpmService()
	{
		return jbpmService;
	}

	public void setJbpmService(JbpmService jbpmService)
	{
		this.jbpmService = jbpmService;
	}

	public ProcessInstancesService getPis()
	{
		return pis;
	}

	public void setPis(ProcessInstancesService pis)
	{
		this.pis = pis;
	}

	public ProcessEngine getProcessEngine()
	{
		return processEngine;
	}

	public void setProcessEngine(ProcessEngine processEngine)
	{
		this.processEngine = processEngine;
	}

	public String getProcessDefinitionId()
	{
		return processDefinitionId;
	}

	public void setProcessDefinitionId(String processDefinitionId)
	{
		this.processDefinitionId = processDefinitionId;
	}

	public String getProcessInstanceId()
	{
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId)
	{
		this.processInstanceId = processInstanceId;
	}

	public ProcessInstances getProcessInstances()
	{
		return processInstances;
	}

	public void setProcessInstances(ProcessInstances processInstances)
	{
		this.processInstances = processInstances;
	}

	public String getProcessDomainId()
	{
		return processDomainId;
	}

	public void setProcessDomainId(String processDomainId)
	{
		this.processDomainId = processDomainId;
	}

	public DomainService getDomainService()
	{
		return domainService;
	}

	public void setDomainService(DomainService domainService)
	{
		this.domainService = domainService;
	}

	public FormService getFormService()
	{
		return formService;
	}

	public void setFormService(FormService formService)
	{
		this.formService = formService;
	}

	public ViewService getViewService()
	{
		return viewService;
	}

	public void setViewService(ViewService viewService)
	{
		this.viewService = viewService;
	}

	public Form getForm()
	{
		return form;
	}

	public void setForm(Form form)
	{
		this.form = form;
	}

	public String getCustomParams()
	{
		return customParams;
	}

	/**
	 * The string bound here from the submitted page is the one executionTask parses for taskId,
	 * domainId and dataId.
	 */
	public void setCustomParams(String customParams)
	{
		this.customParams = customParams;
	}

	public String getCustomElementList()
	{
		return customElementList;
	}

	public void setCustomElementList(String customElementList)
	{
		this.customElementList = customElementList;
	}

	public Domain getDomain()
	{
		return domain;
	}

	public void setDomain(Domain domain)
	{
		this.domain = domain;
	}

	public TaskForm getTaskForm()
	{
		return taskForm;
	}

	public void setTaskForm(TaskForm taskForm)
	{
		this.taskForm = taskForm;
	}
}
