/*
 * Service contract over jBPM tasks that turns the current user's tasks in one process definition
 * into a page of display rows.
 */
package com.java.projectmanager.process.service;

import com.java.ec.common.PageSortModel;
import com.java.jbpm.base.service.Service;
import com.java.projectmanager.process.dto.ProcessTaskDto;

import java.util.List;

import org.jbpm.api.task.Task;

public interface ProjectManagerProcessService extends Service<Task, String>
{
    List<ProcessTaskDto> getTaskList(PageSortModel page, List<Task> taskList,
                                     String deploymentId);
}
