/*
 * Tests the department screens as admin: saving under a parent, listing, editing, the JSON trees
 * and the children of a department. Deletion is refused while there are child departments or
 * active persons, and otherwise the department's status is set to 0. Every department the tests
 * save has a name starting with a random prefix, so one cleanup pattern covers them all.
 */
package com.java.platform.department;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.java.platform.department.action.DepartmentAction;
import com.java.platform.department.vo.Department;
import com.java.platform.organ.OrganTestCase;
import com.java.platform.userinfo.vo.UserInfo;

public class DepartmentActionTest extends OrganTestCase<DepartmentAction> {

	/**
	 * The random prefix of every department name in a test.
	 */
	private String name;

	@Before
	public void signIn() throws Exception {
		signIn("admin", "admin");
		name = "dept " + newId();
		// The pattern covers the name and every name built from it, such as the child and the
		// renamed department.
		deleteAfter("delete from SYS_DEPARTMENT where department_name like ?", name + "%");
	}

	/** Saves a department under the parent; gives its id. */
	private String save(String departmentName, String parentId) throws Exception {
		assertEquals("list_action", call("/department/save.action", "department.departmentName", departmentName,
				"department.parent.departmentId", parentId, "department.sort", "1"));
		// Department names are unique by their random prefix, so the name finds the id.
		return jdbc.queryForObject("select department_id from SYS_DEPARTMENT where department_name = ?", String.class, departmentName);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aSavedDepartmentBelongsToItsParentsOrganAndIsListedAndEdited() throws Exception {
		String id = save(name, "1");
		assertEquals("新增部门[" + name + "]成功！", message());
		// Saved under department 1, the department takes organ 1, its parent's organ.
		assertEquals("1", jdbc.queryForObject("select organ_id from SYS_DEPARTMENT where department_id = ?", String.class, id));
		// A saved department has status 1; deleting sets it to 0, as the second test checks.
		assertEquals(1, (int) jdbc.queryForObject("select status from SYS_DEPARTMENT where department_id = ?", Integer.class, id));

		assertEquals("list_content", call("/department/list_content.action", "department.departmentId", id));
		assertEquals(name, ((List<Department>) requestValue("list")).get(0).getDepartmentName());

		// The update also sets user 1 as the department's manager.
		call("/department/update.action", "department.departmentId", id, "department.departmentName", name + "b",
				"department.parent.departmentId", "1", "department.departmentManager.userId", "1", "department.sort", "2");
		assertEquals("1", jdbc.queryForObject("select department_manager_id from SYS_DEPARTMENT where department_id = ?", String.class, id));
		assertEquals(name + "b", jdbc.queryForObject("select department_name from SYS_DEPARTMENT where department_id = ?", String.class, id));

		// run leaves the update's parameters in the request; each tree must contain the department
		// under its new name.
		for (String tree : new String[] { "tree", "currentOrganDepartmentTree", "getAllDepartmentTreeByCurrentOrgan" }) {
			assertEquals("json", run("/department/" + tree + ".action"));
			assertTrue(tree, response.getContentAsString().contains(name + "b"));
		}
		run("/department/nodeTree.action");
		// The node tree starts with the root organ's node.
		assertTrue(response.getContentAsString().startsWith("[{\"property\":{\"name\":\"系统组织(系统组织)\"}"));

		call("/department/selectsByDepartment.action", "department.departmentId", "1");
		boolean found = false;
		for (Department child : (List<Department>) requestValue("list")) {
			// The new department must be among the children of department 1.
			found |= child.getDepartmentId().equals(id);
		}
		assertTrue(found);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void deleteIsRefusedWhileChildrenOrPersonsRemainAndOtherwiseMarksTheDepartment() throws Exception {
		String parent = save(name, "1");
		String child = save(name + " child", parent);
		call("/department/delete.action", "department.departmentId", parent);
		// A department with a child department is refused.
		assertEquals("部门[" + name + "]下有子部门，不能删除该部门！", message());

		// The person is created in organ 1 and then placed in the child department.
		String user = newUser("1", "x", 1);
		jdbc.update("update SYS_USER_INFO set department_id = ? where user_info_id = ?", child, user);
		call("/department/userInfo_list.action", "department.departmentId", child);
		assertEquals(user, ((List<UserInfo>) requestValue("list")).get(0).getUserInfoId());
		call("/department/delete.action", "department.departmentId", child);
		// The child has no sub-departments but holds the person, so deletion is still refused.
		assertEquals("部门[" + name + " child]下存在人员信息，不能删除该部门！", message());

		// With data_state 0 the person no longer blocks deletion.
		jdbc.update("update SYS_USER_INFO set data_state = 0 where user_info_id = ?", user);
		call("/department/delete.action", "department.departmentId", child);
		// The row remains with status 0, so deleting marks the department rather than removing it.
		assertEquals(0, (int) jdbc.queryForObject("select status from SYS_DEPARTMENT where department_id = ?", Integer.class, child));
	}
}
