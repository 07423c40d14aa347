/*
 * Covers the user action's pages: account save, list, info, edit, update and delete, the lock
 * toggle and the status filter. It also covers password reset, check and change, the forced
 * change, the name search and the organ and person selectors. Stored passwords are compared as the
 * Base64 encoding of the typed text, read straight from sys_user through column. Each test first
 * calls signInNewUser, which supplies the user and organId the requests refer to.
 */
package com.java.platform.user.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.java.framework.core.security.base64.Base64;
import com.java.platform.PlatformTestCase;
import com.java.platform.core.UserBean;
import com.java.platform.organ.vo.Organ;
import com.java.platform.user.vo.User;
import com.java.platform.userinfo.vo.UserInfo;

/** Each test signs in a new user of a new organ: a user other than the admin sees the users of his organ only. */
@SuppressWarnings("unchecked")
public class UserActionTest extends PlatformTestCase<UserAction> {

	/**
	 * Reads one column of one user; queryForMap throws unless exactly one row has the id.
	 */
	private Object column(String column, String userId) {
		return jdbc.queryForMap("select " + column + " from sys_user where user_id = ?", userId).get(column);
	}

	@Test
	public void anAccountWithoutAPersonIsSavedListedEditedAndDeleted() throws Exception {
		signInNewUser();
		String name = "acc" + newId();
		// Cleanup matches by prefix, so the renamed account, the name plus "x", is covered too.
		deleteAfter("delete from sys_user where user_name like ?", name + "%");
		request.setParameter("user.userName", name);
		request.setParameter("user.password", "pw1");
		request.setParameter("user.organ.organId", organId);
		assertEquals("list_action", run("/user/save.action"));
		String id = jdbc.queryForObject("select user_id from sys_user where user_name = ?", String.class, name);
		assertEquals(Base64.encodeBase64("pw1"), column("password", id));

		request.removeAllParameters();
		request.setParameter("user.userName", name);
		assertEquals("list", run("/user/list.action"));
		List<User> list = (List<User>) requestValue("userList");
		assertEquals(1, list.size());
		assertEquals(id, list.get(0).getUserId());

		request.removeAllParameters();
		request.setParameter("user.userId", id);
		assertEquals("info", run("/user/info.action"));
		assertEquals(name, action().getUser().getUserName());
		// edit reuses user.userId from the info request.
		assertEquals("edit", run("/user/edit.action"));
		// the edit page gets no password, and a blank one keeps it
		assertNull(action().getUser().getPassword());
		// The first update sends no password, and the stored value must stay that of pw1.
		nextRequest();
		request.setParameter("user.userId", id);
		request.setParameter("user.userName", name + "x");
		assertEquals("list_action", run("/user/update.action"));
		assertEquals(Base64.encodeBase64("pw1"), column("password", id));

		// The update form's parameters stay set, so this second update keeps the new name and sets
		// pw2.
		request.setParameter("user.password", "pw2");
		assertEquals("list_action", run("/user/update.action"));
		assertEquals(name + "x", column("user_name", id));
		assertEquals(Base64.encodeBase64("pw2"), column("password", id));

		// delete reads the same user.userId left from the update form.
		assertEquals("list_action", run("/user/delete.action"));
		assertEquals(0, jdbc.queryForInt("select count(*) from sys_user where user_id = ?", id));
	}

	@Test
	public void lockTogglesTheStatusWhichTheListFiltersByAndResetGivesTheDefaultPassword() throws Exception {
		String me = signInNewUser();
		String other = newUser(organId, "old", 1);
		request.setParameter("user.userId", other);
		// On an active user, logoutUser sets the status to 0. The message it adds is kept in the
		// session so it survives the redirect.
		assertEquals("list_action", run("/user/logoutUser.action"));
		assertEquals(0, column("status", other));
		// the message outlives the redirect to the list
		assertEquals(1, ((List<?>) request.getSession().getAttribute("messages")).size());

		request.removeAllParameters();
		// Filtering by status 0 must return only the locked account.
		request.setParameter("user.userName", "");
		request.setParameter("status", "0");
		run("/user/list.action");
		List<User> locked = (List<User>) requestValue("userList");
		assertEquals(1, locked.size());
		assertEquals(other, locked.get(0).getUserId());
		request.setParameter("user.userInfo.name", "person " + me);
		// With status 3 and the signed-in user's person name, the first listed user must be the
		// signed-in one.
		request.setParameter("status", "3");
		run("/user/list.action");
		assertEquals(me, ((List<User>) requestValue("userList")).get(0).getUserId());
		// sorted by a column header as well
		request.setParameter("userList_s_userName", "asc");
		assertEquals("list", run("/user/list.action"));
		assertEquals(me, ((List<User>) requestValue("userList")).get(0).getUserId());

		request.removeAllParameters();
		request.setParameter("user.userId", other);
		// A second logoutUser on the locked user sets the status back to 1, so the action toggles
		// between 0 and 1.
		run("/user/logoutUser.action");
		assertEquals(1, column("status", other));
		// passwordReset reads the same user.userId and must store the fixed value MTIz.
		assertEquals("list_action", run("/user/passwordReset.action"));
		assertEquals("MTIz", column("password", other));
	}

