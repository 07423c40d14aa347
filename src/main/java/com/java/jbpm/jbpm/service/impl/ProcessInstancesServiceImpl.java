/*
 * Stores and finds ProcessInstances business records kept alongside engine process instances.
 * saveProcessInstance stamps the current user and time before saving. deleteProcessInstances goes
 * through findProcessInstances, which matches both the id and the current user, so records created
 * by other users are skipped without error. getProcessInstancesById matches the id alone, and
 * getProcessInstancesList pages every record through listForEc.
 */
package com.java.jbpm.jbpm.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.jbpm.base.service.impl.ServiceImpl;
import com.java.jbpm.jbpm.service.ProcessInstancesService;
import com.java.jbpm.jbpm.vo.ProcessInstances;
import com.java.platform.core.GlobalSysInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**   
 * 类描述：  任务实例实现接口
 * 
 */
public class ProcessInstancesServiceImpl extends ServiceImpl<ProcessInstances,String> implements ProcessInstancesService {

	/**
	 * 保存任务实例
	 * @param processInstances    任务实例
	 */
	@Override
	public void saveProcessInstance(ProcessInstances processInstances) {
		processInstances.setCreateUser(GlobalSysInfo.getCurrentUser());
		processInstances.setCreateTime(new Date());
		this.save(processInstances);
	}
	/**
	 * 删除实例
	 * @param instancesIds    任务实例ID集
	 */
	@Override
	public void deleteProcessInstances(List<String> instancesIds) {
		for(String instancesId : instancesIds){
			ProcessInstances instances = findProcessInstances(instancesId);
			if(instances != null){
				// Deletes by the record's getProcessInstancesId, not by the id_ value that was
				// used in the lookup.
				this.delete(instances.getProcessInstancesId());
			}
		}
	}
	
	
	/**
	 * 查询当前用户创建的任务实例
	 * @param instancesId    任务实例ID
	 */
	@Override
	public ProcessInstances findProcessInstances(String instancesId){		
		
		List<ProcessInstances> lstLocal = getPersistProxy().getOrmPersistence().findByHQLQuery("FROM ProcessInstances p WHERE p.id_ = ? and p.createUser = ?", new Object[]{instancesId,GlobalSysInfo.getCurrentUser()});
		// Returns the first match, or null when there is none.
		if(lstLocal.size() > 0){
			return lstLocal.get(0);
		}
		else return null;	
	}

	/**
	 * 查询获取任务实例列表
	 * @param pageInfo    分页类
	 * @returns   ProcessInstances   任务实例集
	 */
	@Override
	public List<ProcessInstances> getProcessInstancesList(PageSortModel pageInfo) {
		HashMap<String,Object> map = new HashMap<String,Object>();
		String hql = new String("FROM ProcessInstances p WHERE 1=1");
		List<ProcessInstances> returnList = (List<ProcessInstances>)this.listForEc(hql,pageInfo, map);
		return returnList;
	}

	/**
	 * 根据ID获取任务实例
	 * @param ProcessInstancesId       任务实例ID   
	 * @returns  ProcessInstances      任务实例
	 */
	@Override
	public ProcessInstances getProcessInstancesById(String ProcessInstancesId) {
		Map<String,Object> params = new HashMap<String,Object>();
		// Unlike findProcessInstances, there is no user filter here.
		String hql = "FROM ProcessInstances p where p.id_=:id";
		params.put("id", ProcessInstancesId);
		return (ProcessInstances) this.getPersistProxy().getOrmPersistence().findObjectByHQL(hql, params);
	}
}
