package com.java.dmp.etl.service;

import com.java.dmp.etl.vo.EtlConfig;
import com.java.dmp.etl.vo.EtlStepConfig;
import com.java.ec.common.PageSortModel;

import java.util.List;

public interface EtlConfigService {
	/**
	 * 作业列表分页
	 * @param pageSortModel
	 * @param etlConfig
	 * @return
	 */
	public List<EtlConfig> getEtlConfigList(PageSortModel pageSortModel,EtlConfig etlConfig);
	
	/**
	 * 根据主键获取EtlConfig对象
	 * @param id
	 * @return
	 */
	public EtlConfig getEtlConfigById(String id);
	
	/**
	 * 保存EtlConfig
	 * @param etlConfig
	 * @return
	 */
	public String addEtlConfig(EtlConfig etlConfig);
	
	/**
	 * 修改EtlConfig
	 * @param etlConfig
	 * @return
	 */
	public String updateEtlConfig(EtlConfig etlConfig);
	
	/**
	 * 删除EtlConfig
	 * @param ids-主键数组
	 * @return
	 */
	public String deleteEtlConfig(String[] ids);
	
	//根据主键删除EtlConfig
	public String deleteEtlConfigById(String id);
	
	/**
	 * 根据主键和操作时间获取最新EtlConfig的主键
	 * @param etlConfig
	 * @return
	 */
	public String getEtlConfigByIdOfOperateDate(EtlConfig etlConfig);
	
	/**
	 * 启动中止作业
	 * @return
	 */
	public String editEtlConfigStartOfColse(String[] ids,String pageType);
	
	/**
	 * 步骤列表分页
	 * @param pageSortModel
	 * @param etlStepConfig
	 * @return
	 */
	public List<EtlStepConfig> getEtlStepConfigList(PageSortModel pageSortModel,EtlStepConfig etlStepConfig);
	
	
	/**
	 * 根据主键获取EtlStepConfig对象
	 * @param id
	 * @return
	 */
	public EtlStepConfig getEtlStepConfigById(String id);
	
	/**
	 * 添加步骤
	 * @param etlStepConfig
	 * @return
	 */
	public String addEtlStepConfig(EtlStepConfig etlStepConfig);
	
	/**
	 * 修改步骤
	 * @param etlStepConfig
	 * @return
	 */
	public String updateEtlStepConfig(EtlStepConfig etlStepConfig);
	
	/**
	 * 删除步骤
	 * @param ids-主键数组
	 * @return
	 */
	public String deleteEtlStepConfig(String[] ids);
	
	/**
	 * 测试存储过程
	 * @return
	 */
	public boolean editTestPorc(EtlStepConfig etlStepConfig);
}
