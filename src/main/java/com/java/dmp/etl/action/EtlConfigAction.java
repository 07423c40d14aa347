/*
 * Handles the web requests for ETL jobs and their steps. Each public method reads request-bound
 * fields (etlConfig, etlStepConfig, ids, pageType), hands the work to EtlConfigService and returns
 * a view name or a redirect to a list action. List methods store paged rows under the request key
 * "list". Detail methods load one entity and pick the "edit" or "detail" view from pageType. Save
 * and edit methods also write a log entry through LogEntityService. The plan_* methods only return
 * their view or redirect and never call the service.
 */
package com.java.dmp.etl.action;

import com.java.dmp.etl.service.EtlConfigService;
import com.java.dmp.etl.vo.EtlConfig;
import com.java.dmp.etl.vo.EtlStepConfig;
import com.java.dmp.log.service.LogEntityService;
import com.java.dmp.log.vo.LogEntity;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EtlConfigAction extends Action {
	/**
	 * Injected through the setters below; every action that saves, lists or loads dereferences
	 * these services without a null check.
	 */
	private EtlConfigService etlConfigServiceImpl;
	private LogEntityService logEntityServiceImpl;
	
	private LogEntity logEntity;
	
	private EtlConfig etlConfig;
	private EtlStepConfig etlStepConfig;
	
	/**
	 * Detail views compare this with "1". start and close pass it unchanged to the service, which
	 * parses it with Integer.parseInt, so it must be numeric there.
	 */
	private String pageType;//页面类型：1-编辑页面，其他-详情页面；启动、关闭时为目标状态
	
	/**
	 * Must be non-null for delete, start and close, because the service reads ids.length; an empty
	 * array only returns a prompt message.
	 */
	private String[] ids;//所删除、启用、关闭的记录主键
	
	/**
	 * 作业配置
	 * @return
	 */
	public String list(){
		// Built from the current request with the table id "list", the same key the rows are
		// stored under for the view.
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(),"list");
		this.putToRequest("list", this.etlConfigServiceImpl.getEtlConfigList(pageSortModel,etlConfig));
		return "success";
	}
	
	public String insert(){
		return "success";
	}

	/**
	 * 作业信息保存
	 * @return
	 * @throws IOException 
	 */
	public String add() throws IOException{
		StringBuilder logValue = new StringBuilder();
		// Starts at "0" so the catch block still has an id to delete if the exception comes before
		// the lookup assigns one.
		String id = "0";
		try {
			this.etlConfigServiceImpl.addEtlConfig(etlConfig);
			// With a null argument no filter is applied, so this returns the id of the job with
			// the newest operateDate, which right after the save is meant to be the row just
			// added.
			id = this.etlConfigServiceImpl.getEtlConfigByIdOfOperateDate(null);
		} catch (Exception e) {
			// Removes the row that may already have been saved, so a failed save leaves no partial
			// job; the id is "0" if the lookup never completed.
			this.etlConfigServiceImpl.deleteEtlConfigById(id);
			logValue.append(this.etlConfig.getDataBaseConfig().getDataName()+"的"+etlConfig.getWorkName()+"新增失败。");
			// The second argument is 0 on this failure path and 1 on the success paths in this
			// class.
			this.logEntityServiceImpl.addLogEntity(0, 0, logValue.toString(), null);
			this.addActionMessage("保存失败！");
			System.out.println(e.getMessage());
			return "error";
		}
		logValue.append(this.etlConfig.getDataBaseConfig().getDataName()+"数据库的"+etlConfig.getWorkName()+"作业新增成功。");
		this.logEntityServiceImpl.addLogEntity(0, 1, logValue.toString(), null);
		// Redirects to the list action rather than rendering a view, so the browser reloads the
		// job list.
		return this.redirectActionResult("list");
	}
	
	/**
	 * 作业详情
	 * @return
	 */
	public String queryDetail(){
		// Requires etlConfig.id to be bound from the request; the bound object is replaced by the
		// loaded entity so the view sees stored values.
		this.etlConfig = this.etlConfigServiceImpl.getEtlConfigById(this.etlConfig.getId());
		this.putToRequest("etlConfig", etlConfig);
		// Only "1" opens the edit form; null or any other value shows the read-only page.
		if("1".equals(this.pageType)){
			return "edit";
		}else{
			return "detail";
		}
	}
	
	/**
	 * 作业修改
	 * 
	 * @return
	 */
	public String edit(){
		// The service's message is shown as given, but the log entry below always records success.
		this.addActionMessage(this.etlConfigServiceImpl.updateEtlConfig(this.etlConfig));
		StringBuilder logValue = new StringBuilder();
		logValue.append(this.etlConfig.getDataBaseConfig().getDataName()+"数据库的"+etlConfig.getWorkName()+"作业编辑成功。");
		this.logEntityServiceImpl.addLogEntity(0, 1, logValue.toString(), null);
		return this.redirectActionResult("list");
	}
	
	/**
	 * 作业删除
	 * @return
	 */
	public String delete(){
		// The service deletes nothing if any selected job is started, and reports that in its
		// message.
		this.addActionMessage(this.etlConfigServiceImpl.deleteEtlConfig(this.ids));
		return this.redirectActionResult("list");
	}
	
	//作业的启动和关闭
	public String start(){
		// start and close call the same service method; pageType picks the direction, e.g. "1"
		// starts the selected jobs and "0" closes them.
		this.addActionMessage(this.etlConfigServiceImpl.editEtlConfigStartOfColse(this.ids,this.pageType));
		return redirectActionResult("list");
	}
	
	public String close(){
		this.addActionMessage(this.etlConfigServiceImpl.editEtlConfigStartOfColse(this.ids,this.pageType));
		return redirectActionResult("list");
	}
	
	/**
	 * 步骤配置
	 */
	public String step_list(){
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(),"list");
		this.putToRequest("list", this.etlConfigServiceImpl.getEtlStepConfigList(pageSortModel,this.etlStepConfig));
		return "success";
	}
	
	/**
	 * 步骤配置-新增
	 */
	public String step_insert(){
		return "success";
	}
	/**
	 * 步骤配置-保存
	 */
	public String step_add(){
		 // The service stamps operateDate and swaps the bound parent job for the stored one, so
		 // the log below reads the stored work name.
		 this.addActionMessage(this.etlConfigServiceImpl.addEtlStepConfig(this.etlStepConfig));
		 StringBuilder logValue = new StringBuilder();
			logValue.append(this.etlStepConfig.getOperateDatabase()+"数据库的"+etlStepConfig.getEtlConfig().getWorkName()+"作业的"+this.etlStepConfig.getStepName()+"步骤新增成功。");
			this.logEntityServiceImpl.addLogEntity(0, 1, logValue.toString(), null);
		return redirectActionResult("step_list");
	}
	
	/**
	 * 步骤详情
	 * @return
	 */
	public String step_queryDetail(){
		// Requires etlStepConfig.id from the request; pageType chooses the view exactly as in
		// queryDetail.
		this.etlStepConfig = this.etlConfigServiceImpl.getEtlStepConfigById(this.etlStepConfig.getId());
		this.putToRequest("etlStepConfig", this.etlStepConfig);
		if("1".equals(this.pageType)){
			return "edit";
		}else{
			return "detail";
		}
	}
	
	public String step_edit(){
		this.addActionMessage(this.etlConfigServiceImpl.updateEtlStepConfig(this.etlStepConfig));
		StringBuilder logValue = new StringBuilder();
		// The service updates a separately loaded copy, so the work name logged here comes from
		// the bound request object, not the database.
		logValue.append(this.etlStepConfig.getOperateDatabase()+"数据库的"+etlStepConfig.getEtlConfig().getWorkName()+"作业的"+this.etlStepConfig.getStepName()+"步骤编辑成功。");
		this.logEntityServiceImpl.addLogEntity(0, 1, logValue.toString(), null);
		return redirectActionResult("step_list");
	}
	
	public String step_delete(){
		this.addActionMessage(this.etlConfigServiceImpl.deleteEtlStepConfig(this.ids));
		return redirectActionResult("step_list");
	}
	
	/**
	 * 测试SQL
	 * @return
	 */
	public String step_testPorc(){
		// Runs the submitted step command against its job's database. The outcome is wrapped in a
		// one-element list, e.g. [true], for the "json" result.
		boolean re = this.etlConfigServiceImpl.editTestPorc(this.etlStepConfig);
		List list = new ArrayList();
		list.add(re);
		this.setOutData(list);
		return "json";
	}
	
	/**
	 * 计划配置
	 * @return
	 */
	public String plan_list(){
		return "success";
	}
	/**
	 * 计划新增
	 * @return
	 */
	public String plan_insert(){
		return "success";
	}
	/**
	 * 保存计划
	 * @return
	 */
	public String plan_add(){
		return redirectActionResult("plan_list");
	}
	
	/**
	 * 计划详情
	 * @return
	 */
	public String plan_queryDetail(){
		// Loads a step configuration, not a separate plan entity, and uses the same pageType rule
		// as the other detail views.
		this.etlStepConfig = this.etlConfigServiceImpl.getEtlStepConfigById(this.etlStepConfig.getId());
		this.putToRequest("etlStepConfig", this.etlStepConfig);
		if("1".equals(this.pageType)){
			return "edit";
		}else{
			return "detail";
		}
		
	}
	/**
	 * 计划编辑
	 * @return
	 */
	public String plan_edit(){
		return redirectActionResult("plan_list");
	}
	/**
	 * 计划删除
	 * @return
	 */
	public String plan_delete(){
		return redirectActionResult("plan_list");
	}
	
	/**
	 * @return the pageType
	 */
	public String getPageType() {
		return pageType;
	}

	/**
	 * @param pageType the pageType to set
	 */
	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

	public EtlConfig getEtlConfig() {
		return etlConfig;
	}
	public void setEtlConfig(EtlConfig etlConfig) {
		this.etlConfig = etlConfig;
	}
	public EtlConfigService getEtlConfigServiceImpl() {
		return etlConfigServiceImpl;
	}
	public void setEtlConfigServiceImpl(EtlConfigService etlConfigServiceImpl) {
		this.etlConfigServiceImpl = etlConfigServiceImpl;
	}

	/**
	 * @return the ids
	 */
	public String[] getIds() {
		return ids;
	}

	/**
	 * @param ids the ids to set
	 */
	public void setIds(String[] ids) {
		this.ids = ids;
	}

	/**
	 * @return the etlStepConfig
	 */
	public EtlStepConfig getEtlStepConfig() {
		return etlStepConfig;
	}

	/**
	 * @param etlStepConfig the etlStepConfig to set
	 */
	public void setEtlStepConfig(EtlStepConfig etlStepConfig) {
		this.etlStepConfig = etlStepConfig;
	}

	/**
	 * @return the logEntityServiceImpl
	 */
	public LogEntityService getLogEntityServiceImpl() {
		return logEntityServiceImpl;
	}

	/**
	 * @param logEntityServiceImpl the logEntityServiceImpl to set
	 */
	public void setLogEntityServiceImpl(LogEntityService logEntityServiceImpl) {
		this.logEntityServiceImpl = logEntityServiceImpl;
	}

	/**
	 * @return the logEntity
	 */
	public LogEntity getLogEntity() {
		return logEntity;
	}

	/**
	 * @param logEntity the logEntity to set
	 */
	public void setLogEntity(LogEntity logEntity) {
		this.logEntity = logEntity;
	}
	
}
