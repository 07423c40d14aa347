/*
 * Drives the interface-management actions through the base class's request and run helpers, then
 * checks the database rows and the JSON the actions produce. One test flips an interface's status
 * back and forth with the operation action. The other test points the configured test address at a
 * local HTTP server. That server hands each request to a CXFServlet initialised with the test
 * servlet context. The finally block puts the setting back and stops the server.
 */
package com.java.dmp.interfacemanage;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

import com.java.dmp.DmpTestCase;
import com.java.platform.core.GlobalSysInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class InterfaceManageActionTest extends DmpTestCase<Object> {

	@Test
	public void operationSwitchesTheStatus() throws Exception {
		String id = newId();
		// The status starts at '1', so the first operation call must turn it to '0'. The name
		// embeds the id so the success message can be matched exactly.
		jdbc.update("insert into DMP_INTERFACE_MANAGE (id, interFaceName, status) values (?, ?, '1')", id, "if" + id);
		deleteAfter("delete from DMP_INTERFACE_MANAGE where id = ?", id);
		request.setParameter("interfaceManage.id", id);
		assertEquals("list_action", run("/dmp/interface/operation.action"));
		assertEquals("[更改[if" + id + "]状态成功！]", messages());
		assertEquals("0", jdbc.queryForObject("select status from DMP_INTERFACE_MANAGE where id = ?", String.class, id));
		// The same parameters are sent again. The status returns to '1', which shows the action
		// toggles the value rather than setting a fixed one.
		run("/dmp/interface/operation.action");
		assertEquals("1", jdbc.queryForObject("select status from DMP_INTERFACE_MANAGE where id = ?", String.class, id));
	}

	/**
	 * The program's CXFServlet (with the endpoints of the Spring context) behind a small HTTP server
	 * on this machine, standing in for the servlet container.
	 */
	private HttpServer serveWebServices() throws Exception {
		final CXFServlet servlet = new CXFServlet();
		servlet.init(new MockServletConfig(servletContext, "CXFServlet"));
		// Port 0 lets the system pick a free port, which the test reads back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/services/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				MockHttpServletRequest req = new MockHttpServletRequest(servletContext, exchange.getRequestMethod(), path);
				req.setServletPath("/services");
				// Path info is whatever follows "/services": "/services/WebServices_Test" gives
				// "/WebServices_Test", and the servlet uses it to choose the endpoint.
				req.setPathInfo(path.substring("/services".length()));
				req.setContentType(exchange.getRequestHeaders().getFirst("Content-Type"));
				// The content type is also added as a header, so code that reads the header rather
				// than the property sees the same value.
				req.addHeader("Content-Type", req.getContentType());
				req.setContent(read(exchange.getRequestBody()));
				MockHttpServletResponse resp = new MockHttpServletResponse();
				try {
					servlet.service(req, resp);
				} catch (javax.servlet.ServletException e) {
					// HttpHandler.handle may throw only IOException, so servlet failures are
					// wrapped.
					throw new IOException(e);
				}
				byte[] body = resp.getContentAsByteArray();
				exchange.getResponseHeaders().set("Content-Type", resp.getContentType());
				// The length sent up front is the exact size of the body written next.
				exchange.sendResponseHeaders(resp.getStatus(), body.length);
				exchange.getResponseBody().write(body);
				// Closing the exchange ends the response so the web-service client stops waiting.
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// read blocks until it has at least one byte or reaches end of stream, so the loop ends
		// only when the request body is exhausted.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * Runs the test action for one customer code. The action must give the "json" result, and the
	 * raw response body, a JSON array of one string, is returned.
	 */
	private String test(String code) throws Exception {
		request.setParameter("customerCode", code);
		assertEquals("json", run("/dmp/interface/test.action"));
		return response.getContentAsString();
	}

	@Test
	public void testCallsTheProgramsWebServiceAtTheConfiguredAddress() throws Exception {
		HttpServer server = serveWebServices();
		// put returns the value it replaces, which the finally block restores so other tests see
		// the original address.
		String setting = GlobalSysInfo.systemParamMap.put("webservices_test_url",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/services/WebServices_Test");
		try {
			assertEquals("[\"集团客户编码：w531w2l7Q9uuM+02whKRS78MBA4=<br\\/>客户名称：示例客户乙\"]", test("04.006"));
			// An unknown code gives the not-found text as a one-element array, not an error
			// result.
			assertEquals("[\"没有找到对应的客户编码\"]", test("no-such-code"));
		} finally {
			GlobalSysInfo.systemParamMap.put("webservices_test_url", setting);
			server.stop(0);
		}
	}
}
