/*
 * Tests the database config actions. testLink checks a connection to the platform schema and
 * returns the JSON body. One test walks a config through add, list, start, close and delete,
 * checking isStart and the picker list at each step. Another checks the field tree built from the
 * example source schema.
 */
package com.java.dmp.database;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.java.dmp.DmpTestCase;
import com.java.dmp.database.vo.DataBaseConfig;

public class DataBaseConfigActionTest extends DmpTestCase<Object> {

	private String testLink(String password) throws Exception {
		request.setParameter("dataBaseConfig.drive", "com.mysql.jdbc.Driver");
		request.setParameter("dataBaseConfig.linkAddress", url("platform"));
		request.setParameter("dataBaseConfig.dataLinkName", "platform");
		request.setParameter("dataBaseConfig.dataPsw", password);
		assertEquals("json", run("/dmp/database/testLink.action"));
		// The body is "[true]" when the connection opens and "[false]" otherwise.
		return response.getContentAsString();
	}

	@Test
	public void testLinkConnectsWithTheRightLoginOnly() throws Exception {
		// The platform schema's login uses the password "platform".
		assertEquals("[true]", testLink("platform"));
		assertEquals("[false]", testLink("wrong"));
	}

	private int isStart(String id) {
		return jdbc.queryForInt("select isStart from DMP_DATABASE_CONFIG where id = ?", id);
	}

	@SuppressWarnings("unchecked")
	private List<String> listIds(String uri) throws Exception {
		assertEquals("success", run(uri));
		List<String> ids = new ArrayList<String>();
		// The action leaves its configs in the request value "list". Only their ids are compared.
		for (DataBaseConfig config : (List<DataBaseConfig>) requestValue("list")) {
			ids.add(config.getId());
		}
		return ids;
	}

	@Test
	public void aConfigIsAddedClosedThenStartedClosedAndDeleted() throws Exception {
		String schema = "db" + newId();
		request.setParameter("dataBaseConfig.dataName", schema);
		request.setParameter("dataBaseConfig.dataSourcesConfig.id", "700");
		request.setParameter("dataBaseConfig.isStart", "1");
		assertEquals("list_action", run("/dmp/database/add.action"));
		// The schema name is unique, so together with data source 700 it finds the config just
		// added. Its cleanup is registered at once.
		String id = jdbc.queryForObject("select id from DMP_DATABASE_CONFIG where dataName = ? and dataSourcesId = '700'", String.class, schema);
		deleteAfter("delete from DMP_DATABASE_CONFIG where id = ?", id);
		// isStart 1 was sent, yet the new config is stored closed.
		assertEquals(0, isStart(id));

		request.setParameter("dataBaseConfig.dataSourcesConfig.dataName", "MySQL");
		// Parameters from the add stay on the request across runs here. isStart is removed so that
		// it is not sent to the list action.
		request.removeParameter("dataBaseConfig.isStart");
		// The list must hold exactly this config, whose unique name is still among the parameters.
		assertEquals(Arrays.asList(id), listIds("/dmp/database/list.action"));
		// the picker lists started configs only
		request.removeAllParameters();
		assertEquals(false, listIds("/dmp/databaseModule/getDataBaseModuleList.action").contains(id));

		// The same ids parameter serves start, close and delete in turn. pageType 1 goes with
		// start and 0 with close.
		request.setParameter("ids", id);
		request.setParameter("pageType", "1");
		assertEquals("list_action", run("/dmp/database/start.action"));
		assertEquals(1, isStart(id));
		assertEquals(true, listIds("/dmp/databaseModule/getDataBaseModuleList.action").contains(id));
		request.setParameter("pageType", "0");
		assertEquals("list_action", run("/dmp/database/close.action"));
		assertEquals(0, isStart(id));

		assertEquals("list_action", run("/dmp/database/delete.action"));
		assertEquals(0, jdbc.queryForInt("select count(*) from DMP_DATABASE_CONFIG where id = ?", id));
	}

	@SuppressWarnings("unchecked")
	private static List<String> names(Object nodes) {
		List<String> names = new ArrayList<String>();
		// Each node keeps its label at property.name.
		for (Map<String, Object> node : (List<Map<String, Object>>) nodes) {
			names.add((String) ((Map<String, Object>) node.get("property")).get("name"));
		}
		return names;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theTreeHoldsTheSchemasTablesEachWithItsOwnColumns() throws Exception {
		// newExampleConfig loads the example schemas the first time they are needed and adds a
		// started config for dmp_source.
		request.setParameter("dateOperation.sourceId", newExampleConfig("dmp_source"));
		assertEquals("json", run("/dmp/synchronous/getTableOfFieldTree.action"));
		List<Map<String, Object>> roots = (List<Map<String, Object>>) outData();
		assertEquals(Arrays.asList("表"), names(roots));
		List<Map<String, Object>> tables = (List<Map<String, Object>>) roots.get(0).get("children");
		// Tables are listed in the order students, students_count.
		assertEquals(Arrays.asList("students", "students_count"), names(tables));
		// dmp_target has a students table too; its columns are not mixed in
		assertEquals(Arrays.asList("Id", "Name", "Dates", "Sex"), names(tables.get(0).get("children")));
	}
}
