/*
 * Drives the district screens through their action URIs as admin and checks what they leave in
 * SYS_DISTRICT and t_organ. Each test gets a fresh code prefix in the @Before method, and every
 * district it saves uses that prefix or the prefix plus c, so one cleanup statement covers them.
 * One test follows a district and its child through the tree screens, an update and the list; the
 * other shows that children and organs block deletion until the organ is moved and detached and
 * the child is removed first.
 */
package com.java.platform.district;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.java.platform.district.action.DistrictAction;
import com.java.platform.district.vo.District;
import com.java.platform.organ.OrganTestCase;
import com.java.platform.organ.vo.Organ;

public class DistrictActionTest extends OrganTestCase<DistrictAction> {

	private String code;

	@Before
	public void signIn() throws Exception {
		signIn("admin", "admin");
		// Thirteen characters, d plus twelve of a fresh id, keep each run's codes apart; the like
		// pattern handed to deleteAfter then matches this code and every child code built by
		// appending to it.
		code = "d" + newId().substring(0, 12);
		deleteAfter("delete from SYS_DISTRICT where district_code like ?", code + "%");
	}

	/**
	 * Saves through the form, requires the redirect result list_action, and reads back the layer
	 * the action assigned, so callers can check how layers grow.
	 */
	private String save(String districtCode, String parent) throws Exception {
		assertEquals("list_action", call("/district/save.action", "district.districtCode", districtCode, "district.districtName",
				"name " + districtCode, "district.pid.districtCode", parent, "district.sort", "1"));
		return jdbc.queryForObject("select layer from SYS_DISTRICT where district_code = ?", String.class, districtCode);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void districtsAreAddedUnderTheirParentAndShownInTheTrees() throws Exception {
		String layer = save(code, "1");
		assertTrue(layer.startsWith("1") && layer.length() == 4);
		// Reading tree_all before the child exists fills the cached tree, so the loop below shows
		// whether a later addition reaches it.
		run("/district/tree_all.action");
		// A first child gets its parent's layer plus 001: a parent at 1005 gives 1005001.
		assertEquals(layer + "001", save(code + "c", code));

		// the trees read after an addition hold it, the cached ones as well
		for (String tree : new String[] { "tree", "tree_all", "tree_all_not_cache" }) {
			run("/district/" + tree + ".action");
			assertTrue(tree, response.getContentAsString().contains("name " + code + "c"));
		}
		call("/district/update.action", "district.districtCode", code + "c", "district.districtName", "renamed " + code, "district.sort", "2");
		run("/district/tree_all.action");
		assertTrue(response.getContentAsString().contains("renamed " + code));

		// Only the two districts saved here carry this prefix, so the list must hold exactly those
		// two.
		assertEquals("list", call("/district/list.action", "district.districtCode", code));
		assertEquals(2, ((List<District>) requestValue("districtList")).size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aDistrictWithChildrenOrOrgansRefusesDeletion() throws Exception {
		save(code, "1");
		save(code + "c", code);
		assertEquals("appError", call("/district/delete.action", "district.districtCode", code));
		assertEquals("该行政区划下还有下级区划，不能删除！", refusal());

		String organ = organName("organ " + code);
		assertEquals("list_content_action", call("/district/save_organ.action", "organ.organName", organ, "organ.parent.organId", "1",
				"organ.district.districtCode", code + "c", "organ.industry.industryCode", "1"));
		// The child has no children of its own but now holds an organ, so the refusal names the
		// district instead.
		assertEquals("appError", call("/district/delete.action", "district.districtCode", code + "c"));
		assertEquals("行政区划 name " + code + "c 下还有组织机构，不能删除！", refusal());

		call("/district/organ_list.action", "district.districtCode", code + "c");
		assertEquals(organ, ((List<Organ>) requestValue("district_organList")).get(0).getOrganName());
		call("/district/organ_single_list_content.action", "district.districtCode", code + "c");
		assertEquals(1, ((List<Organ>) requestValue("organList")).size());

		String organId = organId(organ);
		// Moves the organ to the parent district; district.districtCode names the screen to return
		// to, which the redirect below confirms.
		assertEquals("delete_organ_action", call("/district/updateOrganDistrict.action", "organ.organId", organId,
				"organ.district.districtCode", code, "district.districtCode", code + "c"));
		assertEquals("/district/organ_list.action?district.districtCode=" + code + "c", response.getRedirectedUrl());
		// t_organ.district_id holds the district code itself.
		assertEquals(code, jdbc.queryForObject("select district_id from t_organ where organ_id = ?", String.class, organId));
		call("/district/delete_organ.action", "organId", organId, "district.districtCode", code);
		// queryForObject throws when no row matches, so a null here means the organ row is still
		// there with its district cleared, not deleted.
		assertNull(jdbc.queryForObject("select district_id from t_organ where organ_id = ?", String.class, organId));

		// The child must go first, since a district that still has children is refused.
		call("/district/delete.action", "district.districtCode", code + "c");
		call("/district/delete.action", "district.districtCode", code);
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from SYS_DISTRICT where district_code like ?", Integer.class, code + "%"));
	}
}
