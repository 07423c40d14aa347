/*
 * Signs a user in and out through the CAS entry points, using the session attribute the CAS client
 * filter sets, and checks the online-user map in GlobalSysInfo.
 */
package com.java.platform.login.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.java.platform.PlatformTestCase;
import com.java.platform.core.GlobalSysInfo;

public class LogonManagerActionTest extends PlatformTestCase<LogonManagerAction> {

	@Test
	public void theUserSignedInByCasGoesOnlineAndCasLogoutTakesHimOff() throws Exception {
		String userId = newUser(newOrgan(1), "secret", 1);
		// The name comes padded with spaces and with a leading u, yet the user must appear online
		// under the bare id.
		request.getSession().setAttribute("edu.yale.its.tp.cas.client.filter.user", " u" + userId + " ");
		assertEquals("login_success", run("/login/casLogin_business.action"));
		assertTrue(GlobalSysInfo.webonlines.containsKey(userId));

		assertEquals("logout_success", run("/login/casLogout_business.action"));
		assertFalse(GlobalSysInfo.webonlines.containsKey(userId));
	}

	@Test
	public void withoutACasUserTheLoginFails() throws Exception {
		// Without that session attribute both entry points answer with their error results.
		assertEquals("login_error", run("/login/casLogin_business.action"));
		assertEquals("logout_error", run("/login/casLogout_business.action"));
	}
}
