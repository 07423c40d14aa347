/*
 * Synchronises the structure of the test database into the metadata screens, then lists the tables
 * and the columns of one table to check that every column of a two-column key is marked as a key
 * column.
 */
package com.java.platform.databaseMetaData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.java.platform.PlatformTestCase;
import com.java.platform.databaseMetaData.vo.DatabasemetadataColumn;
import com.java.platform.databaseMetaData.vo.DatabasemetadataTable;

public class DatabaseMetaDataActionTest extends PlatformTestCase<Object> {

	@Test
	public void synchronizationListsThisDatabasesTablesAndEveryColumnOfTheirKeys() throws Exception {
		// run, unlike call, clears no parameters; the action ends in a redirect to the table list.
		assertEquals("list_action", run("/databaseMetaData/synchronization.action"));
		assertEquals("/databaseMetaData/tableList.action", response.getRedirectedUrl());
		// Clears the request parameters and the Hibernate session before the next run.
		nextRequest();

		request.setParameter("databasemetadataTableList_crd", "1000");
		assertEquals("tableList", run("/databaseMetaData/tableList.action"));
		Map<String, String> tables = new HashMap<String, String>();
		// Tables are mapped by name to their ids, so a table's columns can be asked for by name.
		for (DatabasemetadataTable t : (List<DatabasemetadataTable>) requestValue("databasemetadataTableList")) {
			tables.put(t.getName(), t.getTableId());
		}
		assertTrue(tables.containsKey("t_organ"));
		assertTrue(tables.containsKey("sys_databasemetadata_table"));

		// SYS_DOMAIN_ROLE (ROLE_ID, DOMAIN_ID) has the key (DOMAIN_ID, ROLE_ID): both columns are key columns
		request.setParameter("tableId", tables.get("sys_domain_role"));
		assertEquals("columnList", run("/databaseMetaData/columnList.action"));
		List<DatabasemetadataColumn> columns = (List<DatabasemetadataColumn>) requestValue("databasemetadataColumnList");
		// The table has only the two key columns.
		assertEquals(2, columns.size());
		for (DatabasemetadataColumn c : columns) {
			assertEquals(c.getName(), "1", c.getIsPk());
		}
	}
}
