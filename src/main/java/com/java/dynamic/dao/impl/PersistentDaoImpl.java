/*
 * Reads and writes rows of user-defined tables whose layout is described by Form and FormColumn
 * metadata, building SQL text at run time and running it through the inherited JdbcTemplate. Each
 * table-based method first checks the table code with the DDLDao existence check, and the ones
 * that take a constraint column check its name with isColumnName before it goes into the SQL
 * string. Search filters arrive as a map from query-condition id to string arrays, and
 * processParameters turns each entry into an "and" clause with a bound value. The four
 * collaborating DAOs are injected through setters and must be set before any data method runs.
 * Single-table reads return maps keyed by column code, with datetime columns converted to
 * formatted strings.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.DDLDao;
import com.java.dynamic.dao.FormColumnDao;
import com.java.dynamic.dao.FormDao;
import com.java.dynamic.dao.PersistentDao;
import com.java.dynamic.dao.QueryConditionDao;
import com.java.dynamic.exception.PersistentException;
import com.java.dynamic.mapping.rowmapper.DataMapRowMapper;
import com.java.dynamic.mapping.rowmapper.SQLDataMapRowMapper;
import com.java.dynamic.mapping.rowmapper.TreeArrayRowMapper;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.QueryCondition;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.jdbc.core.RowMapper;

public class PersistentDaoImpl extends DynamicDaoImpl implements PersistentDao {

	/**
	 * Supplies the primary-key column and the full column list of a form.
	 */
	private FormDao formDao;
	/**
	 * Resolves the query-condition ids used as filter keys in processParameters.
	 */
	private QueryConditionDao queryConditionDao;
	/**
	 * Resolves the form column a query condition points at, giving the column name for the filter
	 * clause.
	 */
	private FormColumnDao formColumnDao;
	/**
	 * Used only for the table existence check done before any SQL is built.
	 */
	private DDLDao ddlDao;
	
	public FormDao getFormDao() {
		return formDao;
	}

	public void setFormDao(FormDao formDao) {
		this.formDao = formDao;
	}

	public QueryConditionDao getQueryConditionDao() {
		return queryConditionDao;
	}

	public void setQueryConditionDao(QueryConditionDao queryConditionDao) {
		this.queryConditionDao = queryConditionDao;
	}

	public FormColumnDao getFormColumnDao() {
		return formColumnDao;
	}

	public void setFormColumnDao(FormColumnDao formColumnDao) {
		this.formColumnDao = formColumnDao;
	}

	public DDLDao getDdlDao() {
		return ddlDao;
	}

	public void setDdlDao(DDLDao ddlDao) {
		this.ddlDao = ddlDao;
	}

	/**
	 * Builds "insert into T(c1,c2) values(?,?)" with one placeholder per column, in list order.
	 * For example, columns a and b give "insert into T(a,b) values(?,?)". The values list must
	 * have the same size and order as formColumns, because it is bound by position.
	 */
	public void saveData(Form form, List<FormColumn> formColumns, List<Object> values) throws Exception {
		String tableCode = form.getTableCode();
		// A null or unknown table code raises PersistentException before any SQL is built.
		if (tableCode == null || !ddlDao.isExsits(tableCode))
			throw new PersistentException("没有找到表:" + tableCode);
		String sql = "insert into " + form.getTableCode() + "(";
		int count = formColumns.size();
		FormColumn formColumn = null;
		for (int i = 0; i < count; i++) {
			formColumn = formColumns.get(i);
			sql += formColumn.getColumnCode();
			// A comma follows every column except the last one.
			if (i != count - 1)
				sql += ",";
		}
		sql += ") values(";
		for (int i = 0; i < count; i++) {
			sql += '?';
			if (i != count - 1)
				sql += ",";
		}
		sql += ")";
		getJdbcTemplate().update(sql, values.toArray());
	}

	/**
	 * With a null or empty id there is no where clause and args stays null, so the whole table is
	 * read and only its first row is returned. Otherwise the row is matched on the form's
	 * primary-key column. An empty result gives a new empty map, never null.
	 */
	public Map<String, Object> getData(Form form, String id) throws SQLException {
		String tableCode = form.getTableCode();
		if (tableCode == null || !ddlDao.isExsits(tableCode))
			throw new PersistentException("没有找到表:" + tableCode);
		String sql = "select * from " + form.getTableCode();
		Object[] args = null;
		if (id == null || "".equals(id)) {
		} else {
			sql += " where ";
			FormColumn primayKey = formDao.getPrimaryKey(form);
			sql += primayKey.getColumnCode() + " = ? ";
			args = new Object[] { id };
		}
		// The column list is loaded once, outside the mapper, and the anonymous mapper captures
		// it. It must be final for that capture to compile.
		final List<FormColumn> formColumns = formDao.getFormColumnByFormId(form.getFormId());
		List<Map<String, Object>> list = getJdbcTemplate().query(sql, args,
				new RowMapper() {

					public Object mapRow(ResultSet resultSet, int arg1)
							throws SQLException {
						Map<String, Object> map = new HashMap<String, Object>();
						int count = formColumns.size();
						FormColumn formColumn = null;
						for (int i = 0; i < count; i++) {
							formColumn = formColumns.get(i);
							// Columns with relation type 3 are left out of the map entirely, so
							// they are absent rather than null.
							if ((formColumn.getRelationType() != 3)) {
								// Datetime columns are read as timestamps and formatted with the
								// column's own pattern, or with yyyy-MM-dd HH:mm:ss when none is
								// set. If SimpleDateFormat rejects the pattern, the default
								// pattern is used instead. A null timestamp is stored as a null
								// value under the column key.
								if ("datetime".equals(formColumn.getColumnType())) {
									java.util.Date cDatetime = resultSet.getTimestamp(formColumn.getColumnCode());
									String value = null;
									if (cDatetime != null) {
										String format = "yyyy-MM-dd HH:mm:ss";
										if (formColumn.getFormat() != null
												&& !"".equals(formColumn.getFormat())) {
											format = formColumn.getFormat();
										}
										try {
											value = new SimpleDateFormat(format).format(cDatetime);
										} catch (Exception e) {
											value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cDatetime);
										}
									}
									map.put(formColumn.getColumnCode(), value);
								} else {
									map.put(formColumn.getColumnCode(), resultSet.getObject(formColumn.getColumnCode()));
								}
							}
						}
						return map;
					}

				});
		if (list == null || list.isEmpty()) {
			return new HashMap<String, Object>();
		} else {
			return list.get(0);
		}
	}

	/**
	 * The SET list holds every column whose isPrimaryKey is 0, and the primary-key column goes
	 * into the WHERE clause. So values must list the non-key values in SET order, followed by the
	 * key value.
	 */
	public void updateData(Form form, List<FormColumn> formColumns, List<Object> values) throws Exception {
		String tableCode = form.getTableCode();
		if (tableCode == null || !ddlDao.isExsits(tableCode))
			throw new PersistentException("没有找到表:" + tableCode);
		String sql = "update " + form.getTableCode() + " set ";
		int count = formColumns.size();
		FormColumn formColumn = null;
		// Stays empty if no column is marked as the primary key. If several are marked, the last
		// one wins.
		String keyColumnCode = "";
		for (int i = 0; i < count; i++) {
			formColumn = formColumns.get(i);
			if (formColumn.getIsPrimaryKey() == 0) {
				sql += formColumn.getColumnCode() + " =? ";
				if (i != count - 2) {
					sql += ",";
				}
			} else {
				keyColumnCode = formColumn.getColumnCode();
			}
		}
		sql += " where " + keyColumnCode + " =? ";
		getJdbcTemplate().update(sql, values.toArray());
	}

	/**
	 * Works like the single-row lookup but returns every matching row. It filters on
	 * constraintColumn when one is given, and on the form's primary key otherwise.
	 */
	public List<Map<String, Object>> getData(Form form, String constraintColumn,
			String id) throws Exception {
		String tableCode = form.getTableCode();
		if (tableCode == null || !ddlDao.isExsits(tableCode))
			throw new PersistentException("没有找到表:" + tableCode);
		// A null constraint column is allowed and means the primary key is used. A non-null one
		// must pass isColumnName.
		if (constraintColumn != null && !isColumnName(constraintColumn))
			throw new PersistentException("没有找到列:" + constraintColumn);
		String sql = "select * from " + form.getTableCode();
		if (id == null || "".equals(id)) {
		} else {
			sql += " where ";
			if (constraintColumn != null) {
				sql += constraintColumn + " = ? ";
			} else {
				FormColumn primayKey = formDao.getPrimaryKey(form);
				sql += primayKey.getColumnCode() + " = ? ";
			}
		}
		final List<FormColumn> formColumns = formDao.getFormColumnByFormId(form.getFormId());
		// The arguments are null exactly when no where clause was added, so the placeholder count
		// always matches.
		List<Map<String, Object>> list = getJdbcTemplate().query(sql, (id == null || "".equals(id)) ? null : new Object[] { id },
				new RowMapper() {

					public Object mapRow(ResultSet resultSet, int arg1)
							throws SQLException {
						Map<String, Object> map = new HashMap<String, Object>();
						int count = formColumns.size();
						FormColumn formColumn = null;
						for (int i = 0; i < count; i++) {
							formColumn = formColumns.get(i);
							if ((formColumn.getRelationType() != 3)) {
								if ("datetime".equals(formColumn.getColumnType())) {
									java.util.Date cDatetime = resultSet.getTimestamp(formColumn.getColumnCode());
									String value = null;
									if (cDatetime != null) {
										String format = "yyyy-MM-dd HH:mm:ss";
										if (formColumn.getFormat() != null
												&& !"".equals(formColumn.getFormat())) {
											format = formColumn.getFormat();
										}
										try {
											value = new SimpleDateFormat(format).format(cDatetime);
										} catch (Exception e) {
											value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cDatetime);
										}
									}
									map.put(formColumn.getColumnCode(), value);
								} else {
									map.put(formColumn.getColumnCode(), resultSet.getObject(formColumn.getColumnCode()));
								}
							}
						}
						return map;
					}

				});
		return list;
	}

	/**
	 * startRow is an offset and pageSize a row count for "limit ?,?". For example, startRow 20 and
	 * pageSize 10 return the 21st to 30th matching rows. An unknown table raises
	 * IllegalArgumentException here, not PersistentException.
	 */
	public List<Map<String, Object>> getDataPageList(int startRow, int pageSize, String tableCode,
			Map<String, Object> parameters) throws SQLException {
		if (tableCode == null || !ddlDao.isExsits(tableCode))
			throw new IllegalArgumentException("没有找到表:" + tableCode);
		RowMapper rowMapper = new DataMapRowMapper();
		// "where 1=1" lets every filter clause start with " and " whether or not it is the first.
		String sql = "select * from " + tableCode + " where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		sql = this.processParameters(parameters, sql, params);
		sql += " limit ?,? ";
		params.add(startRow);
		params.add(pageSize);
		List<Map<String, Object>> list = getJdbcTemplate().query(
				sql, params.toArray(), rowMapper);
		return list;
	}

	/**
	 * Applies the same filters as getDataPageList without the limit, so the total agrees with the
	 * pages.
	 */
	public int getDataTotalRows(String tableCode, Map<String, Object> parameters) throws SQLException {
		if (tableCode == null || !ddlDao.isExsits(tableCode))
			throw new IllegalArgumentException("没有找到表:" + tableCode);
		String sql = "select count(*) from " + tableCode + " where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		sql = this.processParameters(parameters, sql, params);
		return getJdbcTemplate().queryForInt(sql, params.toArray());
	}
	
	/**
	 * Appends one clause per usable filter entry to sql and adds its value to params in the same
	 * step, keeping placeholders and values in order. Each map value must be a String[] or the
	 * cast fails, and only its first element is used. Entries that are null, empty, have an empty
	 * first string, or whose condition or column can't be found are skipped silently. For example,
	 * an entry with operator "like" on column name and value "abc" appends " and name  like ? "
	 * and binds "%abc%".
	 */
	private String processParameters(Map<String, Object> parameters, String sql, List<Object> params){
		if(parameters != null && !parameters.isEmpty()){
			Set<String> it = parameters.keySet();
			for(String id: it){
				String[] values = (String[])parameters.get(id);
				if(values != null && values.length > 0){
					if(values == null || values.length <= 0 || "".equals(values[0])){
					}else{
						QueryCondition qc = queryConditionDao.getQueryConditionById(id);
						if(qc != null){
							FormColumn fc = formColumnDao.getFormColumnById(qc.getFormColumn().getFormColumnId());
							if(fc != null){
								String columnCode = fc.getColumnCode();
								// The condition's operator text is placed as stored between the
								// column and the placeholder.
								sql += " and "+columnCode+"  " + qc.getCondition() + " ? " ;
								if("like".equals(qc.getCondition())){
									params.add("%"+values[0]+"%");
								}else{
									params.add(values[0]);
								}
							}
						}
					}
				}
			}
		}
		return sql;
	}

	/**
	 * The constraint column is required: null or an invalid name raises PersistentException. Every
	 * row whose column equals id is deleted.
	 */
	public void delete(String tableCode, String constraintColumn, String id)
			throws SQLException {
		if (tableCode == null || !ddlDao.isExsits(tableCode))
			throw new PersistentException("没有找到表:" + tableCode);
		if (!isColumnName(constraintColumn))
			throw new PersistentException("没有找到列:" + constraintColumn);
		String sql = "delete from " + tableCode + " where " + constraintColumn + " = ?";
		getJdbcTemplate().update(sql, new String[]{id});
	}

	/**
	 * Returns true only for a non-empty name made of letters, digits and underscores. For example,
	 * "user_id" passes and "a b" fails. Character.isLetterOrDigit also accepts non-ASCII letters.
	 */
	private static boolean isColumnName(String name) {
		if (name == null || name.length() == 0)
			return false;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_')
				return false;
		}
		return true;
	}

	/**
	 * Runs the given SQL unchanged with the given bound parameters, and TreeArrayRowMapper turns
	 * each row into a list element.
	 */
	public List<String[]> getData(String sql, String[] params) {
		RowMapper rowMapper = new TreeArrayRowMapper();
		return getJdbcTemplate().query(sql, params, rowMapper);
	}

	/**
	 * Appends "limit ?,?" and adds startRow and pageSize to the caller's params list. That list
	 * must be mutable, and after this call it holds two extra values. Use a fresh list for
	 * getSQLDataTotalRows or call it first.
	 */
	public List<Map<String, Object>> getSQLDataPageList(int startRow, int pageSize, String sql, List params) {
		RowMapper rowMapper = new SQLDataMapRowMapper();
		sql += " limit ?,? ";
		params.add(startRow);
		params.add(pageSize);
		List<Map<String, Object>> list = getJdbcTemplate().query(
				sql, params.toArray(), rowMapper);
		return list;
	}
	
	public int getSQLDataTotalRows(String sql, List parameters) {
		return getJdbcTemplate().queryForInt(sql, parameters.toArray());
	}
	
	/**
	 * Applies the same filters as the paged query but with no limit, so it returns every matching
	 * row.
	 */
	public List<Map<String, Object>> getListData(String tableCode, Map<String, Object> parameters) throws SQLException {
		if (tableCode == null || !ddlDao.isExsits(tableCode))
			throw new IllegalArgumentException("没有找到表:" + tableCode);
		RowMapper rowMapper = new DataMapRowMapper();
		String sql = "select * from " + tableCode + " where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		sql = this.processParameters(parameters, sql, params);
		List<Map<String, Object>> list = getJdbcTemplate().query(
				sql, params.toArray(), rowMapper);
		return list;
	}
}
