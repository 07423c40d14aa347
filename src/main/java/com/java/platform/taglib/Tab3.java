/*
 * A JSP tag that writes a horizontal row of menu buttons, one for each child of a parent domain,
 * separated by arrow images. The parent is taken from the parentid attribute, first from the
 * GlobalSysInfo.domains cache and then through domainService. Without parentid, it is taken from
 * the current action path in request or session attributes via GlobalSysInfo.domainActions. Each
 * child of domain type 1 is drawn according to whether the logged-in user holds it or is user "1".
 * doStartTag calls init first so that domainService is available before any lookup, then trims the
 * final arrow and writes the HTML.
 */
package com.java.platform.taglib;

import com.java.platform.core.GlobalSysInfo;
import com.java.platform.core.UserBean;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Resource;
import com.java.platform.util.WebUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.springframework.web.context.WebApplicationContext;

public class  Tab3 extends TagSupport {
    private static final long serialVersionUID = -3109056116504378927L;

    private static final Logger logger = Logger.getLogger(Tab3.class);

    /**
     * Id of the parent domain whose children become buttons; null or empty switches doStartTag to
     * the current-action lookup.
     */
    private String parentid;

    private String buttonName;

    private String returnUrl;


    /**
     * Fetched again from the Spring root context by init on every tag start, and used only when
     * parentid is missing from the GlobalSysInfo.domains cache.
     */
    private DomainService domainService = null;

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
    
 

