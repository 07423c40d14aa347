/*
 * Builds and runs DDL for form tables: it creates a table from its column definitions, adds
 * columns, drops tables and recreates views, and leaves existence and data checks to DDLDao.
 * createTable renders a create statement from the columns of relation type 1 or 2 and runs it. It
 * then adds each column of relation type 3 through addColumn, after reading the target form and
 * column again through FormDao and FormColumnDao. The remaining methods pass straight through to
 * DDLDao.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.DDLDao;
import com.java.dynamic.dao.FormColumnDao;
import com.java.dynamic.dao.FormDao;
import com.java.dynamic.dto.ColumnInfoDto;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.service.DDLService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DDLServiceImpl
 * @Description: 执行动态表创建，更新和删除
 */
public class DDLServiceImpl extends DynamicServiceImpl implements DDLService {

	private DDLDao ddlDao;

	private FormDao formDao;

	private FormColumnDao formColumnDao;

	public DDLDao getDdlDao() {
		return ddlDao;
	}

	public void setDdlDao(DDLDao ddlDao) {
		this.ddlDao = ddlDao;
	}

	public FormDao getFormDao() {
		return formDao;
	}

	public void setFormDao(FormDao formDao) {
		this.formDao = formDao;
	}

	public FormColumnDao getFormColumnDao() {
		return formColumnDao;
	}

	public void setFormColumnDao(FormColumnDao formColumnDao) {
		this.formColumnDao = formColumnDao;
	}

	/**
	 * 创建数据库表
	 *
	 * @title: createTable
	 * @param formCode
	 * @param formColumns
	 * @throws SQLException
	 */
	@Override
	public String createTable(String formCode, List<FormColumn> formColumns)
			throws SQLException {
		// A table that already holds rows is left untouched, and the message is returned instead
		// of an exception; only an empty or absent table is rebuilt.
		if (ddlDao.isHaveData(formCode)) {
			return "表中存有数据，不能进行初始化！";
		}
		// Dropping an existing empty table first lets the create statement below run without a
		// name clash.
		if (ddlDao.isExsits(formCode)) {
			ddlDao.dropTable(formCode);
		}

		String createTableStr = "create table " + formCode + "(";
		List<FormColumn> referenceColumns = new ArrayList<FormColumn>();
		for (int i = 0; i < formColumns.size(); i++) {
			FormColumn fc = formColumns.get(i);
			// Relation type 3 columns are collected and then removed from the caller's own list,
			// so the list passed in is shorter after the call.
			if (fc.getRelationType() == 3) {
				referenceColumns.add(fc);
			}
		}
		formColumns.removeAll(referenceColumns);
		int count = formColumns.size();
		for (int i = 0; i < count; i++) {
			FormColumn fc = formColumns.get(i);
			if (fc.getRelationType() == 1 || fc.getRelationType() == 2) {

				String columnCode = fc.getColumnCode();
				int length = fc.getLength();
				String columnType = fc.getColumnType();

				// For example, code id, type varchar, length 32 and primary key 1 give id
				// varchar(32) primary key; a length of 0 leaves out the parentheses.
				String columnStr = columnCode + " " + columnType;
				if (length != 0) {
					columnStr += "(" + length + ")";
				}
				if (fc.getIsPrimaryKey() == 1) {
					columnStr += " primary key";
				}
				createTableStr += columnStr;
				if (i < count - 1) {
					createTableStr += ",";
				}
			}
		}

		createTableStr += ")";

		ddlDao.createTable(createTableStr);

		// Each reference column is added only after the table exists, against the table of the
		// form its referanceForm points to, using copies of the form and column loaded again by
		// id.
		if (referenceColumns != null && referenceColumns.size() > 0) {
			for (int i = 0; i < referenceColumns.size(); i++) {
				FormColumn referenceCol = referenceColumns.get(i);
				addColumn(
						formDao.getFormById(referenceCol.getReferanceForm()
								.getFormId()),
						formColumnDao.getFormColumnById(referenceCol
								.getFormColumnId()));
			}
		}
		return "创建表成功！";
	}

	/**
	 * 删除表
	 *
	 * @title: dropTable
	 * @param formCode
	 */
	@Override
	public void dropTable(String formCode) {
		ddlDao.dropTable(formCode);
	}

	/**
	 * 添加表列
	 *
	 * @title: addColumn
	 * @param form
	 * @param formColumn
	 * @throws SQLException
	 */
	public void addColumn(Form form, FormColumn formColumn)
			throws SQLException {
		// The column is added only when the table exists and has no column of that code, so
		// repeated calls make no further change.
		if (ddlDao.isExsits(form.getTableCode())
				&& !ddlDao.hasColumn(form.getTableCode(),
						formColumn.getColumnCode())) {

			String alterTableStr = "alter table " + form.getTableCode()
					+ " add column " + formColumn.getColumnCode() + " "
					+ formColumn.getColumnType();
			if (formColumn.getLength() != 0) {
				alterTableStr += "(" + formColumn.getLength() + ")";
			}

			ddlDao.executeDDL(alterTableStr);
		}
	}

	/**
	 * 获得创建表的sql
	 *
	 * @title: getCreateTableSql
	 * @param formCode
	 * @param formColumns
	 * @return
	 * @throws SQLException
	 */
	@Override
	public String getCreateTableSql(String formCode,
			List<FormColumn> formColumns) throws SQLException {
		return null;
	}

	/**
	 * 创建视图
	 *
	 * @title: createView
	 * @param sql
	 * @param viewName
	 * @throws SQLException
	 */
	@Override
	public void createView(String sql, String viewName) throws SQLException {
		// Any existing object under viewName is dropped as a view before the statement in sql
		// runs, so that statement can create it afresh.
		if (ddlDao.isExsits(viewName)) {
			ddlDao.dropView(viewName);
		}
		ddlDao.executeDDL(sql);
	}

	/**
	 * 表是否存在
	 *
	 * @title: isExsits
	 * @param formCode
	 * @return
	 * @throws SQLException
	 */
	@Override
	public boolean isExsits(String formCode) throws SQLException {
		return ddlDao.isExsits(formCode);

	}

	/**
	 * 表中是否包含数据
	 *
	 * @title: isHaveData
	 * @param formCode
	 * @return
	 * @throws SQLException
	 */
	@Override
	public boolean isHaveData(String formCode) throws SQLException {
		return ddlDao.isHaveData(formCode);

	}

	/**
	 * 根据sql获得表列
	 *
	 * @title: getSQLQueryColumnList
	 * @param sql
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<ColumnInfoDto> getSQLQueryColumnList(String sql)
			throws Exception {

		return ddlDao.getSQLQueryColumnList(sql);
	}

}
