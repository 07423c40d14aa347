/*
 * Implements a jBPM external activity for parallel countersigning. execute creates one parent task
 * for the node, then one subtask per assignee listed in the properties file under
 * custom.assignee.<activity name>, and leaves the execution waiting for a signal. Each signal
 * completes the subtask of the user given in USERNAME, works out the decisions already made from
 * the open subtasks, and applies the rule set by custom.type.<activity name> to RESULT. It then
 * either waits again or, through processRedirect, completes the parent task with RESULT set to
 * PASS or NOPASS and takes an outgoing transition. The properties file is read again on every call
 * to execute and signal.
 */
package com.java.jbpm.jbpm.countersign;

import com.java.platform.core.GlobalSysInfo;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jbpm.api.ProcessEngine;
import org.jbpm.api.ProcessInstance;
import org.jbpm.api.TaskService;
import org.jbpm.api.activity.ActivityExecution;
import org.jbpm.api.activity.ExternalActivityBehaviour;
import org.jbpm.api.task.Task;
import org.jbpm.pvm.internal.env.EnvironmentImpl;
import org.jbpm.pvm.internal.history.HistoryEvent;
import org.jbpm.pvm.internal.history.events.TaskActivityStart;
import org.jbpm.pvm.internal.model.Activity;
import org.jbpm.pvm.internal.model.ActivityImpl;
import org.jbpm.pvm.internal.model.ExecutionImpl;
import org.jbpm.pvm.internal.model.Transition;
import org.jbpm.pvm.internal.session.DbSession;
import org.jbpm.pvm.internal.task.TaskImpl;

/**
 * 并行会签  
 */
public class ProcessCountersign implements ExternalActivityBehaviour {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Only the getter and setter touch this; no logic in the class reads it.
	 */
	private String form;

	/**
	 * Only execute uses this; signal splits on a literal comma, so changing it affects only the
	 * creation of subtasks.
	 */
	private static final String SEPARATOR = ",";
	

	@Override
	public void signal(ActivityExecution activityExecution, String signalName, Map<String, ?> parameters) throws Exception {
	    ExecutionImpl execution = (ExecutionImpl)activityExecution;
	    ProcessInstance instance = execution.getProcessInstance();
		// 获取流程引擎
	    ProcessEngine processEngine = EnvironmentImpl.getFromCurrent(ProcessEngine.class);
	    // 获取任务服务
	    TaskService taskService = processEngine.getTaskService();
		// 获取当前任务节点对象
	    ActivityImpl conutersignNode = execution.getActivity();
	    // The first task of the instance is taken below as the countersign parent, whose open
	    // subtasks are the votes still to be cast.
	    List<Task> mainTaskList = taskService.createTaskQuery().processInstanceId(instance.getId()).list();
		//获取会签人数
		//获取会签想的userIds
		String assignee = getProcessCountersignAssignees().getProperty("custom.assignee."+activityExecution.getActivityName());
		// Read on every signal for the current node. For example, "a,b,c" gives 3.
		int countersignNum = assignee.split(",").length;
		//获取会签规则
		//获取会签想的type
		String type = getProcessCountersignAssignees().getProperty("custom.type."+activityExecution.getActivityName());
		
		Task mainTask = mainTaskList.get(0);
		// 获取所有子任务
	    List<Task> subTasks = taskService.getSubTasks(mainTask.getId());
	    // Decisions already made on this node of this instance: subtasks no longer open.
	    int count = countersignNum - subTasks.size();
		String flag=""; //结果
		//循环
		for(Task task:subTasks){
			String userId = (String)parameters.get("USERNAME");//处理选中元素
			// Only the subtask assigned to the signalling user is completed and counted; the other
			// subtasks stay open.
			if(task.getAssignee().equals(userId)){
				String taskId = task.getId();
				// 执行会签任务
				taskService.completeTask(taskId);
			    
			    // Passes only when every assignee votes Y: with 3 assignees the open subtasks go
			    // 3, 2, 1, so count goes 0+1=1, then 1+1=2, which both wait, and then 2+1=3, which
			    // gives PASS.
			    if("1".equals(type)){//一票同意
			    	String result = (String)parameters.get("RESULT");
			    	if("Y".equalsIgnoreCase(result)){
			    		//同意数量             处于等待状态的人员
			    		count += 1;
			    		if(count==countersignNum){
			    			//重置计数器
			    			count = 0;
			    			processRedirect("PASS",taskService,mainTaskList,signalName,conutersignNode,execution);
			    		}else{
			    			//设置流程处于等待状态
			    			execution.waitForSignal();
			    		}
			    	}else{
			    		//存在一票不同意则通过该节点 
			    		count = 0;
			    		// The first vote that is not Y ends the node at once, whatever the others
			    		// would vote.
			    		flag = "NOPASS";
			    		processRedirect(flag,taskService,mainTaskList,signalName,conutersignNode,execution);
			    	}
			    }else if("2".equals(type)){//一票否决
			    	String result = (String)parameters.get("RESULT");
			    	if("Y".equalsIgnoreCase(result)){
			    		//存在一票同意则通过该节点 
			    		count = 0;
			    		flag = "PASS";
			    		processRedirect(flag,taskService,mainTaskList,signalName,conutersignNode,execution);
			    	}else{
			    		//统计不同意数量
			    		count += 1;
			    		if(count==countersignNum){
			    			//重置计数器
			    			count = 0;
			    			flag = "NOPASS";
				    		processRedirect(flag,taskService,mainTaskList,signalName,conutersignNode,execution);
			    		}else{
			    			//设置流程处于等待状态
			    			execution.waitForSignal();
			    		}
			    	}
			    }else if("3".equals(type)){//三次会签
			    	// With 3 assignees this is 1.5: the first vote gives count 1 and waits, and
			    	// the second gives 2, which is at least 1.5, so that second vote alone decides
			    	// the outcome.
			    	float passPercentage = (float)countersignNum/2;//获取可通过的人数
			    	//只要达到半数则可结束
			    	count += 1;
			    	if(count>=passPercentage){
			    		//重置计数器
			    		count = 0;
			    		String result = (String)parameters.get("RESULT");
			    		// If type is none of 1, 2 or 3, the subtask is completed and nothing else
			    		// happens in this signal.
			    		if("Y".equalsIgnoreCase(result)){
			    			//则通过该节点 
				    		flag = "PASS";
				    		processRedirect(flag,taskService,mainTaskList,signalName,conutersignNode,execution);
			    		}else{
			    			//则通过该节点 
				    		flag = "NOPASS";
				    		processRedirect(flag,taskService,mainTaskList,signalName,conutersignNode,execution);
			    		}
			    	}else{
			    		//设置流程处于等待状态
		    			execution.waitForSignal();
			    	}
			    	
			    }
			}
			
		}
	}
	
