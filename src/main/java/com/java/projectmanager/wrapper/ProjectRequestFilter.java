package com.java.projectmanager.wrapper;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Hands each request on as a ProjectRequestWrapper, so that a submitted form without a project
 * gets the public process's project_id.
 */
public class ProjectRequestFilter implements Filter {

	public void init(FilterConfig config) throws ServletException {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		chain.doFilter(new ProjectRequestWrapper((HttpServletRequest) request), response);
	}

	public void destroy() {
	}
}
