/*
 * Serves reports by running HQL through the inherited persistProxy for metadata and plain JDBC for
 * report data. executeQuery finds the enabled DataBaseTypeDetail and connects using its address,
 * user and password plus its type's driver. It copies every row into an Object[] and closes the
 * connection in finally. executeQueryByDimKpi wraps a report's SQL as a subquery and hands it to
 * executeQuery, so it shares that method's connection handling and errors.
 */
package com.java.mbi.server.report.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.datatype.vo.DataBaseTypeDetail;
import com.java.mbi.server.metadata.vo.ColumnInfo;
import com.java.mbi.server.report.service.ReportService;
import com.java.mbi.server.report.vo.Report;
import com.java.mbi.server.report.vo.ReportType;
import com.java.mbi.server.utils.JdbcUtils;
import com.java.platform.user.service.ServiceImpl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportServiceImpl extends ServiceImpl implements ReportService {

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel psm, Object criteria, Map<String, ?> map) {
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<Report> getReportListByType(Report report) {
		// A set reportId wins: the result then holds at most one report and the type is ignored.
		// Otherwise, the reports of the given type come back sorted by name.
		if (report.getReportId() != null) {
			return persistProxy.getOrmPersistence().findByHQLQuery("from Report r where r.reportId = ?", new Object[] { report.getReportId() });
		}
		return persistProxy.getOrmPersistence().findByHQLQuery("from Report r where r.reportType = ? order by r.reportName", new Object[] { report.getReportType() });
	}

	@SuppressWarnings("unchecked")
	public List<ReportType> getReportTypeListByDataBaseTypeDetail() {
		// The path t.dataBaseTypeDetail.isAvailable is an implicit inner join. Types without a
		// detail, or whose detail is not "1", are therefore left out.
		return persistProxy.getOrmPersistence().findByHQLQuery(
				"from ReportType t where t.dataBaseTypeDetail.isAvailable = ? order by t.reportTypeName", new Object[] { "1" });
	}

	public String getColumnCodeByName(String columnName) {
		List<?> columns = persistProxy.getOrmPersistence().findByHQLQuery("from ColumnInfo c where c.columnName = ?", new Object[] { columnName });
		// The HQL has no order by, so when several columns share a label, the database decides
		// which code is returned.
		return columns.isEmpty() ? null : ((ColumnInfo) columns.get(0)).getColumnCode();
	}

	public List<Object[]> executeQueryByDimKpi(String sql, String dimCode, String kpiCode) {
		// For example, dimCode area, kpiCode amount and sql "select * from sales" give "select
		// area, amount from (select * from sales) report_rows". The alias is there because many
		// databases reject an unnamed derived table.
		return executeQuery("select " + dimCode + ", " + kpiCode + " from (" + sql + ") report_rows");
	}

	public List<Object[]> executeQuery(String sql) {
		DataBaseTypeDetail detail = (DataBaseTypeDetail) persistProxy.getOrmPersistence().findObjectByHQL(
				"from DataBaseTypeDetail d where d.isAvailable = ?", new Object[] { "1" });
		// Without an enabled configuration there is nothing to connect to, so the method fails
		// before any JDBC work starts.
		if (detail == null) {
			throw new IllegalStateException("没有启用的数据库配置！");
		}
		JdbcUtils jdbcUtils = new JdbcUtils();
		Connection conn = jdbcUtils.getConnection(detail.getDataBaseType().getDriver(), detail.getConnectionAddress(),
				detail.getConnectionUserName(), detail.getConnectionPassword());
		// A null connection from JdbcUtils becomes an exception that names the configuration.
		if (conn == null) {
			throw new IllegalStateException("数据库配置[" + detail.getDetailName() + "]连接失败！");
		}
		try {
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery(sql);
			// The column count is read once from the result metadata, so every row array has the
			// same width.
			int columns = rs.getMetaData().getColumnCount();
			List<Object[]> rows = new ArrayList<Object[]>();
			while (rs.next()) {
				Object[] row = new Object[columns];
				for (int i = 0; i < columns; i++) {
					// JDBC columns are 1-based, hence i + 1. A 3-column query fills row[0], row[1]
					// and row[2] from columns 1, 2 and 3.
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
			return rows;
		} catch (SQLException e) {
			// An SQL error is rethrown as an unchecked IllegalStateException that carries the
			// driver's message and keeps the cause.
			throw new IllegalStateException("报表查询错误：" + e.getMessage(), e);
		} finally {
			// finally runs on success and on both exception paths, so the connection is released
			// however the method exits.
			jdbcUtils.close(conn);
		}
	}
}
