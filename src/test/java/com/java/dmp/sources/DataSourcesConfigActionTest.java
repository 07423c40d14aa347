/*
 * Adds a data source, checks that the list filters by name and month and that the module list
 * finds it, opens its detail and edit pages, edits its version and deletes it. The list helper
 * clears all parameters before each query, so one query's filters never leak into the next.
 */
package com.java.dmp.sources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.java.dmp.DmpTestCase;
import com.java.dmp.sources.vo.DataSourcesConfig;

public class DataSourcesConfigActionTest extends DmpTestCase<Object> {

	@SuppressWarnings("unchecked")
	private List<DataSourcesConfig> list(String uri, String name, String month) throws Exception {
		// After clearing, each call carries only the name and month filters.
		request.removeAllParameters();
		request.setParameter("dataSourcesConfig.dataName", name);
		request.setParameter("dataSourcesConfig.operateDateStr", month);
		assertEquals("success", run(uri));
		return (List<DataSourcesConfig>) requestValue("list");
	}

	@Test
	public void aSourceIsAddedListedShownEditedAndDeleted() throws Exception {
		String name = "ds" + newId();
		request.setParameter("dataSourcesConfig.dataName", name);
		request.setParameter("dataSourcesConfig.drive", "com.mysql.jdbc.Driver");
		request.setParameter("dataSourcesConfig.linkAddress", "jdbc:mysql://localhost:3306/");
		assertEquals("list_action", run("/dmp/sources/add.action"));
		String id = jdbc.queryForObject("select id from DMP_DATA_SOURCES_CONFIG where dataName = ?", String.class, name);
		deleteAfter("delete from DMP_DATA_SOURCES_CONFIG where id = ?", id);

		// the month filter takes the rows stamped in that month only
		String month = new SimpleDateFormat("yyyy-MM").format(new Date());
		assertEquals(id, list("/dmp/sources/list.action", name, month).get(0).getId());
		assertTrue(list("/dmp/sources/list.action", name, "2001-05").isEmpty());
		// The module list is queried with an empty month and must still find exactly the one row
		// with this unique name.
		assertEquals(1, list("/dmp/sourcesModule/getSourcesModuleList.action", name, "").size());

		request.removeAllParameters();
		request.setParameter("dataSourcesConfig.id", id);
		assertEquals("detail", run("/dmp/sources/queryDetail.action"));
		request.setParameter("pageType", "1");
		assertEquals("edit", run("/dmp/sources/queryDetail.action"));

		// The id and pageType from the detail calls stay set, so the edit targets the same row.
		request.setParameter("dataSourcesConfig.dataName", name);
		request.setParameter("dataSourcesConfig.version", "10.11");
		assertEquals("list_action", run("/dmp/sources/edit.action"));
		assertEquals("10.11", jdbc.queryForObject("select version from DMP_DATA_SOURCES_CONFIG where id = ?", String.class, id));

		request.removeAllParameters();
		request.setParameter("ids", id);
		assertEquals("list_action", run("/dmp/sources/delete.action"));
		assertEquals(0, jdbc.queryForInt("select count(*) from DMP_DATA_SOURCES_CONFIG where id = ?", id));
	}
}