    /**
     * 初始化
     */
    private void init() {
        // The root web application context must be registered in the servlet context, because the
        // lookup result is dereferenced directly to get the domainService bean.
        WebApplicationContext webApplicationContext = (WebApplicationContext) pageContext
        .getServletContext()
        .getAttribute(
                WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
        domainService = (DomainService) webApplicationContext.
                getBean("domainService");
    }

    @Override
    public int doStartTag() throws JspException {
        try {
            this.init();
            final HttpServletRequest request = (HttpServletRequest) pageContext
                    .getRequest();
            final String contextPath = request.getContextPath();

            // Starts empty, so if no parent domain is found the loop adds nothing and only the
            // stylesheet link and wrapper div are written.
            Set<Domain> children = new HashSet<Domain>();

            StringBuilder build = new StringBuilder();


            // A cached parent is used directly; only a cache miss queries domainService, and a
            // null result leaves children empty.
            if (!(parentid == null || parentid.equals(""))) {
                Domain parent = GlobalSysInfo.domains.get(parentid);
                if (parent != null) {
                    children = parent.getChildren();
                } else {
                    // 查询父亲节点
                    final Domain domain = domainService.getDomain(parentid);
                    // 子节点
                    if (domain != null) children = domain.getChildren();
                }
            } else {

                Domain domain = null;
                // The action path is read from the request attribute first and falls back to the
                // session attribute when no domain is mapped for it.
                domain = GlobalSysInfo.domainActions.get(WebUtil
                                    .getRequestAttribute("current_action_path"));
                if (domain == null) {
                                 String xString = (String) WebUtil
                                        .getSessionAttribute("current_action_path");
                                 domain = GlobalSysInfo.domainActions.get(xString);

                }

                if (domain == null) {
                    // This message is written as plain text ahead of the stylesheet link, so it
                    // appears before the empty button row.
                    build.append("不能找到[" + WebUtil.getSimpleRequestURI() + "]对应的权限菜单！");
                } else {
                    children = domain.getChildren();
                }
            }

            // This uses this.getContextPath, which reads the Struts action request and yields an
            // empty prefix when there is none, while the buttons below use the JSP request's
            // context path.
            build.append("<link href=\"").append(this.getContextPath()).append("/platform/theme/default/pop_button/pop_button.css\" rel=\"stylesheet\" type=\"text/css\"/>");
            build.append("<div align=\"center\" class=\"butomt_hover\" >");

            for (Domain domain : children) {
                // 判断权限
               UserBean ub = (UserBean) request.getSession().getAttribute("login_user_info");
               Set<Domain> sd =  GlobalSysInfo.getCurrentUserDomains();
                if (ub == null || ub.getUser() == null) {
                    continue;
                }
                // The first branch is taken when the user's domain set is null or lacks this
                // domain, unless the user id is "1", which always takes the second branch.
                if ((sd == null || !sd.contains(domain)) && !"1".equals(ub.getUser().getUserId())) {
                    // Only domains of type 1 produce markup in either branch; children of any
                    // other type are silently left out.
                    if (domain.getDomainType() == 1) {
                        final Resource rr = domain.getMainResource();
                        if (rr == null) {
                            build.append("<a href=\"")
                                    .append(contextPath
                                            + "/notfoud-main-resource")
                                            .append("\" onclick=\"this.blur()\">")
                                            .append(domain.getDomainName()).append("</a>");
                        } else {
                                    // The domain is shown as a black label with no link, still
                                    // followed by an arrow image.
                                    build.append("<div class=\"butomt_Black\" style=\"float:left;margin-left:5px\" >").append(domain.getDomainName()).append("</div>");
                                    build.append("<img style=\"float:left;margin-top: 8px;margin-left: 5px\" src=\"").append(contextPath).append("/platform/theme/default/pop_button/jt.gif").append("\">");
                        }
                    }
                } else {

                        if (domain.getDomainType() == 1) {
                            final Resource rr = domain.getMainResource();
                            // A domain without a main resource becomes a plain link to the
                            // notfoud-main-resource path, with no arrow after it.
                            if (rr == null) {
                                build.append("<a href=\"")
                                        .append(contextPath
                                                + "/notfoud-main-resource")
                                        .append("\" onclick=\"this.blur()\" >")
                                        .append(domain.getDomainName()).append("</a>");
                            } else {
                                // With a JS function, the href calls it with the full URL. For
                                // example, function openWin, URL /a.do and context /app give
                                // javascript:openWin('/app/a.do');.
                                if (rr.getJsFuction() != null && !rr.getJsFuction().equals("")) {
                                    //如果Resource里的js函数不为空,则加载js函数
                                    build.append("<a href=\"").append("javascript:")
                                            .append(rr.getJsFuction()).append("('")
                                            .append(contextPath + rr.getUrl()).append("');")
                                            .append("\"").append(" >")
                                            .append("<div class=\"butomt_red\" style=\"float:left;margin-left:5px\" >").append(domain.getDomainName()).append("</div></a>");
                                    build.append("<img style=\"float:left;margin-top: 8px;margin-left: 5px\" src=\"").append(contextPath).append("/platform/theme/default/pop_button/jt.gif").append("\">");
                                } else {
                                    build.append("<a href=\"")
                                            .append(contextPath + rr.getUrl())
                                            .append("\" onclick=\"this.blur()\" >")
                                            .append("<div class=\"butomt_red\" style=\"float:left;margin-left:5px\" >").append(domain.getDomainName()).append("</div></a>");
                                    build.append("<img style=\"float:left;margin-top: 8px;margin-left: 5px\" src=\"").append(contextPath).append("/platform/theme/default/pop_button/jt.gif").append("\">");

                                }
                            }
                        }

                }
            }

            String xString = build.toString();
            // This must match the arrow markup appended in the loop character for character, or
            // lastIndexOf finds nothing and the trailing arrow stays.
            String  juan = "<img style=\"float:left;margin-top: 8px;margin-left: 5px\" src=\"" + contextPath + "/platform/theme/default/pop_button/jt.gif" + "\">";
            // Everything from the last arrow onward is cut off, so the row does not end with an
            // arrow; if no arrow was written, the string is left as is.
            int x = xString.lastIndexOf(juan);
            if(x !=-1){
                xString =  xString.substring(0, x);
            }
            xString = xString + "</div>";
            pageContext.getOut().write(xString);
        } catch (IOException e) {
            logger.info("", e);
            // The IOException is logged and rethrown as a JspException so the JSP engine reports
            // the failure.
            throw new JspException(e);
        }
        // TagSupport's default result skips the tag body, so this tag contributes only the HTML
        // written above.
        return super.doStartTag();
    }
    
	/**
	 * Strips the context path prefix from the request URI. For example, /app/user/list.action with
	 * context /app gives /user/list.action; with no Struts request it gives "".
	 */
	public String getSimpleRequestURI() {
        final HttpServletRequest request = ServletActionContext.getRequest();
		if (request == null) {
			return "";
		}
		return request.getRequestURI().toString().substring(
				getContextPath().length());
       
    }
	public String getAttributeURI() {
        // Needs an active Struts request, since the request is used without a null check.
        return (String)ServletActionContext.getRequest().getAttribute("current_action_path");
     
    }
	
	public String getContextPath() {
        final HttpServletRequest request = ServletActionContext.getRequest();
		if (request == null) {
			return "";
		}
		return request.getContextPath();
    }

	public String getReturnUrl() {
		return this.returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

}
