// Stand-in for the Yale CAS client filter: no CAS sign-in server runs here.
package edu.yale.its.tp.cas.client.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Takes the user name that a CAS server would have signed in from the request parameter "casUser"
 * and keeps it in the session attribute where the real filter keeps the signed-in user.
 */
public class CASFilter implements Filter {
	public static final String CAS_FILTER_USER = "edu.yale.its.tp.cas.client.filter.user";

	public void init(FilterConfig config) throws ServletException {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		String user = request.getParameter("casUser");
		if (user != null) {
			((HttpServletRequest) request).getSession().setAttribute(CAS_FILTER_USER, user);
		}
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
