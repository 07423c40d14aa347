/*
 * Sends a SOAP request straight to a CXF servlet initialised on the test's servlet context, then
 * checks the text of the reply for a known and an unknown customer code.
 */
package com.java.webservices;

import static org.junit.Assert.assertTrue;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

import com.java.platform.PlatformTestCase;

/** The web service as the program serves it: a SOAP call to the CXF servlet of web.xml. */
public class WebServicesTest extends PlatformTestCase<Object> {

	/**
	 * A new servlet is built and initialised on every call, so no servlet state carries from one
	 * call to the next.
	 */
	private String call(String code) throws Exception {
		CXFServlet servlet = new CXFServlet();
		servlet.init(new MockServletConfig(servletContext, "CXFServlet"));
		MockHttpServletRequest soap = new MockHttpServletRequest(servletContext, "POST", "/services/WebServices_Test");
		// MockHttpServletRequest does not split the URI into servlet path and path info, so both
		// are set by hand; CXF picks the endpoint from the path info.
		soap.setServletPath("/services");
		soap.setPathInfo("/WebServices_Test");
		soap.setContentType("text/xml; charset=UTF-8");
		soap.setContent(("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
				+ "<w:webServicesTest xmlns:w=\"http://www.webservices.example/WebServices_Test\"><code>" + code + "</code>"
				+ "</w:webServicesTest></s:Body></s:Envelope>").getBytes("UTF-8"));
		MockHttpServletResponse answer = new MockHttpServletResponse();
		servlet.service(soap, answer);
		// The reply is decoded as UTF-8 because the expected texts are Chinese.
		return new String(answer.getContentAsByteArray(), "UTF-8");
	}

	@Test
	public void answersAKnownAndAnUnknownCode() throws Exception {
		assertTrue(call("04.006").contains("客户名称：示例客户乙"));
		assertTrue(call("nope").contains("没有找到对应的客户编码"));
	}
}
