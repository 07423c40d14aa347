/*
 * Builds the mobile report list as a "json" result. For each report type returned by
 * getReportTypeListByDataBaseTypeDetail, it queries that type's reports and maps the type name to
 * a list of {id, name} maps.
 */
package com.java.mbi.mobilesupport.reportlist.action;

import com.java.mbi.server.report.service.ReportService;
import com.java.mbi.server.report.vo.Report;
import com.java.mbi.server.report.vo.ReportType;
import com.java.platform.core.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * FileName: ReportListAction.java
 * </p>
 * 获取报表列表Action
 */
public class ReportListAction extends Action {

	private static final long serialVersionUID = 8260357961411596688L;

	private ReportService reportService;

	public ReportService getReportService() {
		return reportService;
	}

	public void setReportService(ReportService reportService) {
		this.reportService = reportService;
	}

	public String getReportList() {
		Map<String, List<Map<String, String>>> map = new HashMap<String, List<Map<String, String>>>();

		List<ReportType> reportTypeList = reportService.getReportTypeListByDataBaseTypeDetail();
		if (reportTypeList != null && reportTypeList.size() > 0) {
			for (ReportType reportType : reportTypeList) {
				List<Map<String, String>> list = new ArrayList<Map<String, String>>();
				Report r = new Report();
				r.setReportType(reportType);
				List<Report> reportList = reportService.getReportListByType(r);
				if (reportList != null && reportList.size() > 0) {
					for (Report report : reportList) {
						Map<String, String> fMap = new HashMap<String, String>();
						fMap.put("id", report.getReportId());
						fMap.put("name", report.getReportName());
						list.add(fMap);
					}
				}
				// A type with no reports still gets an empty list. Two types with the same name
				// share one key, with the later list replacing the earlier, and HashMap keeps no
				// type order.
				map.put(reportType.getReportTypeName(), list);
			}
		}

		// With no report types, the output is an empty map.
		setOutData(map);
		return "json";
	}
}
