/*
 * Serves mobile report requests as "json" results. Each method reads the report ID parameter and
 * looks the report up through ReportService.getReportListByType, and a match counts only when
 * exactly one report comes back. For detail and dimension/KPI data, the method runs the report's
 * stored SQL and reshapes the rows into maps. A missing parameter or any exception makes a method
 * return null instead of a result name, and errors are only printed to standard output.
 */
package com.java.mbi.mobilesupport.reportdetail.action;

import com.java.mbi.server.report.service.ReportService;
import com.java.mbi.server.report.vo.Report;
import com.java.platform.core.Action;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/**
 * <p>
 * FileName: ReportDetailAction.java
 * </p>
 * 获取报表详情Action
 */
public class ReportDetailAction extends Action {

	private static final long serialVersionUID = 8261357961421597088L;

	private ReportService reportService;

	public ReportService getReportService() {
		return reportService;
	}

	public void setReportService(ReportService reportService) {
		this.reportService = reportService;
	}

	/**
	 * Outputs TITLE, only when a single report matched, and DATA, a list with one single-entry map
	 * per result row.
	 */
	public String getReportDetail() {
		HttpServletRequest request = null;
		HttpServletResponse response = null;
		try {
			request = ServletActionContext.getRequest();
			response = ServletActionContext.getResponse();
			response.setContentType("text/html;charset=UTF-8");
			String reportId = request.getParameter("ID");
			if (reportId == null || "".equals(reportId)) {
				return null;
			}
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			String sqlStr = "";
			Report r = new Report();
			r.setReportId(reportId);
			List<Report> list = reportService.getReportListByType(r);
			// With zero or several matches, sqlStr stays the empty string and is still passed to
			// executeQuery below.
			if (list != null && list.size() == 1) {
				Report report = list.get(0);
				sqlStr = report.getSqlStr();
				map.put("TITLE", report.getReportName());
			}
			List<Map<String, String>> beans = new ArrayList<Map<String, String>>();
			List<Object[]> dataList = reportService.executeQuery(sqlStr);
			if (dataList != null && dataList.size() > 0) {
				for (int i = 0; i < dataList.size(); i++) {
					Map<String, String> bean = new LinkedHashMap<String, String>();
					Object[] values = dataList.get(i);
					String temp = "";
					if (values != null && values.length > 0) {
						StringBuilder sb = new StringBuilder();
						for (int j = 0; j < values.length; j++) {
							sb.append(values[j]).append(",");
						}
						// Joins the row's values with commas and drops the trailing comma.
						// append(Object) writes null as "null", so the row ["A", 3, null] becomes
						// "A,3,null".
						temp = sb.substring(0, sb.length() - 1);
					}
					// The key carries the row index, so row 0 gives {"DATA0": ...} and row 1 gives
					// {"DATA1": ...}. A null or empty row gives an empty string.
					bean.put("DATA" + i, temp);
					beans.add(bean);
				}
			}
			map.put("DATA", beans);
			setOutData(map);
		} catch (Exception e) {
			System.out.println("获取报表详情错误：" + e.getMessage());
			return null;
		}

		return "json";
	}
	
	/**
	 * Returns null without output when ID is missing or empty; otherwise it sets the title map as
	 * output and returns "json".
	 */
	public String getReportTitle() {
		HttpServletRequest request = null;
		HttpServletResponse response = null;
		try {
			request = ServletActionContext.getRequest();
			response = ServletActionContext.getResponse();
			response.setContentType("text/html;charset=UTF-8");
			String reportId = request.getParameter("ID");
			if (reportId == null || "".equals(reportId)) {
				return null;
			}
			Map<String, String> title = new LinkedHashMap<String, String>();
			Report r = new Report();
			r.setReportId(reportId);
			List<Report> list = reportService.getReportListByType(r);
			if (list != null && list.size() == 1) {
				Report report = list.get(0);
			}
			setOutData(title);
		} catch (Exception e) {
			System.out.println("获取报表详情错误：" + e.getMessage());
			return null;
		}

		return "json";
	}
	
	/**
	 * Needs non-empty ID, DIM and KPI parameters. DIM and KPI are column names that ReportService
	 * maps to column codes, and executeQueryByDimKpi uses those codes with the report's SQL.
	 */
	public String getReportDataListByDimKpi() {
		HttpServletRequest request = null;
		HttpServletResponse response = null;
		try {
			request = ServletActionContext.getRequest();
			response = ServletActionContext.getResponse();
			response.setContentType("text/html;charset=UTF-8");
			String reportId = request.getParameter("ID");
			String dimName = request.getParameter("DIM");
			String kpiName = request.getParameter("KPI");
			if (reportId == null || "".equals(reportId) || dimName == null || "".equals(dimName) || kpiName == null || "".equals(kpiName)) {
				return null;
			}
			String sqlStr = "";
			String dimColumnCode = reportService.getColumnCodeByName(dimName);
			String kpiColumnCode = reportService.getColumnCodeByName(kpiName);
			Report r = new Report();
			r.setReportId(reportId);
			List<Report> list = reportService.getReportListByType(r);
			if (list != null && list.size() == 1) {
				Report report = list.get(0);
				sqlStr = report.getSqlStr();
			}
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			List<Object[]> dataList = reportService.executeQueryByDimKpi(sqlStr, dimColumnCode, kpiColumnCode);
			if (dataList != null && dataList.size() > 0) {
				for (int i = 0; i < dataList.size(); i++) {
					Object[] temp = dataList.get(i);
					if (temp != null && temp.length > 0) {
						// Each row's first value, cast to String, becomes the key and its second
						// value the value. LinkedHashMap keeps row order, and a repeated key keeps
						// its first position but takes the later value.
						map.put((String) temp[0], temp[1]);
					}
				}
			}
			setOutData(map);
		} catch (Exception e) {
			System.out.println("获取报表详情错误：" + e.getMessage());
			return null;
		}

		return "json";
	}

}
