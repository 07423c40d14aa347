/*
 * Tests the person action. It covers saving a person with an uploaded photo and an account;
 * listing, editing, updating and deleting that person; and the next-save path to role assignment.
 * It also covers the user-name check and importing persons from an Excel sheet. Uploads go through
 * runWithFile, which builds a real multipart body and wraps the request in the Struts multipart
 * wrapper before executing the proxy. File fields therefore bind as they would from a browser
 * form. personForm fills the shared form fields, and person reads a person joined to its account
 * by name.
 */
package com.java.platform.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.multipart.JakartaMultiPartRequest;
import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import com.java.platform.PlatformTestCase;
import com.java.platform.userinfo.action.UserInfoAction;
import com.java.platform.userinfo.vo.UserInfo;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.ActionSupport;

@SuppressWarnings("unchecked")
public class UserInfoActionTest extends PlatformTestCase<UserInfoAction> {
	/** Runs the action with a file sent in the field, as a multipart form sends it. */
	private ActionProxy runWithFile(String uri, String field, String fileName, byte[] content) throws Exception {
		// A fresh id makes a boundary string that the file bytes are unlikely to contain.
		String boundary = "b" + newId();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The body has a single part: its headers, a blank line, the raw content, then the closing
		// boundary with trailing dashes. All lines end in CRLF as the multipart format requires.
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		body.write(content);
		body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		request.setMethod("POST");
		request.setContentType("multipart/form-data; boundary=" + boundary);
		request.setContent(body.toByteArray());
		// A fresh response keeps the output of an earlier run from mixing with this one.
		response = new MockHttpServletResponse();
		ActionProxy proxy = getActionProxy(uri);
		JakartaMultiPartRequest multi = new JakartaMultiPartRequest();
		multi.setMaxSize("10000000");
		// The wrapper must be installed before execute, so the action reads its parameters and
		// file from the parsed body. The temp directory receives the saved upload, limited to the
		// 10000000 bytes set above.
		ServletActionContext.setRequest(new MultiPartRequestWrapper(multi, request, System.getProperty("java.io.tmpdir"), new ActionSupport()));
		proxy.execute();
		// Clearing the content type and body keeps later run calls on the same request from being
		// read as multipart.
		request.setContentType(null);
		request.setContent(null);
		return proxy;
	}

	private void personForm(String name) {
		request.setParameter("userInfo.name", name);
		request.setParameter("userInfo.user.userName", name);
		request.setParameter("userInfo.user.status", "1");
		request.setParameter("userInfo.organ.organId", organId);
		request.setParameter("userInfo.sex", "1");
		request.setParameter("userInfo.learningLevel", "3");
		request.setParameter("userInfo.birthDate", "1980-01-02");
	}

	private Map<String, Object> person(String name) {
		// The left join keeps a person without an account, with null account columns. queryForMap
		// requires exactly one person of that name.
		return jdbc.queryForMap("select i.*, u.user_name, u.password, u.status, u.organ_id user_organ from SYS_USER_INFO i"
				+ " left join sys_user u on u.user_id = i.user_id where i.name = ?", name);
	}

