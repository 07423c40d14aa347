/*
 * Stores, lists, updates and deletes log entries through ServiceImpl's generic add, get, edit,
 * delete and listForEc methods, returning a fixed message for each change. Entries saved from a
 * form get logType 0, while the four-argument addLogEntity keeps the caller's type. Both add
 * methods stamp operateDate with the current time.
 */
package com.java.dmp.log.service.impl;

import com.java.dmp.log.service.LogEntityService;
import com.java.dmp.log.vo.LogEntity;
import com.java.dmp.utils.StringDateUtil;
import com.java.ec.common.PageSortModel;
import com.java.platform.user.service.ServiceImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogEntityServiceImpl extends ServiceImpl implements LogEntityService{

	@Override
	public String addLogEntity(LogEntity logEntity) {
		logEntity.setLogType(0);
		logEntity.setOperateDate(new Date());
		super.add(logEntity);
		return "新增成功！";
	}

	@Override
	public String deleteLogEntity(String[] id) {
		// id must not be null; each id is loaded and then deleted in turn.
		for (int i = 0; i < id.length; i++) {
			LogEntity logEntity = super.get(id[i], LogEntity.class);
			super.delete(logEntity);
		}
		return "删除成功！";
	}

	@Override
	public LogEntity getLogEntityById(String logEntity) {
		return super.get(logEntity, LogEntity.class);
	}

	@Override
	public List<LogEntity> getLogEntityList(PageSortModel psm, LogEntity logEntity) {
		Map<String, Object> map = new HashMap<String, Object>();
		// 1=1 lets each optional filter start with AND. With logType 2 and start 1 the query
		// becomes FROM LogEntity d WHERE 1=1 AND d.logType =:logType AND d.start =:start ORDER BY
		// d.operateDate DESC.
		StringBuilder hql = new StringBuilder("FROM LogEntity d WHERE 1=1 ");
		if (logEntity != null) {
			if (logEntity.getLogType() != null) {
				map.put("logType", logEntity.getLogType());
				hql.append(" AND d.logType =:logType");
			}
			if (logEntity.getStart() != null) {
				map.put("start", logEntity.getStart());
				hql.append(" AND d.start =:start");
			}
			// A blank date string is ignored. Otherwise entries match from the start bound given
			// by StringDateUtil, inclusive, up to its end bound, exclusive.
			if (logEntity.getOperateDateStr() != null && !"".equals(logEntity.getOperateDateStr().trim())) {
				map.put("startDate", StringDateUtil.formatStringToStartDate(logEntity.getOperateDateStr()));
				map.put("endDate", StringDateUtil.formatStringToEndDate(logEntity.getOperateDateStr()));
				hql.append(" AND (d.operateDate>= :startDate AND d.operateDate < :endDate) ");
			}
		}
		hql.append(" ORDER BY  d.operateDate DESC");
		return (List<LogEntity>) super.listForEc(String.valueOf(hql), psm, map);
	}

	@Override
	public String updateLogEntity(LogEntity logEntity) {
		// Only start, message and remarks are copied from the form. logType is reset to 0 and
		// operateDate keeps its stored value.
		LogEntity l = super.get(logEntity.getId(), LogEntity.class);
		l.setLogType(0);
		l.setStart(logEntity.getStart());
		l.setMessage(logEntity.getMessage());
		l.setRemarks(logEntity.getRemarks());
		super.edit(l);
		return "保存成功！";
	}

	@Override
	public String addLogEntity(int logType, int start, String message, String remarks) {
		LogEntity logEntity = new LogEntity();
		logEntity.setLogType(logType);
		logEntity.setStart(start);
		logEntity.setMessage(message);
		logEntity.setRemarks(remarks);
		logEntity.setOperateDate(new Date());
		super.add(logEntity);
		return "新增成功！";
	}

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel arg0, Object arg1, Map<String, ?> arg2) {
		return null;
	}


}
