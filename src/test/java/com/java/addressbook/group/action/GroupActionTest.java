/*
 * Drives the address book group actions with run, then checks the outcome in the JSON tree and in
 * the database. One test adds a group under the top group "1" and then looks for it among that
 * node's children in the tree output. The other shows that deleting a group is refused while it
 * holds a contact, and succeeds once the contact has been deleted through the list action.
 */
package com.java.addressbook.group.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.java.addressbook.AddressBookTestCase;

public class GroupActionTest extends AddressBookTestCase<GroupAction> {

	@Test
	@SuppressWarnings("unchecked")
	public void aGroupAddedUnderTheTopGroupShowsInTheTree() throws Exception {
		request.setParameter("bookGroup.name", "g" + userId);
		request.setParameter("bookGroup.addressBookGroup.addressBookGroupId", "1");
		assertEquals("bookGroupMain_action", run("/addressbook/group/bookGroupAdding.action"));
		// The add action's result does not carry the new id, so it is looked up by the name
		// "g"+userId and the organ.
		String id = jdbc.queryForObject("select address_book_group_id from t_address_book_group where name = ? and parent_id = '1'"
				+ " and create_organ_id = ?", String.class, "g" + userId, organId);
		nextRequest();
		assertEquals("json", run("/addressbook/group/bookGroupTree.action"));
		boolean found = false;
		// The tree is a list of top nodes, each a map with "data" (holding "id") and "children".
		// Only the top node with id "1" is searched.
		for (Map<String, Object> top : (List<Map<String, Object>>) action().getOutData()) {
			if ("1".equals(((Map<String, Object>) top.get("data")).get("id"))) {
				for (Map<String, Object> child : (List<Map<String, Object>>) top.get("children")) {
					found |= id.equals(((Map<String, Object>) child.get("data")).get("id"));
				}
			}
		}
		assertTrue(found);
	}

	@Test
	public void aGroupWithContactsRefusesDeletionTillTheyAreDeleted() throws Exception {
		String groupId = newGroup();
		String contactId = newContact(groupId, "13900000001");
		request.setParameter("deleteIds", groupId);
		run("/addressbook/group/bookGroupDelete.action");
		// After the refused delete, the count of 1 shows the group row survived.
		assertTrue(action().getActionMessages().iterator().next().contains("群组包含通讯录信息！删除失败"));
		assertEquals(1, jdbc.queryForInt("select count(*) from t_address_book_group where address_book_group_id = ?", groupId));

		nextRequest();
		request.setParameter("deleteIds", contactId);
		assertEquals("list_action", run("/addressbook/list/delete.action"));
		nextRequest();
		request.setParameter("deleteIds", groupId);
		run("/addressbook/group/bookGroupDelete.action");
		assertEquals(0, jdbc.queryForInt("select count(*) from t_address_book_group where address_book_group_id = ?", groupId));
	}
}
