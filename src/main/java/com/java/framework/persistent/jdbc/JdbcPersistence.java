package com.java.framework.persistent.jdbc;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Plain SQL statements on the application's data source.
 */
public class JdbcPersistence {
	private JdbcTemplate jdbcTemplate;

	public void setDataSource(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	/** Runs a delete statement with positional parameters; gives the number of rows removed. */
	public int delete(String sql, Object[] args) {
		return jdbcTemplate.update(sql, args);
	}
}