	//流程流转
	public void processRedirect(String flag,TaskService taskService,List<Task> mainTaskList,String signalName,
			Activity conutersignNode,ExecutionImpl execution){
		// RESULT is stored on the parent task's completion so that later steps of the process can
		// read the outcome.
		Map<String, Object> variables = new HashMap<String, Object>();
		variables.put("RESULT", flag);
    	//完成会签任务
		taskService.completeTask(mainTaskList.get(0).getId(), variables);
    	//流程走向下一步
		Transition outgoingTransition = null;
		// The signal name is used as the transition name, except when it is null, or when it is
		// "completed" and the node has exactly one outgoing transition; in those cases the first
		// transition is taken. For example, "completed" with two transitions looks for a
		// transition named "completed".
		if(signalName != null && !("completed".equals(signalName) && conutersignNode.getOutgoingTransitions() != null && conutersignNode.getOutgoingTransitions().size() == 1)) {
		    outgoingTransition = conutersignNode.findOutgoingTransition(signalName);
		}else {
		    outgoingTransition = conutersignNode.getOutgoingTransitions().get(0);
		}
		execution.take(outgoingTransition);
	}
	

	@Override
	public void execute(ActivityExecution activityExecution) throws Exception {
		ExecutionImpl execution = (ExecutionImpl)activityExecution;
		DbSession em = EnvironmentImpl.getFromCurrent(DbSession.class);
		// 创建任务
        TaskImpl task = em.createTask();
        // The parent task is named after the user who is logged in when the node is entered, not
        // after the assignees.
        task.setName(GlobalSysInfo.getCurrentUser().getUserInfo().getName()+"会签");
        task.setExecution(execution);
        task.setProcessInstance(execution.getProcessInstance());
        // Completing this task does not itself signal the execution; signal moves the process
        // forward instead.
        task.setSignalling(false);
        task.setExecutionDbid(execution.getDbid());
        em.save(task);
        // Writes a history start event so that the task shows up in the task history like a normal
        // task.
        HistoryEvent.fire(new TaskActivityStart(task), execution);
        
        //动态获取配置会签节点人员
        String assignee = getProcessCountersignAssignees().getProperty("custom.assignee."+activityExecution.getActivityName());
        
		String[] assignees = null;
		// If no assignee property exists for this node, no subtasks are created, but the execution
		// still waits.
		if(assignee != null) assignees = assignee.split(SEPARATOR);
		if(assignees != null)	{
			for(String huiqian : assignees) {
				// 创建子执任务
	            TaskImpl subTask = task.createSubTask();
	            subTask.setAssignee(huiqian);
	            subTask.setName("会签操作者:" + huiqian);
	            subTask.setSignalling(false);
	            subTask.setExecution(execution);
	            // Every subtask points at the same countersign form page.
	            subTask.setFormResourceName("/jbpm/pages/jbpm/form/jbpm_huiqian.jsp");
	            subTask.setExecutionDbid(execution.getDbid());
	            em.save(subTask);
	            HistoryEvent.fire(new TaskActivityStart(subTask), execution);
			}
        }
        
        // 流程设置等待信号
	    execution.waitForSignal();
		
	}
	
	// 获取流程会签配置人
	private Properties getProcessCountersignAssignees() {
	    try {
	        // 读取配置文件
	        InputStream is = this.getClass().getResourceAsStream("ProcessCountersign.properties");
	        Properties properties = new Properties();
	        try {
	            // A missing resource or a read error, including one from close, is rethrown as a
	            // RuntimeException.
	            properties.load(is);
	        } finally {
	            is.close();
	        }
	        return properties;
	    } catch (Exception e) {
	        throw new RuntimeException("UNABLE TO INITIALIZE, EXITING...", e);
	    }
	   
	}

	public String getForm() {
		return form;
	}

	public void setForm(String form) {
		this.form = form;
	}

}
