/*
 * Renders a JSP tab strip of the child domains that the logged-in user may see, followed by an
 * iframe that loads the first rendered tab's main resource. doStartTag first resolves a parent
 * domain, either from the parentid attribute or, when that is blank, from the current action path.
 * It then walks the parent's children and filters them by the user's domain set and by domain
 * type. The stylesheet and script links, one button block per tab, and the iframe are written to
 * the page in a single call. Each button's onclick passes its own id and a JavaScript array of its
 * permitted siblings to doSelectnavigation.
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
import org.springframework.web.util.HtmlUtils;

/**
 * Tag handler whose parentid, buttonName and returnUrl are set through the setters before
 * doStartTag runs.
 */
public class Tab extends TagSupport {

    private static final long serialVersionUID = 1L;
    private static final Logger logger = Logger.getLogger(Tab.class);
    /**
     * Id of the domain whose children become tabs; a null or empty value switches to the domain
     * bound to the current action path.
     */
    private String parentid;
    private String buttonName;
    private String returnUrl;
    /**
     * Filled by init on every doStartTag, but only consulted when parentid is missing from the
     * GlobalSysInfo.domains cache.
     */
    private DomainService domainService;

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    /**
     * Looks up the bean named domainService in the root Spring web application context, which is
     * stored as a servlet context attribute.
     */
    private void init() {
        WebApplicationContext ctx = (WebApplicationContext) pageContext.getServletContext()
                .getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
        domainService = (DomainService) ctx.getBean("domainService");
    }

