package com.java.mbi;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

import com.java.platform.PlatformTestCase;
import com.opensymphony.xwork2.ActionSupport;

/** Helpers of the reporting tests. */
public abstract class MbiTestCase<T> extends PlatformTestCase<T> {

	/** The first message the action added. */
	protected String message() {
		return ((ActionSupport) action()).getActionMessages().iterator().next();
	}

	protected String id(String sql, Object... args) {
		return jdbc.queryForObject(sql, String.class, args);
	}

	/** A new database type with a configuration (not enabled) of this program's database; gives its id. */
	protected String newDetail() {
		DriverManagerDataSource ds = (DriverManagerDataSource) applicationContext.getBean("dataSource");
		String typeId = newId(), detailId = newId();
		jdbc.update("insert into MBI_DATABASE_TYPE (dataBaseTypeId, typeName, driver) values (?, ?, ?)", typeId, "type " + typeId,
				"com.mysql.jdbc.Driver");
		jdbc.update("insert into MBI_DATABASE_TYPE_DETAIL (dataBaseTypeDetailId, detailName, isAvailable, connectionUserName,"
				+ " connectionPassword, connectionAddress, dataBaseTypeId) values (?, ?, '0', ?, ?, ?, ?)", detailId, "detail " + detailId,
				ds.getUsername(), ds.getPassword(), ds.getUrl(), typeId);
		deleteAfter("delete from MBI_DATABASE_TYPE where dataBaseTypeId = ?", typeId);
		deleteAfter("delete from MBI_DATABASE_TYPE_DETAIL where dataBaseTypeDetailId = ?", detailId);
		return detailId;
	}

	/** After the test, the configurations enabled now are enabled again, and only they. */
	protected void restoreEnabledAfter() {
		for (String id : jdbc.queryForList("select dataBaseTypeDetailId from MBI_DATABASE_TYPE_DETAIL where isAvailable = '1'", String.class)) {
			deleteAfter("update MBI_DATABASE_TYPE_DETAIL set isAvailable = '1' where dataBaseTypeDetailId = ?", id);
		}
		deleteAfter("update MBI_DATABASE_TYPE_DETAIL set isAvailable = '0'");
	}

	/** Enables only the configuration given, for this test. */
	protected void enableOnly(String detailId) {
		restoreEnabledAfter();
		jdbc.update("update MBI_DATABASE_TYPE_DETAIL set isAvailable = case when dataBaseTypeDetailId = ? then '1' else '0' end", detailId);
	}
}
