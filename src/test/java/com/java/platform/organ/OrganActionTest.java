/*
 * Exercises the organ screens as admin, checking each action's result against t_organ, the mirror
 * row each organ gets in SYS_DEPARTMENT with status 3, SYS_DOMAIN_ORGAN and the domain templates.
 * Organs come from a save helper that registers their names for cleanup and returns the id looked
 * up by name, so every test works on freshly named organs. The tests cover listing and lookups,
 * layer growth and moves, renaming and deregistration, refused deletions, and granting domains
 * directly or through a template.
 */
package com.java.platform.organ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.java.platform.organ.action.OrganAction;
import com.java.platform.organ.vo.Organ;

public class OrganActionTest extends OrganTestCase<OrganAction> {

	@Before
	public void signIn() throws Exception {
		signIn("admin", "admin");
	}

	/** Saves an organ under the parent through the organ form; gives its id. */
	private String save(String name, String parentId) throws Exception {
		// Blank address district and contact person are sent on purpose; the first test expects
		// contact_person_id to be stored as null.
		assertEquals("list_action", call("/organ/save.action", "organ.organName", organName(name), "organ.organType", "2",
				"organ.industry.industryCode", "1", "organ.district.districtCode", "1", "organ.parent.organId", parentId,
				"organ.addressDistrict.districtCode", "", "organ.contactPerson.userId", "", "organ.sort", "2"));
		return organId(name);
	}

