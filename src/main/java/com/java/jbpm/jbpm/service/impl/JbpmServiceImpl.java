/*
 * Wraps the jBPM process engine for the web layer: it pages process definitions, deployments,
 * instances, tasks and history, deploys zipped process archives, completes and cancels tasks and
 * instances, and stores task forms. Every list method writes a total row count into the
 * PageSortModel and returns only the requested page, unless psm.isAll() is true. All engine
 * services come from the injected ProcessEngine. Hand-written Hibernate or DbSession work runs
 * inside engine commands so it uses the engine's own session. Cancelling an instance sends
 * reminders through JbpmTaskService, and the single-id delete removes the business record through
 * ProcessInstancesService before the engine instance.
 */
package com.java.jbpm.jbpm.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.framework.ext.upload.UpLoadedFiles;
import com.java.framework.ext.upload.UploadFile;
import com.java.jbpm.base.service.impl.ServiceImpl;
import com.java.jbpm.jbpm.dto.CancelProcessInstanceDao;
import com.java.jbpm.jbpm.dto.DeploymentDto;
import com.java.jbpm.jbpm.dto.ProcessDefinitionDto;
import com.java.jbpm.jbpm.dto.ProcessInstanceDto;
import com.java.jbpm.jbpm.dto.TaskDto;
import com.java.jbpm.jbpm.service.JbpmService;
import com.java.jbpm.jbpm.service.JbpmTaskService;
import com.java.jbpm.jbpm.service.ProcessInstancesService;
import com.java.jbpm.jbpm.vo.ProcessInstances;
import com.java.jbpm.jbpm.vo.TaskForm;
import com.java.platform.core.GlobalSysInfo;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.hibernate.Query;
import org.hibernate.Session;
import org.jbpm.api.Deployment;
import org.jbpm.api.DeploymentQuery;
import org.jbpm.api.Execution;
import org.jbpm.api.ExecutionService;
import org.jbpm.api.NewDeployment;
import org.jbpm.api.ProcessDefinition;
import org.jbpm.api.ProcessDefinitionQuery;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.ProcessInstance;
import org.jbpm.api.ProcessInstanceQuery;
import org.jbpm.api.RepositoryService;
import org.jbpm.api.TaskService;
import org.jbpm.api.cmd.Command;
import org.jbpm.api.cmd.Environment;
import org.jbpm.api.history.HistoryProcessInstance;
import org.jbpm.api.history.HistoryProcessInstanceQuery;
import org.jbpm.api.history.HistoryTask;
import org.jbpm.api.history.HistoryTaskQuery;
import org.jbpm.api.task.Task;
import org.jbpm.pvm.internal.env.EnvironmentImpl;
import org.jbpm.pvm.internal.repository.DeploymentImpl;
import org.jbpm.pvm.internal.session.DbSession;

/**   
 * 类描述：  Jbpm业务Service-实现类
 * 
 */
public class JbpmServiceImpl extends ServiceImpl<Task,String> implements JbpmService {
	
	/** 引擎 */
	private ProcessEngine processEngine;
	/** 工作流自定义Service */
	private JbpmTaskService jbpmTaskService;
	/** 任务实例Service */
	private ProcessInstancesService processInstancesService;
	