    @Override
    public int doStartTag() throws JspException {
        // All markup is collected in out and written with one call at the end of the method.
        try {
            init();
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            String contextPath = request.getContextPath();
            
            // Stays empty when no domain is found, so the loop renders no tabs and the iframe src
            // stays empty.
            Set<Domain> cs = new HashSet<Domain>();
            StringBuilder out = new StringBuilder();
            if (this.parentid == null || this.parentid.equals("")) {
                Domain d = null;
                // The request attribute is tried first and the session attribute under the same
                // key is the fallback, so a path stored in the session can still select the tab
                // set.
                d = GlobalSysInfo.domainActions.get(WebUtil.getRequestAttribute("current_action_path"));
                if (d == null) {
                    String uri = (String) WebUtil.getSessionAttribute("current_action_path");
                    d = GlobalSysInfo.domainActions.get(uri);
                }
                if (d == null) {
                    // The request URI is HTML-escaped before it goes into the not-found message,
                    // and the message is still followed by an empty strip and iframe.
                    out.append("不能找到[" + HtmlUtils.htmlEscape(WebUtil.getSimpleRequestURI()) + "]对应的权限选项卡！");
                } else {
                    cs = d.getChildren();
                }
            } else {
                // The cached domain map is tried before the service.
                Domain domain = GlobalSysInfo.domains.get(parentid);
                if (domain != null) {
                    cs = domain.getChildren();
                } else {
                    domain = domainService.getDomain(parentid);
                    if (domain != null) cs = domain.getChildren();
                }
            }
            // 页面主资源
            String url = "";
            // Stays 1 until the first tab with a main resource is rendered; that tab gets the
            // corer style and supplies the iframe url, and later tabs get corer2. Tabs without a
            // main resource leave it unchanged.
            int i = 1;
            out.append("<link href=\"" + contextPath + "/platform/theme/default/css/style.css\" rel=\"stylesheet\" type=\"text/css\" />");
            out.append("<link href=\"" + contextPath + "/ibsc/theme/default/css/stratagemLayout.css\" rel=\"stylesheet\" type=\"text/css\" />");
            out.append("<script type=\"text/javascript\" src=\"" + contextPath + "/platform/theme/public_js/navigationTag.js\"></script>");
            out.append("<div id=\"title\" class=\"edit_content\" style=\"background: #FFF;\">");
            out.append("<div class=\"zlzd_but\">");
            for (Iterator<Domain> itor = cs.iterator(); itor.hasNext(); ) {
                // The session user is re-read for each child, and a missing user or user object
                // hides every tab.
                UserBean user = (UserBean)request.getSession().getAttribute("login_user_info");

                Domain d = itor.next();
                // Domains held by the current user; when this is null the child is skipped before
                // any further check.
                Set<Domain> csSet = GlobalSysInfo.getCurrentUserDomains();
                if (csSet == null) continue;
                boolean flag = false;
                // Matches by domain id rather than by Domain equality.
                for (Iterator<Domain> it = csSet.iterator(); it.hasNext(); ) {
                    Domain pd = it.next();
                    if (d.getDomainId().equals(pd.getDomainId())) {
                        flag = true;
                        break;
                    }
                }
                // 只显示当前用户有权限的选项卡
                if (user == null || user.getUser() == null || csSet == null || !(flag || "1".equals(user.getUser().getUserId()))) continue;
                // Only children with domain type 0 become tabs.
                if (d.getDomainType() != 0) continue;
                String leftDomains = "[";
                // Builds a JavaScript array literal of the other children the user holds.
                // csSet.contains depends on Domain's own equality, unlike the id loop above, and
                // siblings of any domain type are included.
                for (Iterator<Domain> itorent = cs.iterator(); itorent.hasNext(); ) {
                    Domain pd = itorent.next();
                    if (csSet.contains(pd) && !d.getDomainId().equals(pd.getDomainId())) {
                        leftDomains += "'" + pd.getDomainId() + "',";
                    }
                }
                // Drops the trailing comma, or the lone bracket when nothing matched. For example,
                // "['a','b'," becomes "['a','b'" and then "['a','b']", while "[" becomes "" and is
                // replaced by the JS literal ''.
                leftDomains = leftDomains.substring(0, leftDomains.length() - 1);
                if (leftDomains.length() == 0) {
                    leftDomains = "''";
                } else {
                    leftDomains = leftDomains + "]";
                }
                Resource mainResource = d.getMainResource();
                if (mainResource == null) {
                    // A child without a main resource is drawn as a plain link to
                    // /notfoud-main-resource and never sets the iframe url.
                    out.append("<a").append(" href=\"").append(contextPath + "/notfoud-main-resource").append("\"").append(" onclick=\"this.blur()\" class=\"pop_button\" ><span>").append(d.getDomainName()).append("</span></a>");
                    continue;
                }

                // A non-empty JS function routes here, but the markup written matches that of the
                // branch after this block.
                if(mainResource.getJsFuction()!=null && !mainResource.getJsFuction().equals("")){
                    if(i==1){
                        url = contextPath + mainResource.getUrl();
                        // Each part's id is the domain id plus a suffix _1 to _5, so ids are
                        // distinct per tab as long as domain ids are.
                        out.append("<div class=\"zlzd_but_corer\" id=\"").append(d.getDomainId()).append("_1").append("\">");
                        out.append("<div class=\"zlzd_but_corer_left\" id=\"").append(d.getDomainId()).append("_2").append("\"></div>");
                        out.append("<div class=\"zlzd_but_corer_content\" id=\"").append(d.getDomainId()).append("_3").append("\">");
                        out.append("<div class=\"zlzd_but_corer_content_text\" style=\"margin-top:5px;\" id=\"").append(d.getDomainId()).append("_4").append("\">");
                        // onclick passes this tab's id, the sibling array, the context path and
                        // the resource url without the context path; doSelectnavigation comes from
                        // navigationTag.js, which is linked above.
                        out.append("<a").append(" href=\"").append("javascript:void(0);")
                                .append("\" onclick=\"doSelectnavigation('").append(d.getDomainId()).append("',").append(leftDomains)
                                .append(",'").append(contextPath)
                                .append("','").append(mainResource.getUrl()).append("');\"")
                                .append(">").append(d.getDomainName()).append("</a>");
                        out.append("</div></div><div class=\"zlzd_but_corer_right\" id=\"").append(d.getDomainId()).append("_5").append("\"></div></div>");
                        i = 0;
                    }else{
                        out.append("<div class=\"zlzd_but_corer2\" id=\"").append(d.getDomainId()).append("_1").append("\">");
                        out.append("<div class=\"zlzd_but_corer2_a\" id=\"").append(d.getDomainId()).append("_2").append("\"></div>");
                        out.append("<div class=\"zlzd_but_corer2_b\" id=\"").append(d.getDomainId()).append("_3").append("\">");
                        out.append("<div class=\"zlzd_but_corer2_b_text\" style=\"margin-top:5px;\" id=\"").append(d.getDomainId()).append("_4").append("\">");
                        out.append("<a").append(" href=\"").append("javascript:void(0);")
                                .append("\" onclick=\"doSelectnavigation('").append(d.getDomainId()).append("',").append(leftDomains)
                                .append(",'").append(contextPath).append("','").append(mainResource.getUrl()).append("');\"")
                                .append(">").append(d.getDomainName()).append("</a>");
                        out.append("</div></div><div class=\"zlzd_but_corer2_c\" id=\"").append(d.getDomainId()).append("_5").append("\"></div></div>");
                    }
                    continue;
                }
                // For the first rendered tab, its url prefixed with the context path becomes the
                // iframe src.
                if (i == 1) {
                    url = contextPath + mainResource.getUrl();
                    out.append("<div class=\"zlzd_but_corer\" id=\"").append(d.getDomainId()).append("_1").append("\">");
                    out.append("<div class=\"zlzd_but_corer_left\" id=\"").append(d.getDomainId()).append("_2").append("\"></div>");
                    out.append("<div class=\"zlzd_but_corer_content\" id=\"").append(d.getDomainId()).append("_3").append("\">");
                    out.append("<div class=\"zlzd_but_corer_content_text\" style=\"margin-top:5px;\" id=\"").append(d.getDomainId()).append("_4").append("\">");
                    out.append("<a").append(" href=\"").append("javascript:void(0);")
                            .append("\" onclick=\"doSelectnavigation('").append(d.getDomainId()).append("',").append(leftDomains)
                            .append(",'").append(contextPath)
                            .append("','").append(mainResource.getUrl()).append("');\"")
                            .append(">").append(d.getDomainName()).append("</a>");
                    out.append("</div></div><div class=\"zlzd_but_corer_right\" id=\"").append(d.getDomainId()).append("_5").append("\"></div></div>");
                    i = 0;
                } else {
                    out.append("<div class=\"zlzd_but_corer2\" id=\"").append(d.getDomainId()).append("_1").append("\">");
                    out.append("<div class=\"zlzd_but_corer2_a\" id=\"").append(d.getDomainId()).append("_2").append("\"></div>");
                    out.append("<div class=\"zlzd_but_corer2_b\" id=\"").append(d.getDomainId()).append("_3").append("\">");
                    out.append("<div class=\"zlzd_but_corer2_b_text\" style=\"margin-top:5px;\" id=\"").append(d.getDomainId()).append("_4").append("\">");
                    out.append("<a").append(" href=\"").append("javascript:void(0);")
                            .append("\" onclick=\"doSelectnavigation('").append(d.getDomainId()).append("',").append(leftDomains)
                            .append(",'").append(contextPath).append("','").append(mainResource.getUrl()).append("');\"")
                            .append(">").append(d.getDomainName()).append("</a>");
                    out.append("</div></div><div class=\"zlzd_but_corer2_c\" id=\"").append(d.getDomainId()).append("_5").append("\"></div></div>");
                }
            }
            // Closes the zlzd_but and title divs that were opened before the loop.
            out.append("</div></div>");
            out.append("<div>");
            // url is empty when no tab with a main resource was rendered.
            out.append("<iframe src=\"").append(url).append("\" name=\"auditMain\" id=\"auditMain\" style=\"width: 100%;height: 98%;border: 0;overflow: auto;\" frameborder=\"0\"></iframe>");
            out.append("</div>");
            pageContext.getOut().write(out.toString());
        } catch (IOException e) {
            // The failure is logged at info level and rethrown wrapped in a JspException.
            logger.info("", e);
            throw new JspException(e);
        }
        // TagSupport returns SKIP_BODY here, so the tag body is not evaluated.
        return super.doStartTag();
    }

    /**
     * Uses the Struts 2 action request rather than pageContext and strips the context path prefix:
     * /app/a/b.action under /app gives /a/b.action. Returns an empty string when there is no
     * action request.
     */
    public String getSimpleRequestURI() {
        HttpServletRequest request = ServletActionContext.getRequest();
        return request == null ? "" : request.getRequestURI().toString().substring(this.getContextPath().length());
    }

    /**
     * Reads the same request attribute key that doStartTag resolves through WebUtil.
     */
    public String getAttributeURI() {
        return (String) ServletActionContext.getRequest().getAttribute("current_action_path");
    }

    /**
     * Returns an empty string outside a Struts action request.
     */
    public String getContextPath() {
        HttpServletRequest request = ServletActionContext.getRequest();
        return request == null ? "" : request.getContextPath();
    }

    public String getReturnUrl() {
        return returnUrl;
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
