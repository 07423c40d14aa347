/*
 * Drives the domain action through one lifecycle against the database. A signed-in user saves a
 * domain with one resource under a freshly inserted parent. The test then finds the domain in the
 * tree JSON, updates its name and resource URL, and refreshes the in-memory action map. Finally it
 * exports the domain's SQL, moves it under a second inserted domain and deletes it. Each step
 * checks both the action's result name and the affected rows. Every id created here is passed to
 * deleteAfter with delete statements keyed by that id.
 */
package com.java.platform.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.java.platform.PlatformTestCase;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.role.action.DomainAction;

@SuppressWarnings("unchecked")
public class DomainActionTest extends PlatformTestCase<DomainAction> {

	/**
	 * Inserts a domain under PARENT_ID '1' with a name built from its fresh id, so names stay
	 * distinct between calls. It passes deletes for the domain row and its role and organ links to
	 * deleteAfter.
	 */
	private String newDomain() {
		String id = newId();
		jdbc.update("insert into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT) values (?, '1', ?, 0, 1, 99)", id, "d" + id);
		deleteAfter("delete from SYS_DOMAIN where DOMAIN_ID = ?", id);
		deleteAfter("delete from SYS_DOMAIN_ROLE where DOMAIN_ID = ?", id);
		deleteAfter("delete from SYS_DOMAIN_ORGAN where DOMAIN_ID = ?", id);
		return id;
	}

	/** The node of the id in the tree JSON, or null. */
	private Map<String, Object> find(List<Map<String, Object>> nodes, String id) {
		for (Map<String, Object> node : nodes) {
			if (id.equals(((Map<String, Object>) node.get("data")).get("id"))) {
				return node;
			}
			Map<String, Object> found = find((List<Map<String, Object>>) node.get("children"), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void aDomainIsSavedWithItsResourcesShownInTheTreeUpdatedMovedExportedAndDeleted() throws Exception {
		signInNewUser();
		String parent = newDomain(), other = newDomain();
		String name = "n" + newId();
		assertEquals("list", run("/domain/list.action"));

		request.setParameter("domain.parent.domainId", parent);
		request.setParameter("domain.domainName", name);
		request.setParameter("isBinding", "0");
		request.setParameter("resourceList[0].url", "/t/" + name + ".action");
		request.setParameter("resourceList[0].isMain", "1");
		assertEquals("list_action", run("/domain/save.action"));
		// The save result gives no id, so the new row is located by its unique generated name
		// under the chosen parent.
		String id = jdbc.queryForObject("select DOMAIN_ID from SYS_DOMAIN where DOMAIN_NAME = ? and PARENT_ID = ?", String.class, name, parent);
		deleteAfter("delete from SYS_DOMAIN where DOMAIN_ID = ?", id);
		deleteAfter("delete from SYS_RESOURCE where DOMAIN_FK = ?", id);
		deleteAfter("delete from SYS_DOMAIN_ORGAN where DOMAIN_ID = ?", id);
		deleteAfter("delete from SYS_DOMAIN_ROLE where DOMAIN_ID = ?", id);
		// Saving also links the new domain to organId through one SYS_DOMAIN_ORGAN row;
		// queryForObject fails on zero or several rows.
		assertEquals(organId, jdbc.queryForObject("select ORGAN_ID from SYS_DOMAIN_ORGAN where DOMAIN_ID = ?", String.class, id));

		// Clearing the parameters keeps the save form out of the tree request.
		request.removeAllParameters();
		assertEquals("json", run("/domain/tree.action"));
		Map<String, Object> node = find((List<Map<String, Object>>) action().getOutData(), id);
		List<Map<String, Object>> resources = (List<Map<String, Object>>) ((Map<String, Object>) node.get("data")).get("resources");
		assertEquals("/t/" + name + ".action", resources.get(0).get("url"));

		request.setParameter("domain.domainId", id);
		request.setParameter("domain.domainName", name + "2");
		request.setParameter("isBinding", "0");
		request.setParameter("resourceList[0].url", "/t/" + name + "2.action");
		// The update replaces the resource URL. The next query expects exactly one SYS_RESOURCE
		// row for the domain, since queryForObject fails otherwise.
		assertEquals("list_action", run("/domain/update.action"));
		assertEquals(name + "2", jdbc.queryForObject("select DOMAIN_NAME from SYS_DOMAIN where DOMAIN_ID = ?", String.class, id));
		assertEquals("/t/" + name + "2.action", jdbc.queryForObject("select URL from SYS_RESOURCE where DOMAIN_FK = ?", String.class, id));

		// After the refresh, GlobalSysInfo.domainActions maps the updated resource URL to this
		// domain.
		assertEquals("list_action", call("/domain/refresh.action"));
		assertEquals(id, GlobalSysInfo.domainActions.get("/t/" + name + "2.action").getDomainId());

		request.removeAllParameters();
		request.setParameter("domain.domainId", id);
		assertEquals("expSql", run("/domain/expSql.action"));
		// The exported SQL must hold the id, 'A' and the new name as consecutive quoted values.
		assertTrue(requestValue("sqlStr").toString().contains("'" + id + "', 'A', '" + name + "2'"));
		// domain.domainId from the export request stays set, so the reposition moves the same
		// domain under other.
		request.setParameter("domain.parent.domainId", other);
		assertEquals("json", run("/domain/reposition.action"));
		assertEquals(true, ((Map<String, Object>) action().getOutData()).get("success"));
		assertEquals(other, jdbc.queryForObject("select PARENT_ID from SYS_DOMAIN where DOMAIN_ID = ?", String.class, id));

		// The delete still reads domain.domainId and must remove the domain's SYS_RESOURCE rows
		// too. A second refresh must then drop the URL from the map.
		assertEquals("list_action", run("/domain/delete.action"));
		assertEquals(0, jdbc.queryForInt("select count(*) from SYS_DOMAIN where DOMAIN_ID = ?", id));
		assertEquals(0, jdbc.queryForInt("select count(*) from SYS_RESOURCE where DOMAIN_FK = ?", id));
		call("/domain/refresh.action");
		assertFalse(GlobalSysInfo.domainActions.containsKey("/t/" + name + "2.action"));
	}
}