	/**
	 * 获取流程定义列表
	 * @param psm  分页
	 * @param pdq  流程定义查询
	 * @param pdd  流程定义对象
	 * @returns 流程定义List
	 */
	@Override
	public List<ProcessDefinition> getProcessDefinitionList(PageSortModel psm,
			ProcessDefinitionQuery pdq, ProcessDefinitionDto pdd) {
		// This total comes from the unfiltered query. Only the pdd == null branch keeps it; every
		// filtered branch overwrites it with its own count.
		psm.setTotalRows(pdq.list().size());
		// The page bounds stay at -1 and 0 when all rows are requested; otherwise the row start
		// and page size come from psm.
		int startRow = -1;
		int pageSize = 0;
		if(!psm.isAll()){
			startRow = psm.getRowStart();
			pageSize = psm.getPageSize();
		}
		if(pdd != null){
			String definitionName = pdd.getProcessDefinitionName().trim();
			String state =pdd.getState();
			int startRow1 = -1;
			int pageSize1 = 0;
			//根据流程名字和流程状态综合查询
			if(definitionName!=null && !"".equals(definitionName)){
				// Each branch counts with the same filters it then pages, so the total matches the
				// rows the page is cut from. The name is wrapped in % for a contains match, e.g.
				// "leave" becomes "%leave%".
				if(state.equals("0")){
					//根据流程名字查询流程定义列表(0:不限  2:挂起  其他:激活)
					psm.setTotalRows(Long.valueOf(pdq.processDefinitionNameLike("%"+ definitionName+"%").count()).intValue());
					if(!psm.isAll()){
						startRow1 = psm.getRowStart();
						pageSize1 = psm.getPageSize();
					}
					return pdq.processDefinitionNameLike("%"+ definitionName+"%").page(startRow1, pageSize1).list();
				}else if(state.equals("2")){
					//根据流程名字查询流程定义挂起列表
					psm.setTotalRows(Long.valueOf(pdq.processDefinitionNameLike("%"+ definitionName+"%").suspended().count()).intValue());
					if(!psm.isAll()){
						startRow1 = psm.getRowStart();
						pageSize1 = psm.getPageSize();
					}
					return pdq.processDefinitionNameLike("%"+ definitionName+"%").suspended().page(startRow1, pageSize1).list();
				}else{
					//根据流程名字查询流程定义激活列表
					psm.setTotalRows(Long.valueOf(pdq.processDefinitionNameLike("%"+ definitionName+"%").notSuspended().count()).intValue());
					if(!psm.isAll()){
						startRow1 = psm.getRowStart();
						pageSize1 = psm.getPageSize();
					}
					return pdq.processDefinitionNameLike("%"+ definitionName+"%").notSuspended().page(startRow1, pageSize1).list();
				}
			}else{
				// This branch is reached when the trimmed name is empty, and it applies only the
				// state filter.
				if(state.equals("0")){
					//查询流程定义全部列表
					psm.setTotalRows(Long.valueOf(pdq.count()).intValue());
					if(!psm.isAll()){
						startRow1 = psm.getRowStart();
						pageSize1 = psm.getPageSize();
					}
					return pdq.page(startRow1, pageSize1).list();
				}else if(state.equals("2")){
					//查询流程定义挂起列表
					psm.setTotalRows(Long.valueOf(pdq.suspended().count()).intValue());
					if(!psm.isAll()){
						startRow1 = psm.getRowStart();
						pageSize1 = psm.getPageSize();
					}
					return pdq.suspended().page(startRow1, pageSize1).list();
				}else{
					//查询流程定义激活列表
					psm.setTotalRows(Long.valueOf(pdq.notSuspended().count()).intValue());
					if(!psm.isAll()){
						startRow1 = psm.getRowStart();
						pageSize1 = psm.getPageSize();
					}
					return pdq.notSuspended().page(startRow1, pageSize1).list();
				}
			}
		}else{
			return pdq.page(startRow, pageSize).list();
		}
	}

