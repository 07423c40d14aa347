/*
 * Renders platform JSP tags without a container, signed in as admin before each test, and checks
 * the HTML they write. render gives a tag a page context over the shared servlet context, the
 * current request and a fresh UTF-8 response. It calls only doStartTag and returns what was
 * written, so only output produced in that call is seen.
 */
package com.java.platform.taglib;

import static org.junit.Assert.assertTrue;

import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

import com.java.platform.PlatformTestCase;

public class TagTest extends PlatformTestCase<Object> {

	@Before
	public void signIn() throws Exception {
		signIn("admin", "admin");
	}

	private String render(TagSupport tag) throws Exception {
		MockHttpServletResponse page = new MockHttpServletResponse();
		page.setCharacterEncoding("UTF-8");
		tag.setPageContext(new MockPageContext(servletContext, request, page));
		tag.doStartTag();
		return page.getContentAsString();
	}

	@Test
	public void theTabStripShowsTheChildDomainsOfItsParentAndTheFirstOnesPage() throws Exception {
		Tab tab = new Tab();
		tab.setParentid("401");
		String html = render(tab);
		// The three tab labels must appear in this order, and the first tab's page must load in
		// the iframe.
		assertTrue(html, html.indexOf(">字典表<") < html.indexOf(">字典字段<") && html.indexOf(">字典字段<") < html.indexOf(">字典选项<"));
		assertTrue(html, html.contains("<iframe src=\"/dictionary/dictionaryTable_list.action\""));
		assertTrue(html, html.contains("src=\"/platform/theme/public_js/navigationTag.js\""));
	}

	@Test
	public void theBarShowsTheTrailAndButtonsOfTheCurrentActionAndPagesOutsideTheMenuKeepIt() throws Exception {
		// Running an action first gives the tag a current action whose trail and buttons it
		// renders.
		run("/dictionary/dictionaryTable_list.action");
		String html = render(new StepAndOperationTag());
		assertTrue(html, html.contains("系统工具&nbsp;&gt;&nbsp;数据字典&nbsp;&gt;&nbsp;<b>字典表</b>"));
		assertTrue(html, html.contains("<a href=\"/dictionary/dictionaryTable_add.action\" class=\"pop_button_blue\" >新增字典表</a>"));

		// This page is expected to lie outside the menu, so the trail of the earlier page stays
		// and setLast appends the given step after it.
		run("/dictionary/dictionaryOption_add.action");
		StepTag step = new StepTag();
		step.setLast("修改");
		html = render(step);
		assertTrue(html, html.contains("<b>字典表</b>&nbsp;&gt;修改"));
	}
}
