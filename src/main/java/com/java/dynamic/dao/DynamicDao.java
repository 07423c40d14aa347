/*
 * Base for every DAO interface here, exposing a JDBC Connection.
 */
package com.java.dynamic.dao;

import java.sql.Connection;
import java.sql.SQLException;

public interface DynamicDao {

	Connection getConnection() throws SQLException;
}
