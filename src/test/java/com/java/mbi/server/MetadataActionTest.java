/*
 * Checks metadata synchronisation against the database configuration that is the only one enabled.
 * One test creates a real table, synchronises, then checks that the table and its two columns were
 * read with their types and key flags, and that deleting the table's entry removes its columns.
 * The other breaks the configuration's password and expects the failure as the action's message.
 * Metadata rows the synchronisation adds are found by comparing ids before and after and
 * registered for cleanup.
 */
package com.java.mbi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.java.mbi.MbiTestCase;
import com.java.mbi.server.metadata.action.MetadataAction;
import com.java.mbi.server.metadata.vo.ColumnInfo;
import com.java.mbi.server.metadata.vo.TableInfo;

public class MetadataActionTest extends MbiTestCase<MetadataAction> {

	@Test
	@SuppressWarnings("unchecked")
	public void synchronisationReadsTheTablesOfTheEnabledDatabase() throws Exception {
		// Ten hex characters of a new id keep the table name short and unique: 9 for the prefix
		// plus 10 gives 19 characters.
		String table = "mbi_sync_" + newId().substring(0, 10);
		jdbc.execute("create table " + table + " (code varchar(10) not null, title varchar(20), primary key (code))");
		// Registered first, the drop runs last, after the metadata rows describing the table are
		// deleted.
		deleteAfter("drop table " + table);
		// The ids present before synchronising; any id not in this list afterwards was added by
		// the run and is cleaned below.
		List<String> before = jdbc.queryForList("select tableInfoId from MBI_TABLE_INFO", String.class);
		enableOnly(newDetail());

		// Synchronisation takes no parameters and reads from whichever configuration is enabled.
		assertEquals("tableInfoPageList_action", call("/mbi/metadata/executeSynchronization.action"));
		for (String id : jdbc.queryForList("select tableInfoId from MBI_TABLE_INFO", String.class)) {
			if (!before.contains(id)) {
				deleteAfter("delete from MBI_TABLE_INFO where tableInfoId = ?", id);
				deleteAfter("delete from MBI_COLUMN_INFO where tableInfoId = ?", id);
			}
		}
		// a table already described (the seed's sys_role) is left as it is and named in the message
		assertTrue(message(), message().contains("<sys_role>") && message().endsWith("未增加成功，原因是系统中已经存在 !"));

		call("/mbi/metadata/getTableInfoPageList.action", "tableInfo.tableCode", table);
		List<TableInfo> tables = (List<TableInfo>) requestValue("list");
		assertEquals(1, tables.size());
		// The table was created with two columns, code and title.
		assertEquals(2, tables.get(0).getColumnInfoSet().size());
		call("/mbi/metadata/getTableColumnByTableIdPageList.action", "columnInfo.tableInfo.tableInfoId", tables.get(0).getTableInfoId(),
				"columnInfo.columnCode", "code");
		ColumnInfo code = ((List<ColumnInfo>) requestValue("list")).get(0);
		// code is varchar(10) not null and the primary key, so it reads type VARCHAR, size 10,
		// isNull 0 and isPk 1.
		assertEquals("VARCHAR 10 0 1", code.getColumnType() + " " + code.getSizeNum() + " " + code.getIsNull() + " " + code.getIsPk());

		// deleting a table deletes its columns
		call("/mbi/metadata/deleteTableInfoById.action", "tableInfo.tableInfoId", tables.get(0).getTableInfoId());
		// Counted with SQL after the delete action, so it checks the column rows are gone from the
		// database.
		assertEquals(0, jdbc.queryForInt("select count(*) from MBI_COLUMN_INFO where tableInfoId = ?", tables.get(0).getTableInfoId()));
	}

	@Test
	public void aFailedConnectionEndsInTheMessage() throws Exception {
		String detailId = newDetail();
		// A wrong password makes the connection to this configuration fail.
		jdbc.update("update MBI_DATABASE_TYPE_DETAIL set connectionPassword = 'wrong' where dataBaseTypeDetailId = ?", detailId);
		enableOnly(detailId);
		// the method's own message, not an error, and it tells of the failure
		assertEquals("tableInfoPageList_action", call("/mbi/metadata/executeSynchronization.action"));
		// The message starts with the synchronisation-failed text.
		assertTrue(message(), message().startsWith("表信息同步失败"));
	}
}
