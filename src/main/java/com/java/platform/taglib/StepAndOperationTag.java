/*
 * Renders a location breadcrumb followed by a bar of operation buttons for the child domains of a
 * page, and writes both to the JSP output when the tag starts. doStartTag picks a Domain from the
 * parentid attribute, or from "current_action_path" in the request, then the session, then the
 * session's "old_action_path". stepBuilder turns that domain's parent list into the breadcrumb,
 * and getOgnlvlaue resolves the optional last step against the Struts value stack. Child buttons
 * are filtered by the logged-in user's domains and coloured in rotation. init must run first
 * because it fetches domainService from the Spring root context.
 */
package com.java.platform.taglib;

import com.java.platform.core.GlobalSysInfo;
import com.java.platform.core.UserBean;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Resource;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.springframework.web.context.WebApplicationContext;

public class StepAndOperationTag extends TagSupport{
	private static final long serialVersionUID = 8515864980570539128L;
	private static final Logger logger = Logger.getLogger(StepAndOperationTag.class);
	/**
	 * Final breadcrumb step, resolved by getOgnlvlaue; when blank, the breadcrumb ends at the bold
	 * entry.
	 */
	private String last;

	/**
	 * Appended to the context path; null selects the built-in blue skin icon.
	 */
	private String iconPath;
	
	/**
	 * Domain id whose ancestors and children replace those of the current action; null or empty
	 * means the current action path is used.
	 */
	private String parentid;

	private String buttonName;

	/**
	 * Context-relative target of the extra back button.
	 */
	private String returnUrl;
	
	/**
	 * Overwritten by init on every doStartTag, so a value passed through setDomainService does not
	 * last past a tag start.
	 */
	private DomainService domainService;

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
	 * If no root context is registered, ctx is null and getBean throws NullPointerException.
	 */
	private void init(){
		WebApplicationContext ctx = (WebApplicationContext)this.pageContext.getServletContext().getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);

