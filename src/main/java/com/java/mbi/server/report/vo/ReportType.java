/*
 * Names a report category and points to one DataBaseTypeDetail through dataBaseTypeDetailId.
 * getReportTypeListByDataBaseTypeDetail lists only the types whose detail has isAvailable "1",
 * sorted by reportTypeName.
 */
package com.java.mbi.server.report.vo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import com.java.mbi.server.datatype.vo.DataBaseTypeDetail;
import org.hibernate.annotations.GenericGenerator;

/**
 * 报表分类, of the reports of one database configuration.
 */
@Entity
@Table(name = "MBI_REPORT_TYPE")
public class ReportType implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "mbi-id")
	@GenericGenerator(name = "mbi-id", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	private String reportTypeId;
	private String reportTypeName;
	/**
	 * A type with a null detail drops out of that list, because the HQL path through this field
	 * acts as an inner join.
	 */
	@ManyToOne
	@JoinColumn(name = "dataBaseTypeDetailId")
	private DataBaseTypeDetail dataBaseTypeDetail;

	public String getReportTypeId() { return reportTypeId; }
	public void setReportTypeId(String reportTypeId) { this.reportTypeId = reportTypeId; }
	public String getReportTypeName() { return reportTypeName; }
	public void setReportTypeName(String reportTypeName) { this.reportTypeName = reportTypeName; }
	public DataBaseTypeDetail getDataBaseTypeDetail() { return dataBaseTypeDetail; }
	public void setDataBaseTypeDetail(DataBaseTypeDetail dataBaseTypeDetail) { this.dataBaseTypeDetail = dataBaseTypeDetail; }
}