	/**
	 * 获取流程部署列表
	 * @param psm   分页
	 * @param dq    流程部署查询
	 * @param dd    流程部署对象
	 * @returns <List<Deployment>> 流程部署列表
	 */
	@Override
	public List<Deployment> getDeploymentList(final PageSortModel psm,
			DeploymentQuery dq, final DeploymentDto dd) {
		// Runs as an engine command so the Hibernate Session bound to the engine environment can
		// run HQL against DeploymentImpl. The command's return value is the page list.
		return (List<Deployment>) processEngine.execute(new Command<Object>(){
			private static final long serialVersionUID = 1L;
			/** 重写Command类的execute(final Environment environment)方法 */
			public Object execute(Environment environment) throws Exception {
				Session session = ((EnvironmentImpl) environment).get(Session.class);
				Map<String,String> params = new HashMap<String,String>();
				// Both queries start with "where 1=1" so each optional filter can be appended with
				// "and". They get identical conditions and parameters, so the count agrees with
				// the paged rows.
				StringBuffer hql = new StringBuffer("select d from " + DeploymentImpl.class.getName() + " d where 1=1 ");
				StringBuffer countHql = new StringBuffer("select count(*) from " + DeploymentImpl.class.getName() + " d where 1=1 ");
				// dd is dereferenced without a check, so callers must pass a DeploymentDto. A null
				// or empty name or state skips that filter.
				String name = dd.getName();
				String state = dd.getState();
				if(name != null && !"".equals(name)){
					hql.append(" and d.name like:name ");
					countHql.append(" and d.name like:name ");
					params.put("name", "%"+name+"%");
				}
				if(state != null && !"".equals(state)){
					hql.append(" and d.state =:state ");
					countHql.append(" and d.state =:state ");
					params.put("state", state);
				}
				Query sesseionQuery = session.createQuery(hql.toString());
				Query countQuery = session.createQuery(countHql.toString());
				for(String key:params.keySet()){
					sesseionQuery.setString(key, params.get(key));
					countQuery.setString(key, params.get(key));
				}
				//分页
				Long count = (Long)countQuery.uniqueResult();
				psm.setTotalRows(count.intValue());
				int startRow = -1;
				int pageSize = 0;
				if(!psm.isAll()){
					startRow = psm.getRowStart();
					pageSize = psm.getPageSize();
				}
				sesseionQuery.setFirstResult(startRow);
				sesseionQuery.setMaxResults(pageSize);
				return sesseionQuery.list();
			}
		});
	}

	/**
	 * 删除流程部署
	 * @param ids   流程部署ID
	 */
	@Override
	public void deleteDeploymentCascade(List<String> ids) {
		// Ids are deleted one by one with the repository's cascading delete, and an exception on
		// one id ends the loop there.
		RepositoryService rsi = processEngine.getRepositoryService();
		//级联删除部署的流程定义包括任务实例以及历史服务
		for(String deploymentId:ids){
			rsi.deleteDeploymentCascade(deploymentId);
		}
	}

	/**
	 * 删除流程实例
	 * @param ids   流程实例ID
	 */
	@Override
	public void deleteProcessInstance(List<String> ids) {
		// Uses the cascading delete for each id, unlike the single-id overload below, which calls
		// the plain deleteProcessInstance.
		ExecutionService executionService = processEngine.getExecutionService();
		for(String executionId:ids){
			executionService.deleteProcessInstanceCascade(executionId);
		}
	}
	
	/**
	 * 删除流程实例
	 * @param instancesId   流程实例ID
	 */
	@Override
	public String deleteProcessInstance(String instancesId){
		// The business record is removed before the engine instance. ProcessInstancesServiceImpl
		// deletes only records created by the current user, so for other users only the engine
		// instance is deleted. The method returns a fixed message string.
		List<String> list = new ArrayList<String>();
		list.add(instancesId);
		processInstancesService.deleteProcessInstances(list);
		ExecutionService executionService = processEngine.getExecutionService();
		executionService.deleteProcessInstance(instancesId);
		return "\u5220\u9664\u6d41\u7a0b\u5b9e\u4f8b\u6210\u529f\uff01";
	}
	
