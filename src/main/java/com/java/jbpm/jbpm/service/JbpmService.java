package com.java.jbpm.jbpm.service;

import com.java.ec.common.PageSortModel;
import com.java.framework.ext.upload.UpLoadedFiles;
import com.java.jbpm.base.service.Service;
import com.java.jbpm.jbpm.dto.CancelProcessInstanceDao;
import com.java.jbpm.jbpm.dto.DeploymentDto;
import com.java.jbpm.jbpm.dto.ProcessDefinitionDto;
import com.java.jbpm.jbpm.dto.ProcessInstanceDto;
import com.java.jbpm.jbpm.dto.TaskDto;
import com.java.jbpm.jbpm.vo.ProcessInstances;
import com.java.jbpm.jbpm.vo.TaskForm;

import java.util.List;
import java.util.Map;

import org.jbpm.api.Deployment;
import org.jbpm.api.DeploymentQuery;
import org.jbpm.api.ProcessDefinition;
import org.jbpm.api.ProcessDefinitionQuery;
import org.jbpm.api.ProcessInstance;
import org.jbpm.api.ProcessInstanceQuery;
import org.jbpm.api.RepositoryService;
import org.jbpm.api.history.HistoryProcessInstance;
import org.jbpm.api.history.HistoryProcessInstanceQuery;
import org.jbpm.api.history.HistoryTask;
import org.jbpm.api.history.HistoryTaskQuery;
import org.jbpm.api.task.Task;

/**
 * 流程
 * 
 */
public interface JbpmService extends Service<Task, String> {

    /** 流程定义列表查询 **/
    List<ProcessDefinition> getProcessDefinitionList(PageSortModel psm, 
        ProcessDefinitionQuery pdQuery, ProcessDefinitionDto pddto);
    
    /** 流程执行实例列表查询 **/
    List<ProcessInstance> getProcessInstanceList(PageSortModel psm, 
        ProcessInstanceQuery piQuery, ProcessInstanceDto piDto);
    
    /** 部署列表查询 **/
    List<Deployment> getDeploymentList(PageSortModel psm, DeploymentQuery query, 
        DeploymentDto deploymentDto);

    /** 删除流程定义（包括级联）  **/
    void deleteDeploymentCascade(List<String> entityIds);
    
    /**删除流程执行实例 **/
    void deleteProcessInstance(List<String> entityIds);

    /**获取流程实例TASK列表**/
    List<TaskDto> getTaskList(PageSortModel psm, List<Task> list, String executionDbId);

    /** 删除流程执行节点任务 **/
    void deleteTask(List<String> entityIds);

    /** taskservice查询任务列表包含已经完成的 **/
    List<HistoryTask> getHistoryServiceTaskList(PageSortModel psm, HistoryTaskQuery query);

    /** historyservice查询实例信息 **/
    List<HistoryProcessInstance> getHistoryProcessInstanceList(PageSortModel psm, 
        HistoryProcessInstanceQuery query);
    
    /**完成当前任务**/
    void saveTask(String id, String username, String result, Map<String, Object> var);
    
    /**部署流程定义**/
    String saveDeployment(UpLoadedFiles files, RepositoryService repositoryService) throws Exception;

    /**取消当前流程**/
	String saveCancelProcessInstance(List<HistoryTask> historyTaskList,CancelProcessInstanceDao cancelInstance);
	
	/**
	 * 流程实例分页
	 */
	List<ProcessInstances> getProcessInstancesPageListById(List<HistoryProcessInstance> processList);
	
	/**
	 * 获取流程定义
	 */
	ProcessDefinition getProcessDefinitionById(String deploymentId);
	
	/**
	 * 保存流程表单
	 */
	String saveTaskForm(TaskForm taskForm);
	
	/**
	 * 查询流程表单
	 */
	TaskForm queryTaskForm(TaskForm taskForm);
	
	/**
	 * 查询流程表单
	 */
	List<TaskForm> queryTaskFormByProcessInstanceId(TaskForm taskForm);
	
	/**
	 * 删除流程实例
	 */
	String deleteProcessInstance(String processInstanceId);
}