	@Test
	public void aPersonWithPhotoIsSavedListedUpdatedAndDeleted() throws Exception {
		signInNewUser();
		String name = "p" + newId();
		deleteAfter("delete from sys_user where user_name like ?", name + "%");
		deleteAfter("delete from SYS_USER_INFO where name like ?", name + "%");
		personForm(name);
		// The form sends no password, so the new account must store the same fixed value MTIz that
		// a reset gives. The 3-byte file becomes the photo accessory.
		assertEquals("list_action", runWithFile("/userinfo/save.action", "userInfo.photo", "me.png", new byte[] { 1, 2, 3 }).getInvocation().getResultCode());
		Map<String, Object> row = person(name);
		assertEquals("MTIz", row.get("password"));
		assertEquals(organId, row.get("user_organ"));
		assertEquals(3, row.get("learning_level"));
		String photoId = (String) row.get("photo_id");
		deleteAfter("delete from SYS_ACCESSORY where accessory_id = ?", photoId);
		// file_length comes back as a Long, hence 3L.
		assertEquals(3L, jdbc.queryForMap("select file_length from SYS_ACCESSORY where accessory_id = ?", photoId).get("file_length"));
		String infoId = (String) row.get("user_info_id");
		// Log rows containing either the person name or the person id are passed for deletion.
		deleteAfter("delete from SYS_OPERATE_LOG where operate_name like ? or operate_name like ?", "%" + name + "%", "%" + infoId + "%");

		request.removeAllParameters();
		request.setParameter("userInfo.name", name);
		assertEquals("list", run("/userinfo/list.action"));
		assertEquals(infoId, ((List<UserInfo>) requestValue("userList")).get(0).getUserInfoId());
		request.removeAllParameters();
		request.setParameter("userInfo.userInfoId", infoId);
		assertEquals("info", run("/userinfo/info.action"));
		assertEquals(name, action().getUserInfo().getName());
		assertEquals("edit", run("/userinfo/edit.action"));

		// no new photo: the one the form names is kept
		personForm(name + "2");
		// The account name is set back to the original, so only the person is renamed, and status
		// 0 locks the account.
		request.setParameter("userInfo.user.userName", name);
		request.setParameter("userInfo.user.userId", (String) row.get("user_id"));
		request.setParameter("userInfo.user.status", "0");
		// Naming the existing accessoryId without sending a file keeps photo_id unchanged.
		request.setParameter("userInfo.photo.accessoryId", photoId);
		assertEquals("list_action", run("/userinfo/update.action"));
		row = person(name + "2");
		assertEquals(0, row.get("status"));
		assertEquals(photoId, row.get("photo_id"));
		// a form without the account fields gives the person a new, empty account
		request.removeAllParameters();
		request.setParameter("userInfo.userInfoId", infoId);
		request.setParameter("userInfo.name", name + "2");
		request.setParameter("userInfo.organ.organId", organId);
		request.setParameter("userInfo.photo.accessoryId", photoId);
		assertEquals("list_action", run("/userinfo/update.action"));
		String newUserId = (String) person(name + "2").get("user_id");
		deleteAfter("delete from sys_user where user_id = ?", newUserId);
		// The old account row was read before this update, so a differing user_id shows a second
		// account was made.
		assertTrue(!row.get("user_id").equals(newUserId));

		request.removeAllParameters();
		request.setParameter("id", infoId);
		// Deleting keeps the row, sets data_state to 0 and gives the account name a suffix.
		// list_content then leaves the person out.
		assertEquals("list_action", run("/userinfo/delete.action"));
		assertEquals(0, person(name + "2").get("data_state"));
		assertTrue(((String) person(name + "2").get("user_name")).endsWith("已删除)"));
		request.removeAllParameters();
		request.setParameter("userInfo.name", name);
		run("/userinfo/list_content.action");
		assertTrue(((List<UserInfo>) requestValue("userList")).isEmpty());
	}

	@Test
	public void nextSaveLeadsToTheRoleChoiceWhoseSaveGivesTheNewUserHisRoles() throws Exception {
		signInNewUser();
		String name = "p" + newId();
		deleteAfter("delete from sys_user where user_name = ?", name);
		deleteAfter("delete from SYS_USER_INFO where name = ?", name);
		String roleId = newId();
		jdbc.update("insert into sys_role (role_id, role_chinese_name, role_level, sort, organ_id) values (?, ?, 0, 0, ?)", roleId, "r" + roleId, organId);
		deleteAfter("delete from sys_role where role_id = ?", roleId);
		personForm(name);
		// next_save saves the person and redirects to role editing for the new account, with
		// userInfo_list as the return target.
		assertEquals("roleAction_editRolesBefore", run("/userinfo/next_save.action"));
		String userId = (String) person(name).get("user_id");
		deleteAfter("delete from SYS_OPERATE_LOG where operate_name like ?", "%" + name + "%");
		assertEquals("/role/editRolesBefore.action?id=" + userId + "&returnString=userInfo_list", response.getRedirectedUrl());
		deleteAfter("delete from SYS_USER_ROLE where user_id = ?", userId);

		request.removeAllParameters();
		request.setParameter("id", userId);
		request.setParameter("roleId", roleId);
		request.setParameter("returnString", "userInfo_list");
		// editRoles uses returnString as its result name, which redirects to the person list.
		assertEquals("userInfo_list", run("/role/editRoles.action"));
		assertEquals("/userinfo/list.action", response.getRedirectedUrl());
		assertEquals(roleId, jdbc.queryForObject("select role_id from SYS_USER_ROLE where user_id = ?", String.class, userId));
		// editRolesBefore reuses the id parameter, and heldRoleIds must contain the role just
		// given.
		assertEquals("editRolesBefore", run("/role/editRolesBefore.action"));
		assertTrue(((java.util.Set<String>) requestValue("heldRoleIds")).contains(roleId));
	}

