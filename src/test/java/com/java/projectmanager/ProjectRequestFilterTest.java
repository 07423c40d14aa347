/*
 * Runs ProjectRequestFilter on mock requests and checks the project_id parameter that the next
 * element of the chain receives.
 */
package com.java.projectmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.java.projectmanager.wrapper.ProjectRequestFilter;

public class ProjectRequestFilterTest {

	/**
	 * Reads the parameter from the request the chain was called with, which may be a wrapper the
	 * filter put around the original.
	 */
	private Object projectIdAfterFilter(MockHttpServletRequest request) throws Exception {
		MockFilterChain chain = new MockFilterChain();
		new ProjectRequestFilter().doFilter(request, new MockHttpServletResponse(), chain);
		return chain.getRequest().getParameterMap().get("project_id");
	}

	@Test
	public void aFormSubmittedWithoutAProjectGetsThePublicProcessProject() throws Exception {
		MockHttpServletRequest form = new MockHttpServletRequest();
		form.setParameter("form.formId", "f1");
		form.setParameter("project_id", "");
		// A form post (form.formId present) with an empty or absent project_id gets the fixed
		// default id. A project_id that is given passes through unchanged.
		assertArrayEquals(new String[] { "3f313127c3064cbe885bca1852396eb9" }, (String[]) projectIdAfterFilter(form));

		form.setParameter("project_id", "p1");
		assertArrayEquals(new String[] { "p1" }, (String[]) projectIdAfterFilter(form));

		form.removeParameter("project_id");
		assertArrayEquals(new String[] { "3f313127c3064cbe885bca1852396eb9" }, (String[]) projectIdAfterFilter(form));

		// A request without form.formId gets no project_id at all.
		assertNull(projectIdAfterFilter(new MockHttpServletRequest()));
	}
}
