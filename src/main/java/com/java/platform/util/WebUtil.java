/*
 * Static helpers over the HTTP request that Struts 2 binds to the current thread through
 * ServletActionContext: context path, request URI, and get, set and remove of request and session
 * attributes. The request-based helpers return an empty string, null or nothing when no request is
 * bound, instead of throwing. ipConversionLong turns a dotted IPv4 string into its numeric value.
 */
package com.java.platform.util;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

public class WebUtil {
	
	/**
	 * 获取上下文路径
	 * @return
	 */
	public static String getContextPath() {	
		HttpServletRequest request = ServletActionContext.getRequest();
		return (request == null? "": request.getContextPath());
	}
	
	/**
	 * 返回servlet路径加查询串，查询串由ISO-8859-1重新按UTF-8解码
	 * @return
	 */
	public static String getSimpleRequestURI() {		
		HttpServletRequest request = ServletActionContext.getRequest();
		String querystring = "";
		if(null == request || null == request.getQueryString() || "".equals(request.getQueryString())){
			
		} else {
			querystring = "?" + request.getQueryString();
			try {
				// Re-reads the query string's ISO-8859-1 bytes as UTF-8, so characters sent as
				// UTF-8 but read as Latin-1 come back as single characters.
				querystring = new String(querystring.getBytes("ISO-8859-1"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				System.out.println("编码转换错误：" + e.getMessage() );
			}
		}
		// The servlet path excludes the context path: with context /app, servlet path
		// /user/list.action and query id=1 this gives /user/list.action?id=1.
		return (request == null ? "": request.getServletPath() + querystring);
	}
		
	/**
	 * 返回当前路径
	 * @return
	 */
	public static String getRequestURI(){
		HttpServletRequest request = ServletActionContext.getRequest();
		return (request == null? "": request.getRequestURI().toString());
	}
	
	/**
	 * 设置session对象
	 * @param name
	 * @param obj
	 */
	public static void setSessionAttribute(String name, Object obj) {
		HttpServletRequest request = ServletActionContext.getRequest();
		if (null == request) {
			return;
		}
		// getSession() creates a session when none exists, so setting an attribute can start one.
		request.getSession().setAttribute(name, obj);
	}

	/**
	 * 获取session对象
	 * @param name
	 * @return
	 */
	public static Object getSessionAttribute(String name) {
		HttpServletRequest request = ServletActionContext.getRequest();
		if (null == request) {
			return null;
		}
		
		// Reading also creates a session if the client has none yet.
		return request.getSession().getAttribute(name);
	}
	
	/**
	 * 获取session对象，并删除
	 * @param name
	 * @return
	 */
	public static Object getSessionAttributeAndRemove(String name) {
		HttpServletRequest request = ServletActionContext.getRequest();
		if (null == request) {
			return null;
		}
		
		Object obj = request.getSession().getAttribute(name);
		// Read before removal, so the caller gets the value once and later calls return null.
		request.getSession().removeAttribute(name);
		return obj;
	}

	/**
	 * 设置request对象
	 * @param name
	 * @param obj
	 */
	public static void setRequestAttribute(String name, Object obj) {
		HttpServletRequest request = ServletActionContext.getRequest();
		if (null == request) {
			return;
		}
		
		request.setAttribute(name, obj);
	}

	/**
	 * 获取request对象
	 * @param name
	 * @return
	 */
	public static Object getRequestAttribute(String name) {
		HttpServletRequest request = ServletActionContext.getRequest();
		if (null == request) {
			return null;
		}
		
		return request.getAttribute(name);
	}
	
	/**
	 * 获取request对象，并删除
	 * @param name
	 * @return
	 */
	public static Object getRequestAttributeAndRemove(String name) {
		HttpServletRequest request = ServletActionContext.getRequest();
		if (null == request) {
			return null;
		}
		
		Object obj = request.getAttribute(name);
		request.removeAttribute(name);
		return obj;
	}
	
	/**
	 * 根路径
	 * @return
	 */
	public static String getRealPath() {		
		// Uses the servlet context rather than the request; the Servlet API lets getRealPath
		// return null when the web app is not unpacked on disk.
		return ServletActionContext.getServletContext().getRealPath("/");
	}
	
	/**
	 * 计算ip ,ip转成长整型
	 * @param IP
	 * @return
	 */
	public static Long ipConversionLong(String IP){
		Long longIP = 0L;
		String result[] = IP.split("\\.");
		
		for(int i=0,y=result.length;i<result.length;i++,y--){
			if((i+1) != result.length){
				// Long.valueOf throws NumberFormatException on a non-numeric part, and a null IP
				// throws at split.
				longIP+= Long.valueOf(result[i])*(long)Math.pow(256L,y-1);
			}else{
				longIP+= Long.valueOf(result[i]);
			}
		}
		return longIP;
		
	}
}
