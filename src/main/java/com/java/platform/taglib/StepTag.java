/*
 * Renders only the location breadcrumb for the current page, with no operation buttons, and writes
 * it to the JSP output when the tag starts. doStartTag looks up the Domain for
 * "current_action_path" in the request, then the session, then the session's "old_action_path". It
 * passes the domain to appendOutStep, which writes the icon, the parent-list breadcrumb and the
 * optional last step resolved by getOgnlvlaue. If no domain is found, a header with a bold home
 * entry is written instead. No outer wz div is emitted.
 */
package com.java.platform.taglib;

import com.java.platform.core.GlobalSysInfo;
import com.java.platform.role.vo.Domain;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts2.ServletActionContext;

public class StepTag extends TagSupport{
	private static final long serialVersionUID = 8515864980570539128L;

	/**
	 * Final breadcrumb step, literal or a %{...} expression; blank ends the breadcrumb at the bold
	 * entry.
	 */
	private String last;

	/**
	 * Appended to the context path; null selects the built-in blue skin icon.
	 */
	private String iconPath;

	public String getLast() {
		return last;
	}

	public void setLast(String last) {
		this.last = last;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	/**
	 * Empty; this tag reads only GlobalSysInfo and the request, so there are no services to fetch.
	 */
	private void init(){
	}

	public int doStartTag() throws JspException {

		init();

		Domain current_domain = null;
		Object current_action_path = null;
		current_action_path = com.java.platform.util.WebUtil.
		getRequestAttribute("current_action_path");
		current_domain = GlobalSysInfo.domainActions.get(current_action_path);
		if(current_domain==null)
		{
			current_action_path = (String) com.java.platform.util.WebUtil.
			getSessionAttribute("current_action_path");
			current_domain = GlobalSysInfo.domainActions.get(current_action_path);
		}
		StringBuilder html = new StringBuilder();

		// Without a current domain, the session's "old_action_path" domain is used; if that also
		// misses, the header and bold home entry are built inline.
		if(current_domain==null){
			String old_action_path = null;
			old_action_path = (String) com.java.platform.util.WebUtil.
			getSessionAttribute("old_action_path");
			Domain old_domain = GlobalSysInfo.domainActions.get(old_action_path);
			
			if(old_domain!=null){
				this.appendOutStep(old_domain, html);
			}else{
				HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
				String path = request.getContextPath();
				html.append("<div class=\"wz_left\">");
				html.append("<div class=\"wz_ico\">&nbsp;&nbsp;<img src=\"" + (iconPath == null? path + "/product/theme/winxp/resource/skin/blue/images/wz_ico.gif":path + iconPath) + "\" height=\"12\" width=\"13\"></div>");
				html.append("<div class=\"wz_text\">您所在的位置：");
				html.append("<b>首页</b>");
				html.append("</div>");
				html.append("</div>");
			}
		}else{
			this.appendOutStep(current_domain, html);
		}
		try {
			this.pageContext.getOut().write(html.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}
		return super.doStartTag();
	}

	/**
	 * Writes parent entries from size-2 down to 1, then entry 0 in bold; the last entry is never
	 * shown. For example, [A, B, C] yields "B > <b>A</b>". An empty parent list makes get(0) throw
	 * IndexOutOfBoundsException.
	 */
	private void appendOutStep(Domain current_domain, StringBuilder html){
		List<Domain> parents = current_domain.getParentList();
		// parent 从大到小
		HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
		String path = request.getContextPath();
		html.append("<div class=\"wz_left\">");
		html.append("<div class=\"wz_ico\"><img src=\"" + (iconPath == null? path + "/product/theme/winxp/resource/skin/blue/images/wz_ico.gif":path + iconPath) + "\" height=\"12\" width=\"13\"></div>");
		html.append("<div class=\"wz_text\">您所在的位置：");
		for(int i=parents.size()-2;i>0;i--){
			html.append(parents.get(i).getDomainName()).append(
			"&nbsp;&gt;&nbsp;");
		}
		// The trailing "&nbsp;&gt;" separates the bold entry from the last step; with a blank
		// last, it is cut off again below.
		html.append("<b>").append(parents.get(0).getDomainName()).append("</b>").append("&nbsp;&gt;");
		if(!this.isBlank(last)) {
			html.append(this.getOgnlvlaue(last));
		} else {
			//清除最后的自己
			html.delete(html.lastIndexOf("&nbsp;&gt;"), html.length());
		}
		html.append("</div>");
		html.append("</div>");
	}

	/**
	 * A whole "%{expr}" is evaluated; an embedded one is replaced by its escaped result within the
	 * literal text; any other string is evaluated as an expression. A null or empty result returns
	 * the input unchanged.
	 */
	private String getOgnlvlaue(String value) {
		String showValue = "";
		if (value.startsWith("%{")
				&& value.endsWith("}")) {
			String ognlText = value.substring(2,
					value.length() - 1);

			Object ognlObject = org.apache.struts2.views.jsp.TagUtils.getStack(this.pageContext).findValue(ognlText);
			showValue = ognlObject == null ? null : escapeHtml(ognlObject.toString());
		} else {
			if (value.indexOf("%{") > -1
					&& value.indexOf("}") > -1) {
				showValue = value.substring(0, value
						.indexOf("%{"))
						+ escapeHtml(String.valueOf(org.apache.struts2.views.jsp.TagUtils.getStack(this.pageContext)
						.findValue(
								value.substring(value
										.indexOf("%{") + 2,
										value.indexOf("}")))))
										+ value.substring(
												value.indexOf("}") + 1,
												value.length());
			} else {
				Object showValueObject = org.apache.struts2.views.jsp.TagUtils.getStack(this.pageContext).findValue(value);
				showValue = showValueObject == null ? null
						: escapeHtml(showValueObject.toString());
			}
		}

		if (showValue == null || showValue.equals("")) {
			showValue = value;
		}
		
		return showValue;
	}

	/**
	 * Null passes through; e.g. "<b>" becomes "&lt;b&gt;".
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		// Each character is mapped once, so already escaped text is escaped again.
		for (char c : s.toCharArray()) {
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public String getSimpleRequestURI()
	{
		HttpServletRequest request = ServletActionContext.getRequest();
		// Strips the context path prefix from the request URI; returns "" when no Struts request
		// is bound.
		return request == null ? "" : request.getRequestURI().toString().substring(this.getContextPath().length());
	}

	public String getAttributeURI() {
		return (String)ServletActionContext.getRequest().getAttribute("current_action_path");
	}

	public String getContextPath() {
		HttpServletRequest request = ServletActionContext.getRequest();
		return request == null ? "" : request.getContextPath();
	}

	public boolean isBlank(String src) {
		// Whitespace-only strings count as blank, which drops the final step.
		if(src == null || "".equals(src.trim())) {
			return true;
		}
		return false;
	}
	
}
