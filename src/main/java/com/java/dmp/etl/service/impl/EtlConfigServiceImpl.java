/*
 * Stores ETL jobs and their steps through the ServiceImpl base methods (get, add, edit, delete,
 * list, listForEc), using HQL built from optional filters. It also runs each step's command as a
 * JDBC callable statement against the job's own database. Starting a job runs all of its steps in
 * one transaction through editCallPorc, and only after the commit are the job and each step
 * flagged as started; closing only clears the flags. getEtlConfigArray checks the selection before
 * delete, start and close. bindIdParams turns an id array into the named parameters used by the
 * in-clause queries.
 */
package com.java.dmp.etl.service.impl;

import com.java.dmp.database.vo.DataBaseConfig;
import com.java.dmp.etl.service.EtlConfigService;
import com.java.dmp.etl.vo.EtlConfig;
import com.java.dmp.etl.vo.EtlStepConfig;
import com.java.dmp.log.service.LogEntityService;
import com.java.dmp.utils.JdbcUtils;
import com.java.dmp.utils.StringDateUtil;
import com.java.dmp.utils.StringUtils;
import com.java.ec.common.PageSortModel;
import com.java.platform.user.service.ServiceImpl;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EtlConfigServiceImpl extends ServiceImpl implements EtlConfigService{
	/**
	 * Set by injection and used for log entries in deleteEtlConfig, editEtlConfigStartOfColse and
	 * deleteEtlStepConfig.
	 */
	private LogEntityService logEntityServiceImpl;
	/**
	 * One JdbcUtils shared by all instances, created once in the static initializer and used for
	 * every connection to a job's database.
	 */
	public static JdbcUtils jdbcUtils = null;
	static{
		if (jdbcUtils == null) {
			jdbcUtils = new JdbcUtils();
		}
	}
	
	@Override
	public <T> List<T> findPageByCriteria(PageSortModel pageSortModel, Object criteria,
			Map<String, ?> params) {
		// Returns null; the queries in this class go through list and listForEc instead.
		return null;
	}


	/**
	 * 作业列表分页
	 * @param pageSortModel
	 * @param etlConfig
	 * @return
	 */
	@Override
	public List<EtlConfig> getEtlConfigList(PageSortModel pageSortModel,EtlConfig etlConfig){
		Map<String,Object>  param= new HashMap<String,Object>();
		// The "1=1" lets each optional filter be appended with " AND" whether or not an earlier
		// one was added.
		StringBuilder hql = new StringBuilder("FROM EtlConfig d WHERE 1=1 ");
		
		if(etlConfig != null){
			if(etlConfig.getWorkName() != null && !"".equals(etlConfig.getWorkName().trim())){
				// Wraps the trimmed name for a substring match, e.g. " sync " becomes "%sync%".
				param.put("workName", "%"+etlConfig.getWorkName().trim()+"%");
				hql.append(" AND d.workName like:workName");
			}
			if(etlConfig.getIsStart() != null){
				param.put("isStart", etlConfig.getIsStart());
				hql.append(" AND d.isStart =:isStart");
			}
			if(etlConfig.getOperateDateStr() != null && !"".equals(etlConfig.getOperateDateStr().trim())){
				// The same date string yields two bounds, and the query keeps rows with
				// operateDate >= start and < end.
				param.put("startDate", StringDateUtil.formatStringToStartDate(etlConfig.getOperateDateStr()));
				param.put("endDate", StringDateUtil.formatStringToEndDate(etlConfig.getOperateDateStr()));
				hql.append(" AND (d.operateDate>= :startDate AND d.operateDate < :endDate) ");
			}
		}
		hql.append(" ORDER BY  d.operateDate DESC");
		String str = String.valueOf(hql);
		return (List<EtlConfig>) this.listForEc(str, pageSortModel, param);
	}
	
	//根据主键和操作时间获取最新作业的主键
	@Override
	public String getEtlConfigByIdOfOperateDate(EtlConfig etlConfig){
		String id = null;
		Map<String,Object> param = new HashMap<String,Object>();
		StringBuilder hql = new StringBuilder("FROM EtlConfig d WHERE 1=1 ");
		if(etlConfig != null){
			if(etlConfig.getId() != null && !"".equals(etlConfig.getId().trim())){
				param.put("id", etlConfig.getId().trim());
				hql.append(" AND d.id =:id");
			}
			if(etlConfig.getOperateDate() != null){
				param.put("operateDate", etlConfig.getOperateDate());
				hql.append(" AND d.operateDate =:operateDate");
			}
		}
		hql.append(" ORDER BY  d.operateDate DESC");
		// Rows come back newest first and only the first id is kept; the method returns null when
		// nothing matches.
		List<EtlConfig> list = this.list(hql.toString(), -1, -1, param);
		if(list.size()>0){
			id = list.get(0).getId();
		}
		return id;
	}
	
	//根据主键删除EtlConfig
	@Override
	public String deleteEtlConfigById(String id){
		EtlConfig etlConfig = this.get(id,EtlConfig.class);
		this.delete(etlConfig);
		return "删除成功！";
	}
	
	/**
	 * 根据主键获取EtlConfig对象
	 * @param id
	 * @return
	 */
	@Override
	public EtlConfig getEtlConfigById(String id){
		return this.get(id, EtlConfig.class);
	}
	/**
	 * 保存EtlConfig
	 * @param etlConfig
	 * @return
	 */
	@Override
	public String addEtlConfig(EtlConfig etlConfig){
		// Only the id of the submitted DataBaseConfig is used; the stored entity replaces it. A
		// new job starts with isStart 0 and workType 0, stamped with the current time.
		etlConfig.setDataBaseConfig(this.get(etlConfig.getDataBaseConfig().getId(), DataBaseConfig.class));
		etlConfig.setOperateDate(new Date());
		etlConfig.setIsStart(0);
		etlConfig.setWorkType(0);
		this.add(etlConfig);
		return "保存成功！";
	}
	
	/**
	 * 修改EtlConfig
	 * @param etlConfig
	 * @return
	 */
	@Override
	public String updateEtlConfig(EtlConfig etlConfig){
		// Changes are written to the loaded instance and no edit call is made here. The later
		// setIsStart(0) overrides the copied isStart, so an edited job always ends as 0.
		EtlConfig etlConfig2 = this.get(etlConfig.getId(),EtlConfig.class);
		etlConfig2.setIsStart(etlConfig.getIsStart());
		etlConfig2.setRemarks(etlConfig.getRemarks());
		etlConfig2.setWorkName(etlConfig.getWorkName());
		etlConfig2.setIsStart(0);
		etlConfig2.setDataBaseConfig(this.get(etlConfig.getDataBaseConfig().getId(), DataBaseConfig.class));
		return "修改成功！";
	}
	/**
	 * 删除EtlConfig
	 * @param ids-主键数组
	 * @return
	 */
	@Override
	public String deleteEtlConfig(String[] ids){
		String str = "删除成功！";
		// An empty selection returns this prompt and deletes nothing.
		if(ids.length == 0 ){
			return "请至少选择一项！";
		}else{
			// Deletion goes ahead only when none of the ids has isStart 1; otherwise no job is
			// deleted. Each job is logged before its delete.
			if(getEtlConfigArray(ids,1)){
				for(int i = 0; i < ids.length; i++){
					EtlConfig etlConfig = this.get(ids[i], EtlConfig.class);
					StringBuilder logValue = new StringBuilder();
					logValue.append(etlConfig.getDataBaseConfig().getDataName()+"数据库的"+etlConfig.getWorkName()+"作业删除成功。");
					this.logEntityServiceImpl.addLogEntity(0, 1, logValue.toString(), null);
					this.delete(etlConfig);
				}
			}else{
				str = "已启动的作业不能删除！";
			}
		}
		return str;
	}
	/**
	 * 判断所选作业中是否没有处于给定状态的作业
	 * @param ids
	 * @param isStart
	 * @return
	 */
	private boolean getEtlConfigArray(String[] ids,int isStart){
		// Returns true only when no selected job has the given isStart. Example: ids {a,b},
		// isStart 1, a started, so the query finds a and the result is false.
		boolean noneInState = false;
		Map<String,Object> param = new HashMap<String,Object>();
		String idCards = bindIdParams(ids, param);
		// isStart is an int and is concatenated; the ids are bound as named parameters.
		StringBuilder hql = new StringBuilder("FROM EtlConfig d WHERE 1=1 and d.isStart="+isStart+" and d.id in("+idCards+")");
		hql.append(" ORDER BY  d.operateDate DESC");
		List<EtlConfig> list = this.list(hql.toString(), -1, -1, param);
		if(list.size()==0){
			noneInState = true;
		}
		return noneInState;
	}
	
	//获取集合
	private List<EtlConfig> getEtlConfigListArray(String[] ids){
		Map<String,Object> param = new HashMap<String,Object>();
		String idCards = bindIdParams(ids, param);
		StringBuilder hql = new StringBuilder();
		hql.append("FROM EtlConfig d WHERE 1=1 ");
		hql.append("and d.id in("+ idCards + ")");
		hql.append(" ORDER BY  d.operateDate DESC");
		return this.list(hql.toString(), -1, -1, param);
	}
	
	//为主键数组生成命名参数
	private String bindIdParams(String[] ids, Map<String,Object> param){
		// Example: {"x","y"} gives ":id0,:id1" with id0=x and id1=y in param; an empty array gives
		// "".
		StringBuilder names = new StringBuilder();
		for(int i = 0; i < ids.length; i++){
			if(i > 0){
				names.append(",");
			}
			names.append(":id").append(i);
			param.put("id" + i, ids[i]);
		}
		return names.toString();
	}
	
	/**
	 * 启动中止作业
	 * @return
	 */
	@Override
	public String editEtlConfigStartOfColse(String[] ids,String pageType){
		String result = "";
		
		StringBuilder logValue = new StringBuilder();
		if(ids.length == 0 ){
			return "请选择一项";
		}else{
			// For start ("1") this confirms no selected job is already started. Any other value
			// takes the close branch and checks against that same state, e.g. "0" confirms none is
			// stopped.
			boolean noneInState = getEtlConfigArray(ids,Integer.parseInt(pageType));
			//启动作业
			if(pageType.equals("1")){
				//所选作业均未启动
				if(noneInState){
					//获取所需启动的集合
					List<EtlConfig> etlConfigList = getEtlConfigListArray(ids);
					//判断集合中对象是否存在步骤		  
					for(EtlConfig etlConfig:etlConfigList){
						// A job with no steps stops the whole request before any procedure runs,
						// so no job in the selection is started.
						if(etlConfig.getEtlStepConfigSet().size()==0){
							return "已存在的作业中没有找到相应的步骤，不能启动作业";
						}
					}
					//启动作业
					for(int i = 0; i < ids.length; i++){
						// Jobs are handled one at a time; a failure on one job does not stop the
						// ones after it.
						EtlConfig etlConfig = this.get(ids[i], EtlConfig.class);
						logValue.setLength(0);
						//成功修改启动状态
						if(editCallPorc(etlConfig).equals("1")){
							Set<EtlStepConfig> etlStepConfigSet = etlConfig.getEtlStepConfigSet();
							Iterator<EtlStepConfig> iterator = etlStepConfigSet.iterator();
							while (iterator.hasNext()) {
								EtlStepConfig etlStepConfig = iterator.next();
								// Each step is reloaded by id before it is flagged and saved.
								etlStepConfig = this.get(etlStepConfig.getId(), EtlStepConfig.class);
								etlStepConfig.setIsStart(1);
								this.edit(etlStepConfig);
							}
							logValue.append(etlConfig.getDataBaseConfig().getDataName()+"数据库的"+etlConfig.getWorkName()+"启动作业成功。");
							this.logEntityServiceImpl.addLogEntity(0, 1, logValue.toString(), null);
							etlConfig.setIsStart(1);
							this.edit(etlConfig);
							// Once any job fails, the result stays as the failure message.
							// Example: A ok then B failed, or B failed then A ok, both end with
							// the failure text.
							if(!"启动作业失败！".equals(result)){
								result = "启动作业成功！";
							}
						}else{
							logValue.append(etlConfig.getDataBaseConfig().getDataName()+"数据库的"+etlConfig.getWorkName()+"启动作业失败。");
							this.logEntityServiceImpl.addLogEntity(0, 0, logValue.toString(), null);
							result = "启动作业失败！";
						}
					}
				}else{
					result = "已启动的作业不能再次启动！";
				}
			}else{
				//中止
				if(noneInState){
			    	// Closing runs no procedures; it only resets the job and step flags to 0 and
			    	// logs each job.
			    	for(int i = 0; i < ids.length; i++){
			    		EtlConfig etlConfig = this.get(ids[i], EtlConfig.class);
			    		logValue.setLength(0);
			    		etlConfig.setIsStart(0);
						Set<EtlStepConfig> etlStepConfigSet = etlConfig.getEtlStepConfigSet();
						Iterator<EtlStepConfig> iterator = etlStepConfigSet.iterator();
						while (iterator.hasNext()) {
							EtlStepConfig etlStepConfig = iterator.next();
							etlStepConfig = this.get(etlStepConfig.getId(), EtlStepConfig.class);
							etlStepConfig.setIsStart(0);
							this.edit(etlStepConfig);
						}
						logValue.append(etlConfig.getDataBaseConfig().getDataName()+"数据库的"+etlConfig.getWorkName()+"关闭作业成功。");
						this.logEntityServiceImpl.addLogEntity(0, 1, logValue.toString(), null);
						this.edit(etlConfig);
			    	}
			    	result = "关闭作业成功！";
				}else{
					result = "未启动的作业不能再次关闭！";
				}
			}
		}
		return result;
	}
	//依次调用作业各步骤的存储过程
	private String editCallPorc(EtlConfig etlConfig){
		// "1" means every step ran and committed; "0" covers any failure.
		String result = "0";
		Connection conn = null;
		String sql = null;
		Set<EtlStepConfig> etlStepConfigSet = etlConfig.getEtlStepConfigSet();
		try {
			conn = jdbcUtils.getConnection(1,etlConfig.getDataBaseConfig().getDrive(), etlConfig.getDataBaseConfig().getLinkAddress(), etlConfig.getDataBaseConfig().getDataLinkName(), etlConfig.getDataBaseConfig().getDataPsw());
			// With auto-commit off, all step commands of one job commit together or roll back
			// together.
			conn.setAutoCommit(false);// 将自动提交关闭,  
			try{
				Iterator<EtlStepConfig> iterator = etlStepConfigSet.iterator();
				while (iterator.hasNext()) {
					EtlStepConfig etlStepConfig = iterator.next();
					sql = etlStepConfig.getCommand();
					// The command is wrapped in JDBC escape braces, e.g. "call p_load()" becomes
					// "{call p_load()}".
					CallableStatement cs = conn.prepareCall("{" + sql + "}");
					try {
						cs.execute();
					} finally {
						cs.close();
					}
				}
				conn.commit();// 提交事务
				result = "1";
			} catch (SQLException e2) {  //SQL语句执行错误
				e2.printStackTrace();
				conn.rollback(); // 回滚事务
				result = "0";
			}
		} catch (Exception e1) {  //数据库连接错误
			e1.printStackTrace();
			result = "0";
		} finally {
			// Runs on every path, including when getConnection failed and conn is still null.
			jdbcUtils.close(conn);
		}
		return result;
	}
	
	/**
	 * 添加步骤
	 * @param etlStepConfig
	 * @return
	 */
	@Override
	public String addEtlStepConfig(EtlStepConfig etlStepConfig){
		// Stamps the current time and replaces the submitted parent job with the stored one,
		// looked up by its id.
		etlStepConfig.setOperateDate(new Date());
		etlStepConfig.setEtlConfig(this.get(etlStepConfig.getEtlConfig().getId(), EtlConfig.class));
		this.add(etlStepConfig);
		return "保存成功！";
	}
	
	/**
	 * 删除步骤
	 * @param ids-主键数组
	 * @return
	 */
	@Override
	public String deleteEtlStepConfig(String[] ids){
		// No empty check: an empty array deletes nothing and still returns the success message.
		// Each step is logged before it is deleted.
		for(int i = 0; i < ids.length; i++){
			EtlStepConfig etlStepConfig = this.get(ids[i], EtlStepConfig.class);
			StringBuilder logValue = new StringBuilder();
			logValue.append(etlStepConfig.getOperateDatabase()+"数据库的"+etlStepConfig.getEtlConfig().getWorkName()+"作业的"+etlStepConfig.getStepName()+"步骤删除成功。");
			this.logEntityServiceImpl.addLogEntity(0, 1, logValue.toString(), null);
			this.delete(etlStepConfig);
		}
		return "删除成功！";
	}
	
	/**
	 * 步骤列表分页
	 * @param pageSortModel
	 * @param etlStepConfig
	 * @return
	 */
	@Override
	public List<EtlStepConfig> getEtlStepConfigList(PageSortModel pageSortModel,EtlStepConfig etlStepConfig){
		Map<String,Object>  param= new HashMap<String,Object>();
		StringBuilder hql = new StringBuilder("FROM EtlStepConfig d WHERE 1=1 ");
		if(etlStepConfig != null){
			// When a filter object is given, its etlConfig must be non-null, because it is
			// dereferenced here.
			if(etlStepConfig.getEtlConfig().getWorkName() != null && !"".equals(etlStepConfig.getEtlConfig().getWorkName().trim())){
				param.put("workName", "%"+etlStepConfig.getEtlConfig().getWorkName().trim()+"%");
				// Filters on the parent job's work name through the association path.
				hql.append(" AND d.etlConfig.workName like:workName");
			}
			if(etlStepConfig.getStepName() != null && !"".equals(etlStepConfig.getStepName().trim())){
				param.put("stepName", "%"+etlStepConfig.getStepName().trim()+"%");
				hql.append(" AND d.stepName like:stepName");
			}
			if(etlStepConfig.getOperateDateStr() != null && !"".equals(etlStepConfig.getOperateDateStr().trim())){
				param.put("startDate", StringDateUtil.formatStringToStartDate(etlStepConfig.getOperateDateStr()));
				param.put("endDate", StringDateUtil.formatStringToEndDate(etlStepConfig.getOperateDateStr()));
				hql.append(" AND (d.operateDate>= :startDate AND d.operateDate < :endDate) ");
			}
		}
		hql.append(" ORDER BY  d.operateDate DESC");
		String str = String.valueOf(hql);
		return (List<EtlStepConfig>) this.listForEc(str, pageSortModel, param);
	}
	
	/**
	 * 根据主键获取EtlStepConfig对象
	 * @param id
	 * @return
	 */
	@Override
	public EtlStepConfig getEtlStepConfigById(String id){
		return this.get(id, EtlStepConfig.class);
	}
	
	/**
	 * 修改步骤
	 * @param etlStepConfig
	 * @return
	 */
	@Override
	public String updateEtlStepConfig(EtlStepConfig etlStepConfig){
		// Updates the loaded step in place; operateDate and isStart are left unchanged.
		EtlStepConfig etlStepConfig2 = this.get(etlStepConfig.getId(),EtlStepConfig.class);
		etlStepConfig2.setStepName(etlStepConfig.getStepName());
		etlStepConfig2.setCommand(etlStepConfig.getCommand());
		etlStepConfig2.setEtlConfig(this.get(etlStepConfig.getEtlConfig().getId(), EtlConfig.class));
		etlStepConfig2.setOperateDatabase(etlStepConfig.getOperateDatabase());
		etlStepConfig2.setRemarks(etlStepConfig.getRemarks());
		etlStepConfig2.setRunIdCard(etlStepConfig.getRunIdCard());
		etlStepConfig2.setStepType(etlStepConfig.getStepType());
		return "修改成功！";
	}

	/**
	 * 测试存储过程是否能成功执行
	 */
	@Override
	public boolean editTestPorc(EtlStepConfig etlStepConfig) {
		boolean result = false;
		// Connection details come from the stored parent job, but the command comes from the
		// submitted step, so an edited command can be tested before it is saved.
		EtlConfig etlConfig = this.get(etlStepConfig.getEtlConfig().getId(), EtlConfig.class);
		Connection conn = null;
		String sql = null;
		try {
			conn = jdbcUtils.getConnection(1,etlConfig.getDataBaseConfig().getDrive(), etlConfig.getDataBaseConfig().getLinkAddress(), etlConfig.getDataBaseConfig().getDataLinkName(), etlConfig.getDataBaseConfig().getDataPsw());
			conn.setAutoCommit(false);// 将自动提交关闭,  
			try {				
				sql = etlStepConfig.getCommand();
				CallableStatement cs = conn.prepareCall("{" + sql + "}");
				try {
					cs.execute();
				} finally {
					cs.close();
				}
		
				// A successful test commits whatever the command changed in the target database.
				conn.commit();// 提交事务
				result = true;
			} catch (SQLException e2) { 
				e2.printStackTrace();
				conn.rollback(); // 回滚事务
				result = false;
			}
		} catch (Exception e1) { 
			e1.printStackTrace();
			result = false;
		} finally {
			jdbcUtils.close(conn);
		}
		return result;
	}

	public LogEntityService getLogEntityServiceImpl() {
		return logEntityServiceImpl;
	}

	public void setLogEntityServiceImpl(LogEntityService logEntityServiceImpl) {
		this.logEntityServiceImpl = logEntityServiceImpl;
	}


}
