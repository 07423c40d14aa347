package com.java.framework.web.struts.action;

import com.opensymphony.xwork2.ActionSupport;

/**
 * Base of the project's Struts actions. outData holds what the json, export and download results
 * write out.
 */
public class FrameworkAction extends ActionSupport {
	private static final long serialVersionUID = 1L;

	private Object outData;

	public Object getOutData() {
		return outData;
	}

	public void setOutData(Object outData) {
		this.outData = outData;
	}
}
