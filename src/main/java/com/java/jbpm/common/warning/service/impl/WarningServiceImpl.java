/*
 * Stores and queries reminders and keeps a version counter per user in WarningVersion. Every query
 * is scoped to the session user. getWarningList filters by creator and an optional status. getMsg
 * counts reminders under two date conditions and returns an HTML link showing the total.
 * getVersion reads the counter, or 0 if none exists, and updateVersion and updateVersionByUserList
 * create it at 1 or add 1; WarningAction.version compares this number with the client's. The
 * SysLogs annotation declares log entries for update, deleteBatchWithId and save.
 */
package com.java.jbpm.common.warning.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.jbpm.base.service.impl.ServiceImpl;
import com.java.jbpm.common.warning.dto.WarningDto;
import com.java.jbpm.common.warning.service.WarningService;
import com.java.jbpm.common.warning.vo.Warning;
import com.java.jbpm.common.warning.vo.WarningVersion;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.syslog.service.invoke.imp.annotation.ExcuteType;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLog;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLogs;
import com.java.platform.user.vo.User;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 类描述：系统提醒信息
 * </p>
 */
@SysLogs({ 
	@SysLog(method = "update", methodParamsSize = 1, description = "修改{0}的消息预警|url",excute_type = ExcuteType.UPDATE),
	@SysLog(method = "deleteBatchWithId",methodParamsSize = 1, description = "删除消息预警",excute_type = ExcuteType.DELETE),
	@SysLog(method = "save", methodParamsSize = 1, description = "添加{0}的消息预警|url",excute_type = ExcuteType.ADD)})  
public class WarningServiceImpl extends ServiceImpl<Warning, String> implements WarningService {

	public List<Warning> getWarningList(PageSortModel psm, WarningDto warningDto) throws ParseException {
		User user = GlobalSysInfo.getCurrentUser();
		Map params = new HashMap();
		StringBuffer hql = new StringBuffer("from Warning s where 1=1 ");
		// A null DTO is replaced by one with status -1, which means no status filter below.
		if (warningDto == null) {
			warningDto = new WarningDto();
			warningDto.setStatus(-1);
		}

		hql.append(" and s.createPerson=:user");
		params.put("user", user);

		if (warningDto.getStatus() != -1) {
			hql.append(" and s.status=:status");
			params.put("status", warningDto.getStatus());
		}

		hql.append(" order by s.createTime desc");

		return (List<Warning>) listForEc(hql.toString(), psm, params);
	}

	public Integer getVersion() {
		User user = GlobalSysInfo.getCurrentUser();

		Map params = new HashMap();
		String hql = " from WarningVersion sv where sv.user=:user ";
		params.put("user", user);
		WarningVersion warningVersion = (WarningVersion) getPersistProxy().getOrmPersistence().findObjectByHQL(hql, params);

		if (warningVersion != null) {
			return warningVersion.getVersion();
		} else {
			// Users without a counter report version 0, so a client sending 0 or more is treated
			// as current.
			return 0;
		}
	}

	@SuppressWarnings("rawtypes")
	public String getMsg() {
		User user = GlobalSysInfo.getCurrentUser();
		Map params = new HashMap();
		//启用且尚未开始，或已过结束时间的提醒数量
		String hql_close = "select count(*) from Warning w where w.createPerson=:user and (w.status=1 and w.startDate>=:nowDate or w.endDate<=:nowDate)";
		params.put("user", user);
		params.put("nowDate", new Date());
		long close_count = (Long)getPersistProxy().getOrmPersistence().findObjectByHQL(hql_close, params);

		//按提醒间隔计算的下次提醒时间落在现在到明天之间的提醒数量
		Map params1 = new HashMap();
		// 1000*60*60*24 is one day in milliseconds, so frequency 2 adds 172,800,000 to timePoint
		// before it is compared with the two dates.
		String hql = "select count(*) from Warning w where w.createPerson=:user and w.status=1 and (w.timePoint+1000*60*60*24*w.frequency)>=:nowDate and (w.timePoint+1000*60*60*24*w.frequency)<=:tomorrowDate";
		params1.put("user", user);
		params1.put("nowDate", new Date());
		// Tomorrow is exactly 24 hours after now, not the next calendar day.
		params1.put("tomorrowDate", new Date(System.currentTimeMillis() + (24 * 60 * 60 * 1000)));
		long open_count = (Long)getPersistProxy().getOrmPersistence().findObjectByHQL(hql, params1);

		// A reminder that meets both conditions is counted in each, e.g. 2 closed plus 3 due gives
		// 5.
		long count = close_count + open_count;

		return "<A href='/jbpm/jbpm/jbpm_taskList.action' onclick='window.location.href=\"/jbpm/jbpm/jbpm_taskList.action\"'><FONT color=#ff0000>1、你有 " + count + " 条最新消息</FONT></A><br><br>";
	}

	public void updateVersion() {
		User user = GlobalSysInfo.getCurrentUser();
		Map<String,Object> param = new HashMap<String, Object>();
		String hql = "from WarningVersion w where w.user=:user";
		param.put("user", user);
		WarningVersion warningVersion = (WarningVersion) getPersistProxy().getOrmPersistence().findObjectByHQL(hql, param);
		// The first change creates the counter at 1; later ones read it, add 1 and merge, so 4
		// becomes 5.
		if(warningVersion==null){
			warningVersion = new WarningVersion();
			warningVersion.setVersion(1);
			warningVersion.setUser(user);
			warningVersion.setModifyTime(new Date());
			getPersistProxy().getOrmPersistence().persist(warningVersion);
		}else{
			int version = warningVersion.getVersion().intValue();
			warningVersion.setVersion(version + 1);
			warningVersion.setModifyTime(new Date());
			getPersistProxy().getOrmPersistence().merge(warningVersion);
		}
	}

	public void updateVersionByUserList(List<String> userList) {
		// A null or empty list does nothing.
		if(userList!=null&&userList.size()>0){
			Map params = new HashMap();
			for(String userId : userList){
				// One params map is reused for every id, replacing userId on each pass.
				params.remove("userId");
				params.put("userId", userId);
				WarningVersion warningVersion = (WarningVersion) getPersistProxy().getOrmPersistence().findObjectByHQL("from WarningVersion w where w.user.userId=:userId", params);
				// Missing counters are created against a new User object that carries only the id.
				if(warningVersion==null){
					warningVersion = new WarningVersion();
					warningVersion.setVersion(1);
					User user = new User();
					user.setUserId(userId);
					warningVersion.setUser(user);
					warningVersion.setModifyTime(new Date());
					getPersistProxy().getOrmPersistence().persist(warningVersion);
				}else{
					int version = warningVersion.getVersion().intValue();
					warningVersion.setVersion(version+1);
					warningVersion.setModifyTime(new Date());
					getPersistProxy().getOrmPersistence().merge(warningVersion);
				}
			}
		}
	}

}
