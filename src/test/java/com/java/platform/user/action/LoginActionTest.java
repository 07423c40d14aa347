/*
 * Exercises sign-in and sign-out through the login action, the session listener and the login
 * filter. login posts the two credential fields to login_business. A successful sign-in records
 * the session id in the static GlobalSysInfo.webonlines under the user id. Tests that sign in
 * therefore remove that entry at the end, so it does not carry over to other tests sharing the
 * map. The last argument of newUser is the user's status, and the argument of newOrgan decides
 * whether the organ counts as registered, as the tests below use them.
 */
package com.java.platform.user.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import com.java.platform.PlatformTestCase;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.core.UserBean;
import com.java.platform.filter.LoginFilter;
import com.java.platform.filter.SessionListener;
import com.java.platform.role.vo.Domain;

public class LoginActionTest extends PlatformTestCase<LoginAction> {

	private String login(String userName, String password) throws Exception {
		request.setParameter("j_username", userName);
		request.setParameter("j_password", password);
		return run("/login/login_business.action");
	}

	/**
	 * Reads the message the login action leaves in the session under login_faild_msg.
	 */
	private Object failure() {
		return request.getSession().getAttribute("login_faild_msg");
	}

	@Test
	public void rightPasswordSignsInAndGoesToTheDesktop() throws Exception {
		String userId = newUser(newOrgan(1), "secret", 1);
		assertEquals("login_success", login("u" + userId, "secret"));
		assertEquals("/login/index.action", response.getRedirectedUrl());
		UserBean bean = (UserBean) request.getSession().getAttribute("login_user_info");
		assertEquals(userId, bean.getUser().getUserId());
		// webonlines keeps one entry per user id, holding the key of the session that signed in.
		assertEquals(request.getSession().getId(), GlobalSysInfo.webonlines.get(userId).getSessionKey());
		GlobalSysInfo.webonlines.remove(userId);
	}

	@Test
	public void anEarlierSessionThatEndsOrSignsOutLeavesTheLaterSignInOnline() throws Exception {
		String userId = newUser(newOrgan(1), "secret", 1);
		HttpSession[] sessions = new HttpSession[3];
		// Each sign-in uses a new session, so the same user ends with three sessions and the map
		// holds the third.
		for (int i = 0; i < 3; i++) {
			request.setSession(new MockHttpSession());
			assertEquals("login_success", login("u" + userId, "secret"));
			sessions[i] = request.getSession();
		}
		// the first is ended (as the login filter ends a stale session), the second signs out
		new SessionListener().sessionDestroyed(new HttpSessionEvent(sessions[0]));
		// Signing out from the second session must not remove the entry, because the entry now
		// belongs to the third session.
		request.setSession(sessions[1]);
		run("/login/logout_business.action");
		assertEquals(sessions[2].getId(), GlobalSysInfo.webonlines.get(userId).getSessionKey());
		GlobalSysInfo.webonlines.remove(userId);
	}

	@Test
	public void wrongLoginsGiveTheLoginErrorWithTheirMessage() throws Exception {
		String organId = newOrgan(1);
		String userId = newUser(organId, "secret", 1);
		assertEquals("login_error", login("u" + userId, "wrong"));
		assertEquals("输入的用户名或密码错误！", failure());
		// After a failed sign-in, the typed user name is kept in the session and the request is
		// forwarded back to the login page.
		assertEquals("u" + userId, request.getSession().getAttribute("username"));
		assertEquals("/product/theme/winxp/page/login.jsp", response.getForwardedUrl());

		// An unknown name gives the same message as a wrong password.
		assertEquals("login_error", login("nobody" + userId, "secret"));
		assertEquals("输入的用户名或密码错误！", failure());

		// the query takes only users of a status above 0, so a user of status 0 is not found
		String disabled = newUser(organId, "secret", 0);
		assertEquals("login_error", login("u" + disabled, "secret"));
		assertEquals("输入的用户名或密码错误！", failure());
	}

	@Test
	public void aUserOfAnUnregisteredOrganIsRefused() throws Exception {
		// The password matches, yet an organ made with 0 makes the sign-in fail with its own
		// message.
		String userId = newUser(newOrgan(0), "secret", 1);
		assertEquals("login_error", login("u" + userId, "secret"));
		assertEquals("该用户所在的组织机构未注册，不能登录系统！", failure());
		GlobalSysInfo.webonlines.remove(userId);
	}

	@Test
	public void theDesktopListsTheMenusAndTheSubMenuShowsItsTree() throws Exception {
		signIn("admin", "admin");
		assertEquals("success", run("/login/index.action"));
		assertEquals("/pages/login/index.jsp", response.getForwardedUrl());
		boolean found = false;
		// The admin's desktop menu must include domain 100, and the sub menu of 100 must start
		// with domain 101.
		for (Domain d : action().getDomainList()) {
			found |= "100".equals(d.getDomainId());
		}
		assertTrue(found);
		assertNotNull(requestValue("placardList"));

		request.setParameter("domain.domainId", "100");
		assertEquals("success", run("/login/indexP.action"));
		assertEquals("/pages/login/indexP.jsp", response.getForwardedUrl());
		assertEquals("101", action().getDomainSet().iterator().next().getDomainId());
	}

	@Test
	public void theDesktopWithoutASignedInUserSendsBackToTheLogin() throws Exception {
		assertEquals("login_error", run("/login/index.action"));
		// Without a signed-in user, the action writes a script whose path has escaped slashes.
		assertTrue(response.getContentAsString().contains("winxp\\/page\\/login.jsp"));
		// the login filter sends a browser without a session to the context root, the login page
		response = new MockHttpServletResponse();
		// With a null chain, the test would fail with an exception if the filter passed the
		// request on. It passes only if the filter answers by itself.
		new LoginFilter().doFilter(request, response, null);
		assertTrue(response.getContentAsString().contains("window.top.location='/'"));
	}
}
