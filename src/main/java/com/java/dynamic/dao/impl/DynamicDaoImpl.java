package com.java.dynamic.dao.impl;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

import com.java.dynamic.dao.DynamicDao;

/**
 * Base of the dynamic DAOs: holds the DataSource and its JdbcTemplate. getConnection gives a plain
 * connection of the DataSource, which the caller closes itself.
 */
public class DynamicDaoImpl implements DynamicDao {

	private DataSource dataSource;

	private JdbcTemplate jdbcTemplate;

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

	@Override
	public Connection getConnection() throws SQLException {
		return dataSource.getConnection();
	}
}
