package com.java.jbpm.jbpm.service;

import com.java.ec.common.PageSortModel;
import com.java.jbpm.base.service.Service;
import com.java.jbpm.jbpm.vo.ProcessInstances;

import java.util.List;

/**
 * 流程实例
 */
public interface ProcessInstancesService extends Service<ProcessInstances, String> {

    /** 保存 **/
    void saveProcessInstance(ProcessInstances processInstances);

    /** 删除  **/
    void deleteProcessInstances(List<String> entityIds);

    /**获取模型对像**/
    ProcessInstances findProcessInstances(String modelID);

    /**获取列表**/
    List<ProcessInstances> getProcessInstancesList(PageSortModel pageSortModel);

    /**获取模型对像**/
    ProcessInstances getProcessInstancesById(String modelID);

}
