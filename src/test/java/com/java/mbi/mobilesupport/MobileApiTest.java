/*
 * Tests the mobile actions. Login answers a numeric result code for each failure case. The report
 * list, report detail and dimension/KPI data come from the reporting database configuration that
 * is enabled, and enableOnly() sets that per test.
 */
package com.java.mbi.mobilesupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.java.framework.web.struts.action.FrameworkAction;
import com.java.mbi.MbiTestCase;

public class MobileApiTest extends MbiTestCase<FrameworkAction> {

	private Object login(String userName, String password) throws Exception {
		call("/mbi/mobile/mobileLoginValidate_business.action", "userName", userName, "password", password);
		// The code is read from the result entry of the JSON data the action sets.
		return ((Map<?, ?>) action().getOutData()).get("result");
	}

	@Test
	public void theLoginAnswersEachResultCode() throws Exception {
		String organ = newOrgan(1);
		String userId = newUser(organ, "secret", 1);
		// Code 0 is a good login, and the response then carries the user's id. Codes 1 to 5 cover
		// an empty password, a wrong password, a disabled organ, a disabled user and a missing
		// organ.
		assertEquals(0, login("u" + userId, "secret"));
		assertTrue(response.getContentAsString().contains("\"userId\":\"" + userId + "\""));
		assertEquals(1, login("u" + userId, ""));
		assertEquals(2, login("u" + userId, "wrong"));
		assertEquals(3, login("u" + newUser(newOrgan(0), "secret", 1), "secret"));
		assertEquals(4, login("u" + newUser(organ, "secret", 0), "secret"));
		// a user whose organ is gone
		assertEquals(5, login("u" + newUser("gone" + organ.substring(4), "secret", 1), "secret"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aPhoneListsTheReportsOfTheEnabledDatabaseAndReadsThem() throws Exception {
		// Configuration 800 is the one whose reports include 802.
		enableOnly("800");
		assertEquals("json", call("/mbi/mobile/getReportList_business.action"));
		List<Map<String, String>> reports = ((Map<String, List<Map<String, String>>>) action().getOutData()).get("系统报表");
		assertTrue(reports.toString(), reports.toString().contains("id=802") && reports.toString().contains("name=系统角色"));

		assertEquals("json", call("/mbi/mobile/getReportDetail_business.action", "ID", "802"));
		String json = response.getContentAsString();
		// Each data row is one DATA0 value, with the columns joined by commas.
		assertTrue(json, json.startsWith("{\"TITLE\":\"系统角色\",\"DATA\":[{\"DATA0\":") && json.contains("\":\"系统管理员,admin,1\"}"));

		call("/mbi/mobile/getReportDataListByDimKpi_business.action", "ID", "802", "DIM", "角色名称", "KPI", "排序");
		// The KPI value of the dimension member 系统管理员.
		assertEquals(1, ((Map<String, Object>) action().getOutData()).get("系统管理员"));

		// Without an ID the action gives no result.
		assertNull(call("/mbi/mobile/getReportDetail_business.action"));
		// another database enabled: its report types, none here
		enableOnly(newDetail());
		call("/mbi/mobile/getReportList_business.action");
		assertTrue(((Map<?, ?>) action().getOutData()).isEmpty());
	}
}
