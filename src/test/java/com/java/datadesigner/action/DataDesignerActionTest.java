/*
 * Runs both data designer launch actions. It expects "success" from each, and the first must
 * forward to its JSP.
 */
package com.java.datadesigner.action;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.java.platform.PlatformTestCase;

public class DataDesignerActionTest extends PlatformTestCase<DataDesignerAction> {

	@Test
	public void theLaunchersReturnTheirPageWhetherOrNotTheProgramStarts() throws Exception {
		assertEquals("success", run("/datadesigner/runDataDesigner.action"));
		assertEquals("/pages/datadesigner/runDataDesigner.jsp", response.getForwardedUrl());
		assertEquals("success", run("/datadesigner/runDataDesignerOther.action"));
	}
}
