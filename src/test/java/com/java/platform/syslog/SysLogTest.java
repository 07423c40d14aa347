/*
 * Checks the operation log from both ends. Saving an organ through OrganService as admin must
 * write one SYS_OPERATE_LOG row whose text holds the organ name and description. The list action
 * shows that row only when the start date lies before it, and the Excel export contains it. A
 * second test checks that, of two SysLog entries for overloads of one method, the entry whose
 * methodParamsSize matches the argument count is chosen.
 */
package com.java.platform.syslog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;

import com.java.platform.PlatformTestCase;
import com.java.platform.organ.service.OrganService;
import com.java.platform.organ.vo.Organ;
import com.java.platform.syslog.action.SysLogAction;
import com.java.platform.syslog.service.invoke.ISysLog;
import com.java.platform.syslog.service.invoke.imp.annotation.ExcuteType;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLog;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLogs;
import com.java.platform.syslog.vo.OperateLog;

public class SysLogTest extends PlatformTestCase<SysLogAction> {

	/**
	 * Runs the list with whatever filters the request already holds. On the first log whose
	 * operation name contains the organ name, it checks the type is add and the user name is the
	 * given literal, then returns true; it returns false if none matches.
	 */
	private boolean listed(String organName) throws Exception {
		assertEquals("syslog_success", run("/syslog/sysLog_list.action"));
		for (OperateLog log : (List<OperateLog>) action().getOutData()) {
			if (log.getOperate_name().contains(organName)) {
				assertEquals("add", log.getOperate_type());
				assertEquals("系统管理员", log.getUser_name());
				return true;
			}
		}
		return false;
	}

	@Test
	public void savingAnOrganWritesAnOperationLogRowThatTheListAndTheExportShow() throws Exception {
		signIn("admin", "admin");

		OrganService organService = (OrganService) applicationContext.getBean("organService");
		Organ organ = new Organ();
		String name = "organ " + newId();
		organ.setOrganName(name);
		organ.setDescription("日志");
		organ.setOrganType(5);
		organ.setParent(organService.get("1", Organ.class));
		organService.add(organ);
		deleteAfter("delete from t_organ where organ_name = ?", name);
		deleteAfter("delete from SYS_DEPARTMENT where department_name = ?", name);
		deleteAfter("delete from SYS_OPERATE_LOG where operate_name like ?", "%" + name + "%");
		// The expected text is assembled from the organ name and description, so the count is 1
		// only when the logged message has exactly this format.
		assertEquals(1, jdbc.queryForInt("select count(*) from SYS_OPERATE_LOG where operate_name = ? and user_id = '1'",
				"增加名为 \"" + name + "\" 的组织机构，描述：\"日志\""));

		request.setParameter("operateLog.operate_type", "add");
		request.setParameter("start_date", "2000-01-01");
		assertTrue(listed(name));
		// A start date far in the future must hide the row, which shows the date filter is applied
		// while the operate_type filter stays set.
		request.setParameter("start_date", "2999-01-01");
		assertTrue(!listed(name));

		// the export without any filter holds every row
		request.removeAllParameters();
		assertEquals("export", run("/syslog/sysLog_exportExcel.action"));
		boolean found = false;
		// The response bytes are parsed as an HSSF workbook and every cell of the first sheet is
		// read as a string. A numeric cell there would throw rather than be skipped.
		for (Row row : new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0)) {
			for (Cell cell : row) {
				found |= cell.getStringCellValue().contains(name);
			}
		}
		assertTrue(found);
	}

	/**
	 * The two entries name the same method save and differ only in methodParamsSize, 1 and 2.
	 */
	@SysLogs({ @SysLog(method = "save", description = "save one", methodParamsSize = 1, excute_type = ExcuteType.ADD),
			@SysLog(method = "save", description = "save two", methodParamsSize = 2, excute_type = ExcuteType.ADD) })
	static class Overloads {
	}

	@Test
	public void aCallOfTheSecondOverloadIsLoggedWithTheSecondEntry() throws Exception {
		signIn("admin", "admin");
		ISysLog sysLog = (ISysLog) applicationContext.getBean("sysLog");
		// Two arguments must select the entry with methodParamsSize 2. A null log is turned into
		// null so the assertion reports the mismatch instead of a NullPointerException.
		OperateLog log = sysLog.getOperateLog(Overloads.class, "save", new Object[] { "a", "b" });
		assertEquals("save two", log == null ? null : log.getOperate_name());
	}
}
