/*
 * Tests subject types, which form a tree under parent ids and carry a layer code built from the
 * parent's layer. A child saved under a parent gets a layer extending the parent's and appears
 * under it in the JSON tree and in the parent's list. A new child after a deleted sibling still
 * gets a fresh layer. Deleting a subject with children and making a subject its own parent are
 * both refused with a message.
 */
package com.java.mbi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.java.mbi.MbiTestCase;
import com.java.mbi.server.subjecttype.action.SubjectTypeAction;

public class SubjectTypeActionTest extends MbiTestCase<SubjectTypeAction> {

	@Test
	public void aSubjectSavedUnderAParentGetsItsLayerAndShowsInTheTree() throws Exception {
		String parentId = newId();
		// The parent gets layer '77' so the children's layers can be predicted, and it sits under
		// subject 800.
		jdbc.update("insert into MBI_SUBJECT_TYPE (subjectTypeId, subjectTypeName, layer, sort, parentId) values (?, ?, '77', 5, '800')",
				parentId, "p" + parentId);
		// One statement covers the parent and every child saved under it through the action.
		deleteAfter("delete from MBI_SUBJECT_TYPE where subjectTypeId = ? or parentId = ?", parentId, parentId);

		String name = "c" + parentId;
		assertEquals("subjectTypeMain_action", call("/mbi/subjecttype/saveSubjectType.action",
				"subjectType.parent.subjectTypeId", parentId, "subjectType.subjectTypeName", name, "subjectType.sort", "1"));
		// The first child's layer is the parent's followed by two digits: "77" and "01" give
		// "7701".
		assertEquals("7701", id("select layer from MBI_SUBJECT_TYPE where subjectTypeName = ?", name));

		assertEquals("json", call("/mbi/subjecttype/getTree.action"));
		String json = response.getContentAsString();
		// In the JSON the parent node is a folder whose children list starts with the new child.
		assertTrue(json, json.contains(
				"\"id\":\"" + parentId + "\"},\"type\":\"folder\",\"children\":[{\"property\":{\"name\":\"" + name + "\"}"));
		// the list of a node holds the node and what is below it
		call("/mbi/subjecttype/getSubjectTypePageList.action", "subjectType.subjectTypeId", parentId);
		// Listing by the parent's id gives the parent and its one child, 2 rows.
		assertEquals(2, ((List<?>) requestValue("list")).size());

		// a child saved after a sibling was deleted gets a layer of its own, not the last child's
		String save = "/mbi/subjecttype/saveSubjectType.action";
		// Children d and e take layers 7702 and 7703 after c's 7701.
		call(save, "subjectType.parent.subjectTypeId", parentId, "subjectType.subjectTypeName", "d" + parentId, "subjectType.sort", "2");
		call(save, "subjectType.parent.subjectTypeId", parentId, "subjectType.subjectTypeName", "e" + parentId, "subjectType.sort", "2");
		call("/mbi/subjecttype/deleteSubjectType.action", "subjectType.subjectTypeId",
				id("select subjectTypeId from MBI_SUBJECT_TYPE where subjectTypeName = ?", "d" + parentId));
		call(save, "subjectType.parent.subjectTypeId", parentId, "subjectType.subjectTypeName", "f" + parentId, "subjectType.sort", "2");
		// With d (7702) deleted, f still gets 7704, after the highest layer in use, instead of
		// reusing 7702 or repeating 7703.
		assertEquals("7704", id("select layer from MBI_SUBJECT_TYPE where subjectTypeName = ?", "f" + parentId));
	}

	@Test
	public void aSubjectWithChildrenIsNotDeletedNorMadeItsOwnParent() throws Exception {
		String id = newId();
		jdbc.update("insert into MBI_SUBJECT_TYPE (subjectTypeId, subjectTypeName, layer, sort, parentId) values (?, 'x', '1', 0, '800')", id);
		deleteAfter("delete from MBI_SUBJECT_TYPE where subjectTypeId = ?", id);
		// Subject 800 has children, at least the one inserted above, so it is refused.
		call("/mbi/subjecttype/deleteSubjectType.action", "subjectType.subjectTypeId", "800");
		assertEquals("主题分类[主题分类]下有子节点，故不能删除！", message());

		// The parent id equals the subject's own id, which the update refuses with a message.
		call("/mbi/subjecttype/updateSubjectType.action", "subjectType.subjectTypeId", id, "subjectType.parent.subjectTypeId", id);
		assertEquals("上级主题不能设置为自己！", message());
	}
}