	@Test
	public void findUserByNameTellsWhetherAnotherPersonHasTheUserName() throws Exception {
		String me = signInNewUser();
		request.setParameter("userInfo.user.userName", "u" + me);
		assertEquals("success", run("/userinfo/findUserByName.action"));
		// The answer is written as JSON. Setting userInfoId to the signed-in user's own id
		// excludes his own person, so the same name then gives false.
		assertEquals("[true]", response.getContentAsString());
		request.setParameter("userInfo.userInfoId", me);
		run("/userinfo/findUserByName.action");
		assertEquals(Arrays.asList(false), action().getOutData());
	}

	@Test
	public void importingAddsThePersonsOfTheSheetWithTheirCodesAndStopsAtAnUnknownOrgan() throws Exception {
		signInNewUser();
		assertEquals("success", run("/userinfo/importUserInfo.action"));
		assertEquals("/pages/userinfo/importUserInfo.jsp", response.getForwardedUrl());
		String name = "p" + newId();
		deleteAfter("delete from SYS_USER_INFO where name like ?", name + "%");
		// The row holds the organ name, then the person name, then the person fields. The mobile
		// is a Double, so it becomes a numeric cell, and it must be stored as text without a
		// decimal part.
		Object[] values = { "organ " + organId, name, null, null, null, null, "汉族", "群众", "大学本科", "学士", "女", null, null, null, null, 13800000001d };
		ActionProxy proxy = runWithFile("/userinfo/importing.action", "file", "p.xls", sheet(values));
		assertEquals("[导入成功]", ((UserInfoAction) proxy.getAction()).getActionMessages().toString());
		Map<String, Object> row = person(name);
		assertEquals(organId, row.get("organ_id"));
		// The imported texts must be stored as codes: nation, polity, learning level, degree and
		// sex.
		assertEquals(Arrays.asList("01", "04", 3, 3, "2"), Arrays.asList(row.get("nation"), row.get("polity"), row.get("learning_level"), row.get("degree"), row.get("sex")));
		assertEquals("13800000001", row.get("mobile"));

		// a sheet with a row of an unknown organ is refused whole
		values[1] = name + "2";
		// The clone differs only in the organ cell, so the valid first row must not be saved
		// either.
		Object[] unknown = values.clone();
		unknown[0] = "nowhere " + organId;
		proxy = runWithFile("/userinfo/importing.action", "file", "p.xls", sheet(values, unknown));
		assertTrue(((UserInfoAction) proxy.getAction()).getActionMessages().iterator().next().contains("不存在"));
		assertEquals(0, jdbc.queryForInt("select count(*) from SYS_USER_INFO where name = ?", name + "2"));
	}

	/**
	 * Writes a header at row 0 and each array as a following row. Double values become numeric
	 * cells and null leaves the cell absent; any other value is cast to String, so other types
	 * throw ClassCastException.
	 */
	private static byte[] sheet(Object[]... rows) throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("header");
		for (int r = 0; r < rows.length; r++) {
			HSSFRow row = sheet.createRow(r + 1);
			for (int i = 0; i < rows[r].length; i++) {
				if (rows[r][i] instanceof Double) {
					row.createCell(i).setCellValue((Double) rows[r][i]);
				} else if (rows[r][i] != null) {
					row.createCell(i).setCellValue((String) rows[r][i]);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		book.write(out);
		return out.toByteArray();
	}
}
