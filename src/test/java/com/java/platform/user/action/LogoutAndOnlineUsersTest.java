/*
 * Checks the online user list and logout for a freshly signed-in user. The list filtered by that
 * user's person name holds exactly him, and a name that does not match gives an empty list. Logout
 * drops him from GlobalSysInfo.webonlines, invalidates the session and forwards to the logout
 * page, even when his SYS_USER_INFO row was deleted first.
 */
package com.java.platform.user.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import com.java.platform.PlatformTestCase;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.userinfo.vo.UserInfo;

public class LogoutAndOnlineUsersTest extends PlatformTestCase<Object> {

	@Test
	@SuppressWarnings("unchecked")
	public void theOnlineListShowsWhoIsOnlineFilteredByName() throws Exception {
		String userId = signInNewUser();
		// The filter matches the person name "person " plus the user id, the form the later user
		// tests also use.
		request.setParameter("userInfo.name", "person " + userId);
		assertEquals("success", run("/login/onlineUserList.action"));
		List<UserInfo> online = (List<UserInfo>) requestValue("userInfoList");
		assertEquals(1, online.size());
		assertEquals(userId, online.get(0).getUser().getUserId());

		request.setParameter("userInfo.name", "nobody " + userId);
		run("/login/onlineUserList.action");
		assertTrue(((List<UserInfo>) requestValue("userInfoList")).isEmpty());
	}

	@Test
	public void logoutTakesTheUserOfflineAndEndsTheSession() throws Exception {
		String userId = signInNewUser();
		MockHttpSession session = (MockHttpSession) request.getSession();
		assertEquals("success", run("/login/logout_business.action"));
		assertFalse(GlobalSysInfo.webonlines.containsKey(userId));
		assertTrue(session.isInvalid());
		assertEquals("/pages/login/logout.jsp", response.getForwardedUrl());

		// a user without a person record is signed out as well
		userId = newUser(organId, "secret", 1);
		// Deleting the person row before signing in leaves an account without a person.
		jdbc.update("delete from SYS_USER_INFO where user_info_id = ?", userId);
		signIn("u" + userId, "secret");
		session = (MockHttpSession) request.getSession();
		run("/login/logout_business.action");
		assertTrue(session.isInvalid());
	}
}
