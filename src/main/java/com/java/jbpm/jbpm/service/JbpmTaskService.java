package com.java.jbpm.jbpm.service;

import com.java.jbpm.base.service.Service;
import com.java.jbpm.jbpm.dto.CancelProcessInstanceDao;

import java.util.List;

import org.jbpm.api.history.HistoryTask;
import org.jbpm.api.task.Task;
import org.jbpm.pvm.internal.session.DbSession;

/**
 * 待办任务历史列表
 */
public interface JbpmTaskService extends
        Service<Task, String> {

    /**
     * 发送消息
     **/
    void sendMessage(DbSession session, List<HistoryTask> hisList, CancelProcessInstanceDao dao);

    /**
     * 删除提醒表
     **/
    void deleteRemind(Task task);

    /**
     * 保存提醒表
     **/
    void saveRemind(Task task);



}