	@Test
	public void theSignedInUserChecksHisOldPasswordAndChangesIt() throws Exception {
		String me = signInNewUser();
		request.setParameter("user.userId", me);
		request.setParameter("oldPassword", "secret");
		assertEquals("json", run("/user/getCurrentUserPassword.action"));
		// getCurrentUserPassword puts a one-element list holding the comparison result into the
		// out data.
		assertEquals(Arrays.asList(true), action().getOutData());
		request.setParameter("oldPassword", "wrong");
		run("/user/getCurrentUserPassword.action");
		assertEquals(Arrays.asList(false), action().getOutData());

		request.removeAllParameters();
		assertEquals("CHANGE_PWD_BEFORE", run("/user/changePwdBefore.action"));
		request.setParameter("user.password", "newpw");
		assertEquals("CHANGE_PWD", run("/user/changePwd.action"));
		// changePwd updates both the sys_user row and the UserBean in the session, so the session
		// does not keep the old password.
		assertEquals(Base64.encodeBase64("newpw"), column("password", me));
		UserBean bean = (UserBean) request.getSession().getAttribute("login_user_info");
		assertEquals(Base64.encodeBase64("newpw"), bean.getUser().getPassword());
		assertEquals("close", request.getAttribute("closeFlag"));
	}

	@Test
	public void theForcedChangeStoresThePasswordAndTheDateOfTheNextChange() throws Exception {
		String me = signInNewUser();
		deleteAfter("delete from SYS_PASSWORD_MANAGE where user_id = ?", me);
		request.setParameter("user.userId", me);
		request.setParameter("user.password", "forced");
		assertEquals("MUST_CHANGE_PASSWORD_ED", run("/user/mustChangePasswording.action"));
		assertEquals(Base64.encodeBase64("forced"), column("password", me));
		// next_max_modify_time must lie after the database's own clock, now().
		assertEquals(1, jdbc.queryForInt("select count(*) from SYS_PASSWORD_MANAGE where user_id = ? and next_max_modify_time > now()", me));
	}

	@Test
	public void searchUserWritesTheNamesThatStartWithTheInput() throws Exception {
		String me = signInNewUser();
		request.setParameter("user.userName", "u" + me);
		// searchUser writes to the response itself and returns no result name. Each name is
		// followed by '#', and here the content holds only this user's name.
		assertNull(run("/user/searchUser.action"));
		assertEquals("u" + me + "#", response.getContentAsString());
	}

	@Test
	public void theSelectorsListTheOrgansOfADistrictAndThePersonsOfAnOrgan() throws Exception {
		String me = signInNewUser();
		String district = newId();
		// The district code is also stored as its layer. Moving the organ into the new district
		// lets the organ list for that district hold exactly organId.
		jdbc.update("insert into SYS_DISTRICT (district_code, district_name, layer, sort, data_state) values (?, ?, ?, 0, 1)", district, "d" + district, district);
		deleteAfter("delete from SYS_DISTRICT where district_code = ?", district);
		jdbc.update("update t_organ set district_id = ? where organ_id = ?", district, organId);
		request.setParameter("organ.district.districtCode", district);
		assertEquals("select_organ_list", run("/user/select_organ_list.action"));
		assertEquals(organId, ((List<Organ>) requestValue("organList")).get(0).getOrganId());
		assertEquals(1, ((List<Organ>) requestValue("organList")).size());

		request.removeAllParameters();
		request.setParameter("organ.organId", organId);
		assertEquals("select_user_by_organ", run("/user/select_user_by_organ.action"));
		List<UserInfo> persons = (List<UserInfo>) requestValue("list");
		assertEquals(1, persons.size());
		assertEquals(me, persons.get(0).getUser().getUserId());

		request.removeAllParameters();
		// With no parameters, the action works from the signed-in user's organ. Its person list
		// equals the one above, and since the test made no role, roleList is empty.
		assertEquals("select_user_department_role_by_currentorgan", run("/user/select_user_department_role_by_currentorgan.action"));
		assertEquals(persons, requestValue("userInfoList"));
		assertTrue(((List<?>) requestValue("roleList")).isEmpty());
	}
}