		domainService  = (DomainService) ctx.getBean("domainService");

	}

	@SuppressWarnings("unchecked")
	public int doStartTag() throws JspException {

		init();

		// The request attribute is tried first, then the session attribute with the same key.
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
		HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
		String path = request.getContextPath();
		StringBuilder html = new StringBuilder();
		html.append("<div id=\"wz\">");
		html.append("<div class=\"wz_left\">");
		/*iconPath 为空时使用默认图标*/
		html.append("<div class=\"wz_ico\">&nbsp;&nbsp;<img src=\"" + (iconPath == null? path + "/product/theme/winxp/resource/skin/blue/images/wz_ico.gif":path + iconPath) + "\" height=\"12\" width=\"13\"></div>");
		// The wz_text and wz_left divs opened here stay open until stepBuilder or a home branch
		// closes them.
		html.append("<div class=\"wz_text\">您所在的位置：");

		/**
		 * 如果传入了父节点，就按照父节点来查找堆栈信息
		 */
		if (parentid!=null && !parentid.equals("")) {
			// The cached GlobalSysInfo.domains map is checked before domainService; if both miss,
			// the breadcrumb shows only a bold home entry.
			Domain parent = null;
			parent = GlobalSysInfo.domains.get(parentid);
			if(parent==null)
			{
				parent = domainService.getDomain(parentid);}
			if(parent==null){
				html.append("<b>首页</b>");
				html.append("</div>");
				html.append("</div>");
			}else{
				html.append(this.stepBuilder(parent, html));
			}
		}

		/**
		 * 当前路径直接输出堆栈信息
		 */
		else {
			// Without a current domain, the domain of the session's "old_action_path" is used, and
			// the home entry appears only if that also misses.
			if(current_domain==null){
				String old_action_path = null;
				old_action_path = (String) com.java.platform.util.WebUtil.
				getSessionAttribute("old_action_path");
				Domain old_domain = GlobalSysInfo.domainActions.get(old_action_path);
				
				if(old_domain!=null){
					html.append(this.stepBuilder(old_domain, html));
				}else{
					html.append("<b>首页</b>");
					html.append("</div>");
					html.append("</div>");
				}
			}else{
				html.append(this.stepBuilder(current_domain, html));
			}
		}
		/*当前路径下的子节点显示*/
		try {
			// An empty set renders no buttons, e.g. when parentid matches no domain.
			Set<Domain> set = new HashSet<Domain>();
			Domain topDomain = null;
			StringBuilder result = new StringBuilder();
			// The button domain is resolved again without the old_action_path fallback, so a page
			// shown through old_action_path gets the not-found message and no buttons.
			if (parentid!=null && !parentid.equals("")) {
				topDomain = GlobalSysInfo.domains.get(parentid);
				if(topDomain==null)
					topDomain = domainService.getDomain(parentid);
				if(topDomain!=null)
					set = topDomain.getChildren();
			} else {
				topDomain = null;
				topDomain = GlobalSysInfo.domainActions.get(com.java.platform.util.WebUtil.
						getRequestAttribute("current_action_path"));
				if(topDomain==null)
				{
					String obj = (String) com.java.platform.util.WebUtil.
					getSessionAttribute("current_action_path");
					topDomain = GlobalSysInfo.domainActions.get(obj);
				}
				if(topDomain==null){
					result.append("不能找到["+escapeHtml(String.valueOf(com.java.platform.util.WebUtil.getSimpleRequestURI()))+"]对应的权限菜单！");
				}else
					set = topDomain.getChildren();
			}
			result.append("<div class=\"wz_right\">");
			result.append("<div class=\"but01\">");
			result.append("<div class=\"pop_button_bar\">");

			// Colours cycle blue, green, red by the count a of buttons already emitted, so skipped
			// children keep the rotation intact; e.g. the fourth emitted button uses names[3%3],
			// blue.
			String[] names ={"blue","green","red"};
			String style = "blue";
			int a = 0;
			for (Domain domain : set) {
				style = names[a%3];
				UserBean user = (UserBean)request.getSession().getAttribute("login_user_info");
				Domain oDomain = domain;
				Set<Domain> userDomains = GlobalSysInfo.getCurrentUserDomains();
				
				// A child is shown only to a logged-in user whose domain set contains it, or to
				// the user with id "1" whatever that set holds; children whose domainType is not 1
				// are never shown.
				if(user!=null && user.getUser()!=null && 
						((userDomains!=null && userDomains.contains(oDomain)) || 
								"1".equals(user.getUser().getUserId()))			
								){
					if(oDomain.getDomainType()==1){
						Resource rs = oDomain.getMainResource();
						// A child without a main resource is skipped and does not advance the
						// colour counter.
						if (rs == null) {
							continue;
						}
						// A non-blank resource URL takes precedence over actionType: it becomes a
						// plain link to context path plus URL, or, when a JS function is set, a
						// call to that function with this URL as its only argument.
						if (rs!=null && rs.getUrl()!=null && !"".equals(rs.getUrl().trim())) {
							if(rs.getJsFuction()!=null && !rs.getJsFuction().equals("")){
								//加了js传参
								result.append("<a href=\"javascript:").append(rs.getJsFuction()).append("('").append(path + rs.getUrl())
								.append("');").append("\" class=\"pop_button_"+style+"\" >")
								.append(oDomain.getDomainName()).append("</a></span>");
								a++;
								continue;
							}else{
								result.append("<a href=\"").append(path + rs.getUrl())
								.append("\" class=\"pop_button_"+style+"\" >")
								.append(oDomain.getDomainName()).append("</a></span>");
								a++;
								continue;
							}
						}

						// With no URL, actionType 1 targets form_integration.action and 2 targets
						// view_integration.action for this domain id, through the JS function if
						// set, otherwise through parent.addnew with the resource id and the name
						// of the resource's domain.
						if(oDomain.getActionType()==1   ){
							if(rs.getJsFuction()!=null && !rs.getJsFuction().equals("")){
								//加了js传参
								result.append("<span><a href=\"javascript:").append(rs.getJsFuction()).append("('").append(path+"/form_integration.action?domain.domainId=").append(oDomain.getDomainId())
								.append("');").append("\" class=\"pop_button_"+style+"\" >")
								.append(oDomain.getDomainName()).append("</a></span>");
								a++;
								continue;
							}else{
								result.append("<span><a href=\"javascript:parent.addnew('").append(rs.getResourceId()).append("','")
								.append(rs.getDomain().getDomainName()).append("','")
								.append(path+"/form_integration.action?domain.domainId=").append(oDomain.getDomainId())
								.append("');").append("\" class=\"pop_button_"+style+"\" >")
								.append(oDomain.getDomainName()).append("</a></span>");
								a++;
								continue;
							}
						}else if(oDomain.getActionType()==2){
							if(rs.getJsFuction()!=null && !rs.getJsFuction().equals("")){
								//加了js传参
								result.append("<span><a href=\"javascript:").append(rs.getJsFuction()).append("('").append(path+"/view_integration.action?domain.domainId=").append(oDomain.getDomainId())
								.append("');").append("\" class=\"pop_button_"+style+"\" >")
								.append(oDomain.getDomainName()).append("</a></span>");
								a++;
								continue;
							}else{
								result.append("<span><a href=\"javascript:parent.addnew('").append(rs.getResourceId()).append("','")
								.append(rs.getDomain().getDomainName()).append("','")
								.append(path+"/view_integration.action?domain.domainId=").append(oDomain.getDomainId())
								.append("');").append("\" class=\"pop_button_"+style+"\" >")
								.append(oDomain.getDomainName()).append("</a></span>");
								a++;
								continue;
							}
						}
						// Any other actionType falls back to parent.addnew with context path plus
						// the resource URL, which is null or blank at this point.
						result.append("<span><a href=\"javascript:parent.addnew('").append(rs.getResourceId()).append("','")
						.append(rs.getDomain().getDomainName()).append("','").append(path + rs.getUrl())
						.append("');").append("\" class=\"pop_button_"+style+"\" >")
						.append(oDomain.getDomainName()).append("</a></span>");
						a++;				 
					}
				}
			}
//			添加的按钮可以返回到某个路径
			if(returnUrl != null && buttonName != null && !returnUrl.equals("") && !buttonName.equals("")){
				// Requires both returnUrl and buttonName to be non-empty; goback sets
				// window.location to context path plus returnUrl.
				result.append("<a href=\"JavaScript:goback();\" class=\"pop_button\"><span>"+buttonName+"</span></a>");
				result.append("<script language=\"JavaScript\">function goback(){window.location='" + path + returnUrl + "';}</script>");
			}
			// Closes pop_button_bar, but01, wz_right and the outer wz div.
			result.append("</div></div></div></div>");
			// Both parts go out in one write, so nothing reaches the page if building either part
			// throws.
			this.pageContext.getOut().write(html.append(result).toString());
		} catch (IOException e) {
			// The IOException is logged and rethrown wrapped in JspException.
			logger.info("", e);
			throw new JspException(e);
		}
		// TagSupport.doStartTag returns SKIP_BODY, so no body of this tag is evaluated.
		return super.doStartTag();
	}


	/**
	 * Lists parent entries from size-2 down to 1, separated by "&nbsp;&gt;&nbsp;", and ends with
	 * entry 0 in bold; the last entry is never shown. For example, [A, B, C, D] yields "C > B >
	 * <b>A</b>" plus the resolved last step, a one-entry list yields only the bold entry, and an
	 * empty list makes get(0) throw IndexOutOfBoundsException. The html argument is not written;
	 * the caller appends the returned builder, which also closes wz_text and wz_left.
	 */
	@SuppressWarnings("unchecked")
	private StringBuilder stepBuilder(Domain current_domain, StringBuilder html){
		StringBuilder result = new StringBuilder();
		List<Domain> parents = current_domain.getParentList();
		// parent 从大到小
		for(int i=parents.size()-2;i>0;i--){
			result.append(parents.get(i).getDomainName()).append(
					"&nbsp;&gt;&nbsp;");
		}
		result.append("<b>").append(parents.get(0).getDomainName()).append("</b>").append("&gt;&gt;");
		// The "&gt;&gt;" just appended separates entry 0 from the resolved last; without last it
		// is cut off again.
		if(!this.isBlank(last)) {
			result.append(this.getOgnlvlaue(last));
			
		} else {
			result.delete(result.lastIndexOf("&gt;&gt;"), result.length());
		}
		result.append("</div>");
		result.append("</div>");
		return result;
	}


	/**
	 * Accepts three forms. A whole "%{expr}" is evaluated. With an embedded one, the text between
	 * the first "%{" and the first "}" is evaluated, and its escaped result is placed between the
	 * literal text on either side; e.g. "Edit %{name}!" with name "x<y" gives "Edit x&lt;y!", and
	 * a null result appears as the text null. Any other string is itself evaluated. A null or
	 * empty result returns the input unchanged. A "}" before the first "%{" makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	private String getOgnlvlaue(String value) {
		String showValue = "";
		if (value.startsWith("%{")
				&& value.endsWith("}")) {
			String ognlText = value.substring(2,
					value.length() - 1);

			// Any object a whole %{...} expression yields is shown through toString; null stays null.
			Object ognlValue = org.apache.struts2.views.jsp.TagUtils.getStack(this.pageContext).findValue(ognlText);
			showValue = ognlValue == null ? null : escapeHtml(ognlValue.toString());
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
	 * Null passes through as null; e.g. a<b'c becomes a&lt;b&#39;c.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		// Each character is mapped once, so already escaped text is escaped again, e.g. "&lt;"
		// becomes "&amp;lt;".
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
		// A non-String value under this key throws ClassCastException.
		return (String)ServletActionContext.getRequest().getAttribute("current_action_path");
	}

	public String getContextPath() {
		HttpServletRequest request = ServletActionContext.getRequest();
		return request == null ? "" : request.getContextPath();
	}

	public boolean isBlank(String src) {
		// Whitespace-only strings count as blank, so a last of "  " drops the final step.
		if(src == null || "".equals(src.trim())) {
			return true;
		}
		return false;
	}
	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public DomainService getDomainService() {
		return domainService;
	}

	public void setDomainService(DomainService domainService) {
		this.domainService = domainService;
	}
}
