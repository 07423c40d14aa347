/*
 * Checks that the startup PlatformTestCase runs once fills GlobalSysInfo with the system
 * parameters, the actions of the menu domains and the domains themselves.
 */
package com.java.platform.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.java.platform.PlatformTestCase;

public class StartupTest extends PlatformTestCase<Object> {

	@Test
	public void startupLoadsTheSystemParamsAndTheMenuLinks() {
		assertEquals("1", GlobalSysInfo.getSystemParam("desktop_show"));
		assertEquals("101", GlobalSysInfo.domainActions.get("/login/onlineUserList.action").getDomainId());
		assertEquals("100", GlobalSysInfo.domains.get("100").getDomainId());
	}
}
