/*
 * Keeps an organ through the basic data screens as admin: saving it, finding it in the list,
 * adding a department under the department row that belongs to the new organ, then deleting the
 * department and the organ.
 */
package com.java.platform.basicdata;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import com.java.platform.basicdata.action.BasicDataAction;
import com.java.platform.organ.OrganTestCase;
import com.java.platform.organ.vo.Organ;

public class BasicDataActionTest extends OrganTestCase<BasicDataAction> {

	@Test
	@SuppressWarnings("unchecked")
	public void anOrganAndItsDepartmentsAreKeptFromTheBasicDataScreens() throws Exception {
		signIn("admin", "admin");
		String name = organName("basic " + newId());
		assertEquals("list_action", call("/basicdata/save.action", "organ.organName", name, "organ.parent.organId", "1",
				"organ.district.districtCode", "1", "organ.industry.industryCode", "1"));
		String id = organId(name);
		call("/basicdata/list_content.action", "organ.organName", name);
		assertEquals(id, ((List<Organ>) requestValue("organList")).get(0).getOrganId());

		// The organ save already created a department row for the organ, which serves as the new
		// department's parent.
		String mirror = jdbc.queryForObject("select department_id from SYS_DEPARTMENT where organ_id = ?", String.class, id);
		assertEquals("department_list_action", call("/basicdata/department_save.action", "organ.organId", id,
				"department.departmentName", name + " d", "department.parent.departmentId", mirror));
		// Saving a department redirects to the department list of the same organ.
		assertEquals("/basicdata/department_list.action?organ.organId=" + id, response.getRedirectedUrl());
		call("/basicdata/department_list.action", "organ.organId", id);
		// The organ's department list holds that row and the new department, 2 in all.
		assertEquals(2, ((List<?>) requestValue("organ_departmentList")).size());

		String dept = jdbc.queryForObject("select department_id from SYS_DEPARTMENT where department_name = ?", String.class, name + " d");
		// The department is deleted first, then the organ, and the organ's deletion is reported by
		// name.
		call("/basicdata/department_delete.action", "organ.organId", id, "department.departmentId", dept);
		call("/basicdata/delete.action", "organ.organId", id);
		assertEquals("组织机构[" + name + "]删除成功！", message());
	}
}