	/**
	 * 获取当前用户的任务实例
	 * @param psm   分页
	 * @param list  任务实例列表
	 * @param processInstanceId   流程定义ID
	 * @returns <List<TaskDto>> 任务实例
	 */
	@Override
	public List<TaskDto> getTaskList(PageSortModel psm, List<Task> list,
			String processInstanceId) {
		//申明返回的泛型
		List<TaskDto> retList = new ArrayList<TaskDto>();
		// Tasks are queried with the current user as assignee, filtered by processDefinitionId
		// using the processInstanceId argument. Each task is then copied into a TaskDto together
		// with its outcome names.
		String username = GlobalSysInfo.getCurrentUser().getUserName();
		TaskService taskService = processEngine.getTaskService();
		List<Task> taskList = taskService.createTaskQuery().processDefinitionId(processInstanceId).assignee(username).list();
		ExecutionService executionService = processEngine.getExecutionService();
		for(Task task:taskList){
			// One execution lookup per task supplies the process instance id and the state label.
			Execution execution = executionService.findExecutionById(task.getExecutionId());
			TaskDto taskDto = new TaskDto();
			taskDto.setActivityName(task.getActivityName());
			taskDto.setAssignee(task.getAssignee());
			taskDto.setId(task.getId());
			taskDto.setName(task.getName());
			List<String> transitionList = new ArrayList<String>(taskService.getOutcomes(task.getId()));
			taskDto.setTransitionList(transitionList);
			taskDto.setCreateTime(task.getCreateTime());
			taskDto.setDuedate(task.getDuedate());
			taskDto.setExecutionId(task.getExecutionId());
			taskDto.setFormResourceName(task.getFormResourceName());
			taskDto.setProcessInstanceId(execution.getProcessInstance().getId());
			// Only the execution state "suspended" selects the first label; every other state
			// selects the second.
			if("suspended".equals(execution.getState())){
				taskDto.setState("\u6302\u8d77");
			}else{
				taskDto.setState("\u6d3b\u52a8");
			}
			taskDto.setProgress(task.getProgress());
			taskDto.setPriority(task.getPriority());
			retList.add(taskDto);
		}
		// Paging happens in memory after every DTO is built, so the total is the full list size.
		int totalRows = retList.size();
		psm.setTotalRows(totalRows);

		// 分页处理
		int startIndex=0;
		int pageSize=totalRows;
		if (!psm.isAll()) {
			startIndex = psm.getRowStart();
			pageSize = psm.getPageSize();
		}
		if (totalRows < pageSize) {
			pageSize = totalRows;
		}
		// Worked example: with 25 rows, rowStart 20 and pageSize 10, endIndex is min(30, 25) = 25
		// and the result is subList(20, 25), i.e. five rows. With rowStart 30, the start becomes
		// min(30, 25) = 25 and the result is an empty list, not an exception. With 3 rows and
		// pageSize 10, pageSize is clamped to 3.
		int endIndex = Math.min(startIndex + pageSize, totalRows);
		return retList.subList(Math.min(startIndex, endIndex), endIndex);
	}

	/**
	 * 删除任务
	 * @param taskId     任务ID
	 */
	@Override
	public void deleteTask(List<String> taskId) {
		// Each task id is removed with the engine's cascading task delete.
		TaskService taskService = processEngine.getTaskService();
		for(String id:taskId){
			taskService.deleteTaskCascade(id);
		}
	}

	/**
	 * 获取历史服务任务实例
	 * @param psm    分页
	 * @param htq    历史任务查询
	 * @returns <List<HistoryTask>> 历史任务实例 
	 */
	@Override
	public List<HistoryTask> getHistoryServiceTaskList(PageSortModel psm,
			HistoryTaskQuery htq) {
		// The query runs once unpaged to get the total, then again with the page bounds.
		psm.setTotalRows(htq.list().size());
		int startRow = -1;
		int pageSize = 0;
		if(!psm.isAll()){
			startRow = psm.getRowStart();
			pageSize = psm.getPageSize();
		}
		return htq.page(startRow, pageSize).list();
	}

