/*
 * Signs in as admin, runs the listening action and expects success with the body [0], a JSON array
 * holding one zero.
 */
package com.java.platform.instantmessage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.java.platform.instantmessage.action.InstantMsgAction;
import com.java.platform.organ.OrganTestCase;

public class InstantMsgActionTest extends OrganTestCase<InstantMsgAction> {

	@Test
	public void theUnreadCountComesAsJson() throws Exception {
		signIn("admin", "admin");
		assertEquals("success", run("/instantmessage/listeningOnlySmell.action"));
		assertEquals("[0]", response.getContentAsString());
	}
}
