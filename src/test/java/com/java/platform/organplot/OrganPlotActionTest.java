/*
 * Tests the organ-plot screens as admin: a spreadsheet import of organs, searches by district and
 * name, edits and deletes, and a batch grant of a template's domains. The importRows helper writes
 * the given rows into a temporary .xls file, injects it into the action as an uploaded file and
 * returns the first action message, which is how the tests see both success and per-row refusals.
 */
package com.java.platform.organplot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;

import com.java.framework.ext.upload.UpLoadedFiles;
import com.java.framework.ext.upload.UploadFile;
import com.java.platform.organ.OrganTestCase;
import com.java.platform.organ.vo.Organ;
import com.java.platform.organplot.action.OrganPlotAction;
import com.opensymphony.xwork2.ActionProxy;

public class OrganPlotActionTest extends OrganTestCase<OrganPlotAction> {

	@Before
	public void signIn() throws Exception {
		signIn("admin", "admin");
	}

	/** Imports an .xls of the rows (after a header row) and gives the action's first message. */
	private String importRows(Object[]... rows) throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("机构名称");
		for (int r = 0; r < rows.length; r++) {
			HSSFRow row = sheet.createRow(r + 1);
			for (int c = 0; c < rows[r].length; c++) {
				// Numbers become numeric cells and strings text cells; a null leaves the cell out,
				// giving a blank column.
				if (rows[r][c] instanceof Number) {
					row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
				} else if (rows[r][c] != null) {
					row.createCell(c).setCellValue((String) rows[r][c]);
				}
			}
		}
		File file = File.createTempFile("organs", ".xls");
		// deleteOnExit removes the file when the JVM ends, not when the test does.
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		UploadFile upload = new UploadFile();
		upload.setFileObject(file);
		upload.setFileName("organs.xls");
		UpLoadedFiles files = new UpLoadedFiles();
		files.add("file", upload);
		// The upload does not come through request parameters, so it is set on the action after
		// the proxy is created and before it executes.
		ActionProxy proxy = getActionProxy("/organplot/importing.action");
		OrganPlotAction action = (OrganPlotAction) proxy.getAction();
		action.setUpLoadFiles(files);
		// The result is organ_import_success even for rows the import refuses; only the message
		// tells them apart.
		assertEquals("organ_import_success", proxy.execute());
		return action.getActionMessages().iterator().next();
	}

	@Test
	public void theImportAddsTheOrgansOfTheSheetAndSkipsKnownNames() throws Exception {
		// The names are registered for cleanup before the import creates the organs.
		String a = organName("a " + newId()), b = organName("b " + newId());
		assertEquals("导入成功", importRows(new Object[] { a, "A", 2, "1", "1", null, null, "系统组织", 5 },
				new Object[] { b, "B", 4, "2", "1", null, null, "系统组织" }));
		String layerA = jdbc.queryForObject("select layer from t_organ where organ_name = ?", String.class, a);
		String layerB = jdbc.queryForObject("select layer from t_organ where organ_name = ?", String.class, b);
		// Two siblings imported in one go under the same parent must not share a layer.
		assertNotEquals(layerA, layerB);
		assertEquals(1, (int) jdbc.queryForObject("select logout_status from t_organ where organ_name = ?", Integer.class, b));
		assertEquals(1, (int) jdbc.queryForObject("select count(*) from SYS_DEPARTMENT where status = 3 and organ_id = ?", Integer.class, organId(b)));

		// Importing a again adds nothing and names the skipped organ.
		assertEquals(a + " 已经存在，未处理，请自行确认", importRows(new Object[] { a, "A", 2, "1", "1", null, null, "系统组织" }));
		assertTrue(importRows(new Object[] { "x", "X", 9, "1", "1", null, null, "系统组织" }).startsWith("第2行 - 第三列(结构类型)填写错误"));
		// A parent name in the eighth column that matches no organ is refused.
		assertTrue(importRows(new Object[] { "x", "X", 1, "1", "1", null, null, "无此机构" + newId() }).startsWith("第2行 - 没有找到第八列"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void organsAreFoundByDistrictAndNameAndMaintainedThere() throws Exception {
		String name = organName("plot " + newId());
		assertEquals("list_action", call("/organplot/save_organ.action", "organ.organName", name, "organ.organType", "1",
				"organ.industry.industryCode", "1", "organ.district.districtCode", "1", "organ.parent.organId", ""));
		String id = organId(name);
		// An empty parent id is saved as organ 1.
		assertEquals("1", jdbc.queryForObject("select parent_id from t_organ where organ_id = ?", String.class, id));

		assertEquals("organ_list", call("/organplot/query_organ.action", "organ.organName", name, "organ.district.districtCode", "1", "status", "2"));
		assertEquals(id, ((List<Organ>) requestValue("district_organList")).get(0).getOrganId());
		call("/organplot/organ_list.action", "district.districtCode", "1");
		assertTrue(((List<Organ>) requestValue("district_organList")).size() > 0);

		// The first ten characters, plot and a space plus five of the id, are enough to find this
		// organ; the body is its name followed by #.
		call("/organplot/auto_search_organ.action", "organ.organName", name.substring(0, 10));
		assertEquals(name + "#", response.getContentAsString());

		newUser(id, "x", 1);
		call("/organplot/delete_organ.action", "organ.organId", id);
		assertEquals("组织机构[" + name + "]下存在用户信息，不能删除该组织机构！", message());
		// Making the organ its own parent is refused with a message.
		call("/organplot/update_organ.action", "organ.organId", id, "organ.organName", name, "organ.parent.organId", id, "organ.status", "1");
		assertEquals("上级机构不能设置为自己！", message());
	}

	@Test
	public void aTemplateGivesItsDomainsToSeveralOrgansAtOnce() throws Exception {
		String a = organName("a " + newId()), b = organName("b " + newId());
		importRows(new Object[] { a, "A", 2, "1", "1", null, null, "系统组织" }, new Object[] { b, "B", 2, "1", "1", null, null, "系统组织" });
		String templet = newId();
		// The template and its domain 101 are inserted straight into the tables, bypassing the
		// template screens.
		jdbc.update("insert into SYS_ORGAN_DOMAIN_TEMPLET (templet_id, templet_name, templet_organ_level) values (?, 't', 1)", templet);
		jdbc.update("insert into sys_organ_domain_templet_show (DOMAIN_ID, templet_id) values ('101', ?)", templet);
		deleteAfter("delete from SYS_ORGAN_DOMAIN_TEMPLET where templet_id = ?", templet);
		deleteAfter("delete from sys_organ_domain_templet_show where templet_id = ?", templet);
		// organIds is a comma-separated list, and each listed organ must end up with the
		// template's domain.
		assertEquals("successUpdateAuth", call("/organplot/domainAuthBatch.action", "organIds", organId(a) + "," + organId(b), "templet.templetId", templet));
		assertEquals(2, (int) jdbc.queryForObject("select count(*) from SYS_DOMAIN_ORGAN where DOMAIN_ID = '101' and ORGAN_ID in (?, ?)",
				Integer.class, organId(a), organId(b)));
	}
}