	/**
	 * 获取历史流程实例
	 * @param psm    分页
	 * @param hiq    历史流程查询
	 * @returns <List<HistoryProcessInstance>> 流程实例值
	 */
	@Override
	public List<HistoryProcessInstance> getHistoryProcessInstanceList(
			PageSortModel psm, HistoryProcessInstanceQuery hiq) {
		// Both the count and the page are restricted to history instances in state "ended".
		psm.setTotalRows(hiq.state("ended").list().size());
		int startRow = -1;
		int pageSize = 0;
		if(!psm.isAll()){
			startRow = psm.getRowStart();
			pageSize = psm.getPageSize();
		}
		return hiq.state("ended").page(startRow, pageSize).list();
	}

	/**
	 * 保存部署FORM及流程XML文件
	 * @param ufiles   XML和FORM文件zip压缩包       
	 * @param rs       文件仓储Service
	 * @returns 操作信息
	 */
	@Override
	public String saveDeployment(UpLoadedFiles ufiles,
			RepositoryService rs) throws Exception {
		//流程部署名
		String depolymentName = "";
		//流程部署数
		int count = 0;
		// Names are collected in upload order, and the success message quotes only the first one.
		List<String> DeploymentNames = new ArrayList<String>();
		//上传的压缩包集合
		List<UploadFile> uploadFileList = ufiles.getUpLoadFiles();
		try {
			for (UploadFile ufile : uploadFileList) {
				//空值判断
				if (ufile == null) {
					continue;
				}
				// Each non-null upload is read as a zip. The finally block closes the stream
				// whether or not deployment succeeds.
				ZipInputStream in = new ZipInputStream(new FileInputStream(
						ufile.getFileObject()));
				try {
					NewDeployment deployment = rs.createDeployment()
							.addResourcesFromZipInputStream(in);
					String fileName = ufile.getFileName();
					// The deployment name is the file name without its last extension, e.g.
					// "leave.zip" becomes "leave". A name with no dot makes substring(0, -1)
					// throw, and the outer catch turns that into the error message.
					depolymentName = fileName == null ? "" : fileName.substring(
							0, fileName.lastIndexOf("."));
					deployment.setName(depolymentName);
					DeploymentNames.add(depolymentName);
					deployment.setTimestamp(new Date().getTime());
					deployment.deploy();
					// count is incremented only after deploy() returns, so it counts completed
					// deployments.
					count++;
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			// Any exception from any file returns a fixed error message instead of propagating.
			// Files deployed earlier in the loop are not undone by this method.
			return "\u60a8\u4e0a\u4f20\u7684\u538b\u7f29\u5305\u4e0d\u7b26\u5408\u89c4\u5b9a\uff0c\u8bf7\u628a*.jpdl.xml\u3001*.png\u6587\u4ef6\u538b\u7f29\u6210zip\u6587\u4ef6\u540e\u91cd\u8bd5\uff01";
		}
		// The message joins the first deployment name and the count, e.g. "leave" and 3.
		return DeploymentNames.get(0)+"\u7b49"+count+"\u4e2a\u6d41\u7a0b\u90e8\u7f72\u6210\u529f\uff01";
	}

	/**
	 * 获取流程实例列表
	 * @param psm         分页
	 * @param piq         流程实例查询
	 * @param processInstancepaging      流程实例对象
	 * @returns <List<ProcessInstance>>   流程实例
	 */
	@Override
	public List<ProcessInstance> getProcessInstanceList(PageSortModel psm,
			ProcessInstanceQuery piq, ProcessInstanceDto processInstancepaging) {
		// The total and the page both come from the query exactly as passed in.
		psm.setTotalRows(piq.list().size());
		int startRow = -1;
		int pageSize = 0;
		if(!psm.isAll()){
			startRow = psm.getRowStart();
			pageSize = psm.getPageSize();
		}
		if(processInstancepaging != null){
			processInstancepaging.getName();
		}
		return piq.page(startRow, pageSize).list();
	}

	/**
	 * 添加处理意见并完成任务
	 * @param taskKey         任务id
	 * @param transitionName  流转名称
	 * @param comment         任务处理意见
	 * @param thisProcessApply   本次流程申请记录
	 */
	@Override
	public void saveTask(String taskKey, String transitionName, String comment,
			Map<String, Object> thisProcessApply) {
		TaskService taskService = processEngine.getTaskService();
		// The comment, if any, is added before completion, while the task still exists.
		if(comment!=null && !"".equals(comment)){
			taskService.addTaskComment(taskKey, comment);
		}
		//流转
		if(transitionName!=null && !"".equals(transitionName)){
			// With a transition name, only the dataId entry of thisProcessApply is passed on as a
			// variable, and only when it is present and non-empty. Without a transition name, the
			// task completes without naming an outcome.
			if(thisProcessApply!=null && thisProcessApply.size()>0 
					&& thisProcessApply.get("dataId")!=null 
					&& !"".equals(thisProcessApply.get("dataId"))){
				Map<String,Object> dataMap = new HashMap<String, Object>();
				dataMap.put("dataId", thisProcessApply.get("dataId"));
				taskService.completeTask(taskKey, transitionName,dataMap);
			}else{
				taskService.completeTask(taskKey, transitionName);
			}
		}else{
			taskService.completeTask(taskKey);
		}
	}

	
	/**
	 * 保存注销后的流程实例
	 * @param historyTaskList    历史服务任务实例
	 * @param cancelProcessInstanceDao    流程实例支持类
	 * @returns 操作信息
	 */
	@Override
	public String saveCancelProcessInstance(final List<HistoryTask> historyTaskList,
			final CancelProcessInstanceDao cancelProcessInstanceDao) {
		//发提醒
		processEngine.execute(new Command<Object>() {
			private static final long serialVersionUID = -3748295121476051883L;
			
			// Runs inside an engine command so sendMessage receives the engine's DbSession to save
			// reminders through.
			public Object execute(Environment environment) throws Exception {
				DbSession dbSession = environment.get(DbSession.class);
				jbpmTaskService.sendMessage(dbSession,historyTaskList,cancelProcessInstanceDao);
				return null;
			}
		});
		//更改流程实例为注销
		ProcessInstances test = (ProcessInstances) this.getPersistProxy().getOrmPersistence().find(ProcessInstances.class,cancelProcessInstanceDao.getProcessInstancesId());
		// Order of steps: reminders are sent first, then the business record is loaded by
		// getProcessInstancesId, its state is set to 3 and it is updated, and finally the engine
		// instance is ended by execution id with state "ended". The loaded record is used without
		// a null check, so the id must exist.
		test.setState(3);
		this.getPersistProxy().getOrmPersistence().update(test);
		//结束流程实例
		processEngine.getExecutionService().endProcessInstance(cancelProcessInstanceDao.getExecutionId(), "ended");
		// Returns the instance name placed between two fixed message strings.
		return "\u6ce8\u9500" + cancelProcessInstanceDao.getInstanceName() + "\u6d41\u7a0b\u6210\u529f\uff01";
	}

	/**
	 * 获取任务实例列表
	 * @param historyProcessInstanceList    流程实例集合
	 * @returns <List<ProcessInstances>>    任务实例集合    
	 */
	@Override
	public List<ProcessInstances> getProcessInstancesPageListById(List<HistoryProcessInstance> historyProcessInstanceList) {
		List<ProcessInstances> returnList = new ArrayList<ProcessInstances>();
		ProcessInstances temp1 = null;
		// Runs one HQL lookup per history instance, matching id_ against its process instance id.
		// Results keep the input order.
		for(HistoryProcessInstance history:historyProcessInstanceList){
			temp1 = new ProcessInstances();
			String hql = "FROM ProcessInstances p where p.id_=:id";
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("id", history.getProcessInstanceId());
			//通过流程实例ID获取流程实例
			temp1 = (ProcessInstances) this.getPersistProxy().getOrmPersistence().findObjectByHQL(hql, params);
			returnList.add(temp1);
		}
		return returnList;
	}

	/**
	 * 获取流程定义
	 * @param processDefinitionId    流程定义ID
	 * @returns ProcessDefinition    
	 */
	@Override
	public ProcessDefinition getProcessDefinitionById(String processDefinitionId) {
		ProcessDefinition processDefinition = null;
		// Any exception returns null, just like a missing definition, so callers cannot tell the
		// two apart.
		try {
			processDefinition = processEngine.getRepositoryService()
					.createProcessDefinitionQuery()
					.processDefinitionId(processDefinitionId)
					.uniqueResult();
			return processDefinition;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 保存任务表单
	 * @param taskForm    任务实例表单
	 * @returns   操作信息  
	 */
	@Override
	public String saveTaskForm(TaskForm taskForm) {
		// Saves through the ORM and returns a fixed message.
		super.getPersistProxy().getOrmPersistence().save(taskForm);
		return "\u4fdd\u5b58TaskForm\u6210\u529f!";
	}

	/**
	 * 查询表单
	 * @param taskForm    任务表单实例
	 * @returns TaskForm    任务表单实例
	 */
	@Override
	public TaskForm queryTaskForm(TaskForm taskForm) {
		StringBuilder hql = new StringBuilder(" FROM TaskForm t WHERE 1=1 ");
		Map<String,Object> params = new HashMap<String,Object>();
		// A null form returns null. A form without a taskId runs the query with no condition, so
		// unique() is applied over every TaskForm.
		if(taskForm!=null){
			if(taskForm.getTaskId()!=null && !"".equals(taskForm.getTaskId())){
				hql.append(" AND t.taskId=:taskId");
				params.put("taskId", taskForm.getTaskId());
			}
			return (TaskForm) this.unique(hql.toString(), params);
		}else{
			return null;
		}
	}

	/**
	 * 根据流程实例查询表单
	 * @param taskForm    任务表单实例
	 * @returns List<TaskForm>    任务表单实例集合
	 */
	@Override
	public List<TaskForm> queryTaskFormByProcessInstanceId(TaskForm taskForm) {
		StringBuilder hql = new StringBuilder(" FROM TaskForm t WHERE 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if(taskForm!=null){
			if(taskForm.getProcessInstanceId()!=null && !"".equals(taskForm.getProcessInstanceId())){
				// Uses a positional parameter, and rows come back in ascending createTime order. A
				// form without a processInstanceId returns every TaskForm.
				hql.append(" AND t.processInstanceId=?");
				params.add(taskForm.getProcessInstanceId());
			}
			hql.append(" ORDER BY t.createTime ");
			return this.getPersistProxy().getOrmPersistence().findByHQLQuery(hql.toString(), params.toArray());
		}else{
			return null;
		}
	}

	/**
	 * 对流程实例本身赋值
	 */
	public ProcessInstancesService getProcessInstancesService() {
		return processInstancesService;
	}
	public void setProcessInstancesService(
			ProcessInstancesService processInstancesService) {
		this.processInstancesService = processInstancesService;
	}

	/**
	 * 对自定义JbpmTaskService赋值
	 */
	public JbpmTaskService getJbpmTaskService() {
		return jbpmTaskService;
	}
	public void setJbpmTaskService(JbpmTaskService jbpmTaskService) {
		this.jbpmTaskService = jbpmTaskService;
	}

	/**
	 * 对工作流流程引擎赋值
	 */
	public ProcessEngine getProcessEngine() {
		return processEngine;
	}
	/**
	 * Setter injection: none of the methods check processEngine for null, so it must be set before
	 * any of them are called.
	 */
	public void setProcessEngine(ProcessEngine processEngine) {
		this.processEngine = processEngine;
	}

}
