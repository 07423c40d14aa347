/*
 * Stores a named report whose sqlStr executeQuery runs as given against the enabled configuration.
 * The report belongs to a ReportType through reportTypeId, and getReportListByType selects reports
 * either by reportId or by this type.
 */
package com.java.mbi.server.report.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 报表: a query (sqlStr) run on the enabled database configuration.
 */
@Entity
@Table(name = "MBI_REPORT")
public class Report implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "mbi-id")
	@GenericGenerator(name = "mbi-id", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	private String reportId;
	private String reportName;
	/**
	 * The column holds up to 4000 characters of SQL, so longer queries do not fit.
	 */
	@Column(length = 4000)
	private String sqlStr;
	/**
	 * Many reports per type. executeQuery does not consult the type's detail; it always connects
	 * to the enabled configuration.
	 */
	@ManyToOne
	@JoinColumn(name = "reportTypeId")
	private ReportType reportType;

	public String getReportId() { return reportId; }
	public void setReportId(String reportId) { this.reportId = reportId; }
	public String getReportName() { return reportName; }
	public void setReportName(String reportName) { this.reportName = reportName; }
	public String getSqlStr() { return sqlStr; }
	public void setSqlStr(String sqlStr) { this.sqlStr = sqlStr; }
	public ReportType getReportType() { return reportType; }
	public void setReportType(ReportType reportType) { this.reportType = reportType; }
}