	/**
	 * Runs an action that must answer with the json result and gives the raw response body.
	 */
	private String json(String uri, String... params) throws Exception {
		assertEquals("json", call(uri, params));
		return response.getContentAsString();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aSavedOrganIsListedWithItsMirrorDepartmentAndCanBeEdited() throws Exception {
		String name = "organ " + newId();
		String id = save(name, "1");
		assertEquals("/organ/list.action", response.getRedirectedUrl());
		Map<String, Object> row = jdbc.queryForMap("select layer, status, logout_status, parent_id, contact_person_id from t_organ where organ_id = ?", id);
		assertEquals(1, row.get("status"));
		assertEquals(1, row.get("logout_status"));
		assertEquals(null, row.get("contact_person_id"));
		Map<String, Object> mirror = jdbc.queryForMap("select layer, status, parent_id, department_name from SYS_DEPARTMENT where organ_id = ?", id);
		// The mirror department shares the organ's layer and takes the parent organ's id, 1, as
		// its own parent.
		assertEquals(3, mirror.get("status"));
		assertEquals(row.get("layer"), mirror.get("layer"));
		assertEquals("1", mirror.get("parent_id"));

		call("/organ/list_content.action", "organ.organName", name);
		List<Organ> listed = (List<Organ>) requestValue("organList");
		assertEquals(1, listed.size());
		assertEquals(id, listed.get(0).getOrganId());

		// The name lookup answers [true] for the name alone but [false] once the organ's own id is
		// passed, so an organ being edited is not counted against itself.
		assertEquals("[true]", json("/organ/findOrganByName.action", "organ.organName", name));
		assertEquals("[false]", json("/organ/findOrganByName.action", "organ.organName", name, "organ.organId", id));
		// The description is 10001 copies of a: a fresh char array holds only NUL characters,
		// which replace turns into a.
		assertEquals("[true]", json("/organ/getOrganDescription.action", "organ.description", new String(new char[10001]).replace('\0', 'a')));
		assertTrue(json("/organ/tree.action").contains(name));
		assertTrue(json("/organ/selectSubOrganTree.action").contains(name));
		// Here each organ name is followed by its district's name in parentheses, district 1 in
		// this case.
		assertTrue(json("/organ/treeWithDistrict.action").contains(name + " (全国)"));

		// a second organ under the first one: the layer grows by three digits
		String child = save("child " + newId(), id);
		assertEquals(row.get("layer") + "001", jdbc.queryForObject("select layer from t_organ where organ_id = ?", String.class, child));

		// moved under another organ, it takes its child and the child's mirror department along to its new layer
		call("/organ/update.action", "organ.organId", id, "organ.organName", name, "organ.organType", "2", "organ.industry.industryCode", "1",
				"organ.district.districtCode", "1", "organ.parent.organId", save("other " + newId(), "1"), "organ.status", "1");
		// The child stays the first child, so its layer is the moved organ's new layer plus 001,
		// the same in t_organ and in the mirror department.
		String moved = jdbc.queryForObject("select layer from t_organ where organ_id = ?", String.class, id) + "001";
		assertEquals(moved + " " + moved, jdbc.queryForObject("select concat(o.layer, ' ', d.layer) from t_organ o join SYS_DEPARTMENT d"
				+ " on d.organ_id = o.organ_id and d.status = 3 where o.organ_id = ?", String.class, child));

		// The organ is renamed, so organName registers cleanup for the new name; the entry
		// registered for the old name no longer matches its row.
		call("/organ/update.action", "organ.organId", id, "organ.organName", organName(name + "b"), "organ.organType", "3",
				"organ.industry.industryCode", "2", "organ.district.districtCode", "1", "organ.parent.organId", "1", "organ.status", "1");
		assertEquals("修改组织机构( " + name + "b )成功！", message());
		assertEquals(name + "b", jdbc.queryForObject("select department_name from SYS_DEPARTMENT where organ_id = ? and status = 3", String.class, id));

		// deregistering is refused while a user of the organ is active
		newUser(id, "x", 1);
		// Status 0 asks to deregister; the active user just created makes the action refuse, and
		// the row keeps status 1.
		assertEquals("appError", call("/organ/update.action", "organ.organId", id, "organ.organName", name + "b",
				"organ.industry.industryCode", "2", "organ.district.districtCode", "1", "organ.parent.organId", "1", "organ.status", "0"));
		assertEquals("组织机构 " + name + "b 下还有有效的用户或已注册的下级机构，不能注销！", refusal());
		assertEquals(1, (int) jdbc.queryForObject("select status from t_organ where organ_id = ?", Integer.class, id));

		// A separate action sets logout_status to 0 and reports success.
		call("/organ/update_organ_status.action", "organ.organId", id);
		assertEquals(0, (int) jdbc.queryForObject("select logout_status from t_organ where organ_id = ?", Integer.class, id));
		assertEquals("组织机构 " + name + "b 注销成功！", message());
	}

	@Test
	public void deleteIsRefusedWhileChildrenOrUsersRemain() throws Exception {
		String id = save("organ " + newId(), "1");
		String child = save("child " + newId(), id);
		String second = save("child " + newId(), id);
		// The parent still has two children, so this delete is refused with a message.
		call("/organ/delete.action", "organ.organId", id);
		assertTrue(message().contains("下有子组织机构"));
		String user = newUser(child, "x", 1);
		call("/organ/delete.action", "organ.organId", child);
		assertTrue(message().contains("下存在用户信息"));
		// The user row is removed straight from the table, which lets the second delete go
		// through.
		jdbc.update("delete from sys_user where user_id = ?", user);
		call("/organ/delete.action", "organ.organId", child);
		assertTrue(message().endsWith("删除成功！"));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from SYS_DEPARTMENT where organ_id = ?", Integer.class, child));
		// a child added after a sibling was deleted gets a layer of its own
		String layer = "select layer from t_organ where organ_id = ?";
		// With child deleted, a suffix taken from the number of remaining children would hand the
		// new child the layer second already holds; the assertion requires a distinct one.
		assertNotEquals(jdbc.queryForObject(layer, String.class, second), jdbc.queryForObject(layer, String.class, save("child " + newId(), id)));
	}

	@Test
	public void domainsAreGivenDirectlyOrFromATemplate() throws Exception {
		String id = save("organ " + newId(), "1");
		// Each repeated domainID parameter grants one domain, so two rows are expected.
		assertEquals("successUpdateAuth", call("/organ/roleAuth.action", "organ.organId", id, "domainID", "100", "domainID", "101"));
		assertEquals(2, (int) jdbc.queryForObject("select count(*) from SYS_DOMAIN_ORGAN where ORGAN_ID = ?", Integer.class, id));
		// Granting domains also leaves a user SYSTEM_ plus the organ id that belongs to the organ;
		// organName's cleanup removes it.
		assertEquals(id, jdbc.queryForObject("select organ_id from sys_user where user_id = ?", String.class, "SYSTEM_" + id));
		// domainAuthBefore loads the organ's domains into the action, which hasPrivilege then
		// reads.
		call("/organ/domainAuthBefore.action", "organ.organId", id);
		assertTrue(action().hasPrivilege("101"));

		String templet = "templet " + newId();
		deleteAfter("delete from SYS_ORGAN_DOMAIN_TEMPLET where templet_name = ?", templet);
		deleteAfter("delete from sys_organ_domain_templet_show where templet_id in (select templet_id from SYS_ORGAN_DOMAIN_TEMPLET where templet_name = ?)", templet);
		assertEquals("templet_list_action", call("/organ/saveTemplet.action", "templet.templetName", templet, "templet.templetOrganLevel", "2"));
		assertEquals("/organ/templet_list.action", response.getRedirectedUrl());
		String templetId = jdbc.queryForObject("select templet_id from SYS_ORGAN_DOMAIN_TEMPLET where templet_name = ?", String.class, templet);
		call("/organ/saveTempletAndDomain.action", "templet.templetId", templetId, "domainID", "100");
		// hasPrivilegeByTemplet reads what doTempletdomainAuthBefore loaded, and only domain 100
		// was saved for the template.
		call("/organ/doTempletdomainAuthBefore.action", "templet.templetId", templetId);
		assertTrue(action().hasPrivilegeByTemplet("100"));
		assertFalse(action().hasPrivilegeByTemplet("101"));

		// the template's domains are only shown: the organ keeps its own
		call("/organ/domainAuthSelectTemplet.action", "organ.organId", id, "templet.templetId", templetId);
		assertFalse(action().hasPrivilege("101"));
		assertEquals(2, (int) jdbc.queryForObject("select count(*) from SYS_DOMAIN_ORGAN where ORGAN_ID = ?", Integer.class, id));

		// Deleting a template must also remove its rows in sys_organ_domain_templet_show.
		call("/organ/deleteTemplet.action", "templet.templetId", templetId);
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from sys_organ_domain_templet_show where templet_id = ?", Integer.class, templetId));
	}
}
