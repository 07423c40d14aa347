/*
 * Struts2 action for the operation log. Struts fills operateLog and the start_date and end_date
 * strings through their setters. list then asks the ISysLog service, injected through setSysLog,
 * for one page of matching entries, and exportExcel asks it for an Excel export. Both turn the
 * date strings into SQL dates under the keys start_date and end_date, and both pass them along
 * with operateLog. The service's result goes to the view through setOutData, and the returned
 * string selects the result to render.
 */
package com.java.platform.syslog.action;

import com.java.ec.common.PageSortModel;
import com.java.framework.core.exception.FrameworkException;
import com.java.framework.util.DateUtil;
import com.java.platform.core.Action;
import com.java.platform.syslog.service.invoke.ISysLog;
import com.java.platform.syslog.vo.OperateLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

public class SysLogAction extends Action{
	private OperateLog operateLog;
	private ISysLog sysLog;
	private String start_date;
	private String end_date;
	
	public ISysLog getSysLog() {
		return sysLog;
	}
	public void setSysLog(ISysLog sysLog) {
		this.sysLog = sysLog;
	}
	
	public String list(){
		String defaultSortField="sysLogId";
		HttpServletRequest request=ServletActionContext.getRequest();
		// PageSortModel reads paging and sorting from the request, with sysLogId given as the
		// default sort field.
		PageSortModel psm=new PageSortModel(request,defaultSortField);
		Map paramMap = new HashMap();
		paramMap.put("start_date", DateUtil.getSQLDate(DateUtil.strToDate(start_date)));
		paramMap.put("end_date", DateUtil.getSQLDate(DateUtil.strToDate(end_date)));
		this.setOutData(sysLog.findPageByCriteria(psm,operateLog,paramMap));
		return "syslog_success";
	}
	
	public String exportExcel() throws FrameworkException, IOException{
		// Builds the same date filter as list but passes no PageSortModel, so the export is not
		// limited to one page.
		Map paramMap = new HashMap();
		paramMap.put("start_date", DateUtil.getSQLDate(DateUtil.strToDate(start_date)));
		paramMap.put("end_date", DateUtil.getSQLDate(DateUtil.strToDate(end_date)));
		this.setOutData(sysLog.exportExcel(operateLog,paramMap));
		return "export";
	}

	
	public OperateLog getOperateLog() {
		return operateLog;
	}
	public void setOperateLog(OperateLog operateLog) {
		this.operateLog = operateLog;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	
	
	
}
