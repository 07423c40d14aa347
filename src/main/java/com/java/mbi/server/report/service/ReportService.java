package com.java.mbi.server.report.service;

import com.java.mbi.server.report.vo.Report;
import com.java.mbi.server.report.vo.ReportType;

import java.util.List;

/**
 * Reports and their types for the mobile client; report SQL runs on the enabled database
 * configuration (the DataBaseTypeDetail whose isAvailable is "1").
 */
public interface ReportService {

	/** The report of report.reportId when it is set, else the reports of report.reportType. */
	List<Report> getReportListByType(Report report);

	/** The report types of the enabled database configuration. */
	List<ReportType> getReportTypeListByDataBaseTypeDetail();

	/** Runs the query on the enabled database configuration; each row's column values in order. */
	List<Object[]> executeQuery(String sql);

	/** The code of the column whose name (ColumnInfo.columnName) is given; null when none has it. */
	String getColumnCodeByName(String columnName);

	/** The dimension and measure columns of the query's rows: [dim value, kpi value] per row. */
	List<Object[]> executeQueryByDimKpi(String sql, String dimCode, String kpiCode);
}
