/*
 * Lists the logged-in user's jBPM tasks for one process definition as ProcessTaskDto rows and
 * returns one page of them. For each task it loads the execution and uses it to reach the process
 * instance. It then reads a project name from the application's own process-instance records,
 * collects the outgoing transition names and maps the execution state to a label. Paging happens
 * in memory after all rows are built. The total row count is written back into the PageSortModel.
 */
package com.java.projectmanager.process.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.jbpm.base.service.impl.ServiceImpl;
import com.java.jbpm.jbpm.service.JbpmTaskService;
import com.java.jbpm.jbpm.service.ProcessInstancesService;
import com.java.jbpm.jbpm.vo.ProcessInstances;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.util.WebUtil;
import com.java.projectmanager.process.dto.ProcessTaskDto;
import com.java.projectmanager.process.service.ProjectManagerProcessService;

import java.util.ArrayList;
import java.util.List;

import org.jbpm.api.Execution;
import org.jbpm.api.ExecutionService;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.task.Task;

public class ProjectManagerProcessServiceImpl extends
        ServiceImpl<Task, String> implements ProjectManagerProcessService {
    private ProcessEngine processEngine;
    private JbpmTaskService jbpmTaskService;
    private ProcessInstancesService processInstancesService;

    public List<ProcessTaskDto> getTaskList(PageSortModel page,
                                            List<Task> taskList, String deploymentId) {
        String userName = GlobalSysInfo.getCurrentUser().getUserName();

        // deploymentId is used as the process definition id filter; only tasks whose assignee
        // equals the logged-in user name are returned, matching the name the assignment handler
        // writes.
        List<Task> allTasks = processEngine.getTaskService().createTaskQuery()
                .processDefinitionId(deploymentId).assignee(userName).list();
        List<ProcessTaskDto> processTaskDtoList = new ArrayList<ProcessTaskDto>();
        ProcessTaskDto tmp = null;
        ExecutionService executionService = processEngine
                .getExecutionService();

        Execution execution = null;
        String projectId = (String) WebUtil.getSessionAttribute("project_id");
        for (Task task : allTasks) {
            // Each task costs one execution lookup and one process-instance lookup, so the work
            // grows with the number of tasks.
            execution = executionService
                    .findExecutionById(task.getExecutionId());
            ProcessInstances processInstance = processInstancesService
                    .getProcessInstancesById(execution.getProcessInstance()
                            .getId());
            tmp = new ProcessTaskDto();
            tmp.setActivityName(task.getActivityName());// 步骤名称
            tmp.setAssignee(task.getAssignee());
            tmp.setId(task.getId());
            tmp.setName(task.getName());
            // getOutcomes gives the names of the transitions leaving the task; they are copied
            // into a list for the row.
            tmp.setTransitionList(new ArrayList<String>(processEngine
                    .getTaskService().getOutcomes(task.getId())));

            tmp.setCreateTime(task.getCreateTime());
            tmp.setDuedate(task.getDuedate());
            tmp.setExecutionId(task.getExecutionId());
            tmp.setFormResourceName(task.getFormResourceName());
            tmp.setProcessInstanceId(execution.getProcessInstance().getId());
            // A process instance with no application record gets an empty project name rather than
            // null.
            if (processInstance == null) {
                tmp.setProjectName("");
            } else {
                tmp.setProjectName(processInstance.getProcessInstancesName());
            }
            // "suspended";状态设置
            if ("suspended".equals(execution.getState())) {
                tmp.setState("挂起");
            } else {
                tmp.setState("活动");
            }

            tmp.setProgress(task.getProgress());
            tmp.setPriority(task.getPriority());

            processTaskDtoList.add(tmp);
        }
        // 分页
        int totalSize = processTaskDtoList.size();
        // The total is the full row count before paging, so the page control can show how many
        // rows exist.
        page.setTotalRows(totalSize);

        // When the page asks for all rows, start stays 0 and count is the full size.
        int start = 0, count = totalSize;
        if (!page.isAll()) {
            start = page.getRowStart();
            count = page.getPageSize();
        }
        // Clamping keeps subList in range. With 12 rows, start 10 and page size 5, count becomes 2
        // and rows 10 and 11 are returned. A start of 15 becomes 12 and gives an empty list.
        if (start > totalSize) {
            start = totalSize;
        }
        if (totalSize - start < count) {
            count = totalSize - start;
        }

        // subList returns a view backed by processTaskDtoList, not a separate copy.
        List<ProcessTaskDto> results = processTaskDtoList.subList(start, count
                + start);
        return results;
    }

    public ProcessInstancesService getProcessInstancesService() {
        return processInstancesService;
    }

    public void setProcessInstancesService(
            ProcessInstancesService processInstancesService) {
        this.processInstancesService = processInstancesService;
    }

    public JbpmTaskService getJbpmTaskService() {
        return jbpmTaskService;
    }

    public void setJbpmTaskService(JbpmTaskService jbpmTaskService) {
        this.jbpmTaskService = jbpmTaskService;
    }

    public ProcessEngine getProcessEngine() {
        return processEngine;
    }

    public void setProcessEngine(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }
}
