package com.java.dmp;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import com.java.framework.web.struts.action.FrameworkAction;
import com.java.platform.PlatformTestCase;

/**
 * What the DMP tests share: the README's example schemas dmp_source and dmp_target (made by
 * scripts/dmp-example.sql, run once as root with the mysql client, as the README does) and database
 * configs to schemas of this machine's MariaDB.
 */
public abstract class DmpTestCase<T> extends PlatformTestCase<T> {
	private static boolean exampleLoaded;

	/** The example's login on one of its schemas. */
	protected JdbcTemplate example(String schema) throws Exception {
		if (!exampleLoaded) {
			Process mysql = new ProcessBuilder("mysql", "-uroot", "--default-character-set=utf8")
					.redirectInput(new File("scripts/dmp-example.sql")).redirectErrorStream(true).start();
			assertEquals(0, mysql.waitFor());
			exampleLoaded = true;
		}
		return new JdbcTemplate(new DriverManagerDataSource(url(schema), "dmp", "dmp"));
	}

	/** What the action put out for the json result. */
	protected Object outData() {
		return ((FrameworkAction) action()).getOutData();
	}

	/** The action messages of the action, e.g. "[保存成功！]". */
	protected String messages() {
		return ((FrameworkAction) action()).getActionMessages().toString();
	}

	protected static String url(String schema) {
		return "jdbc:mysql://localhost:3306/" + schema + "?useUnicode=true&characterEncoding=UTF-8&useSSL=false";
	}

	/** A database config (started when isStart is 1) of the seeded MySQL data source; gives its id. */
	protected String newDataBaseConfig(String schema, String user, String password, int isStart) {
		String id = newId();
		jdbc.update("insert into DMP_DATABASE_CONFIG (id, dataName, drive, linkAddress, dataLinkName, dataPsw, isStart, operateDate, dataSourcesId)"
				+ " values (?, ?, 'com.mysql.jdbc.Driver', ?, ?, ?, ?, now(), '700')", id, schema, url(schema), user, password, isStart);
		deleteAfter("delete from DMP_DATABASE_CONFIG where id = ?", id);
		return id;
	}

	protected String newExampleConfig(String schema) throws Exception {
		example(schema);
		return newDataBaseConfig(schema, "dmp", "dmp", 1);
	}
}
