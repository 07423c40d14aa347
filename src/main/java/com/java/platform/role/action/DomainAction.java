/*
 * Web action for the domain (menu) tree. It serves the list and tree views, saves, updates and
 * deletes domains, moves a node under a new parent, reloads the global domain data and exports a
 * subtree as SQL. Request parameters bind into domain, resourceList and isBinding, which the
 * methods pass on to DomainService. Save, update, delete and refresh redirect to the list action,
 * while tree and reposition reply with JSON.
 */
package com.java.platform.role.action;

import com.java.platform.core.Action;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Resource;
import com.java.platform.util.DomainUtil;
import com.java.platform.util.FileUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 域操作 Action 类.
 */
public class DomainAction extends Action {

    private static final long serialVersionUID = 1912142683049663241L;
    private static final Log log = LogFactory.getLog(DomainAction.class);
    private Domain domain;
    private String isBinding;
    private List<Resource> resourceList;

    private DomainService domainService;

    public String list() {
        return "list";
    }

    public String tree() {
        setOutData(this.domainService.getTree());
        return "json";
    }

    public String save() {
        this.domainService.save(domain, resourceList, isBinding);
        return this.redirectActionResult("list");
    }

    public String update() {
        try {
            // Clears the bound object's children before handing it to the service. Any error is
            // logged with its full stack trace and rethrown unchecked.
            domain.setChildren(null);
            this.domainService.update(domain, resourceList, isBinding);
        } catch (Exception e) {
            log.error(ExceptionUtils.getStackTrace(e));
            throw new RuntimeException(e);
        }
        return this.redirectActionResult("list");
    }

    public String reposition() {
        // This load runs outside the try, so a failure loading the node itself is not turned into
        // a JSON reply.
        Domain domainPos = this.domainService.getDomain(domain.getDomainId());
        Map<String, Object> retrunMap = new HashMap<String, Object>();
        try {
            // The new parent is re-read by id and set on the loaded entity. A request with no
            // parent fails inside the try and comes back as success false, with the stack trace in
            // msg.
            domainPos.setParent(this.domainService.getDomain(domain.getParent().getDomainId()));
            this.domainService.edit(domainPos);
            retrunMap.put("success", true);
            retrunMap.put("msg", "服务器更新成功");
        } catch (Exception e) {
            String error = ExceptionUtils.getStackTrace(e);
            log.debug(error);
            retrunMap.put("success", false);
            retrunMap.put("msg", "服务器更新失败\n" + error);
        }
        setOutData(retrunMap);
        return "json";
    }

    public String refresh() {
        GlobalSysInfo.initDomainInfo();
        return this.redirectActionResult("list");
    }

    public String delete() {
        this.domainService.delete(domain.getDomainId());
        return this.redirectActionResult("list");
    }

    public String expSql() {
        Domain dom = this.domainService.get(domain.getDomainId(), Domain.class);
        // Id "1" counts as the root. Exporting the root, or an id that is not found, shows the
        // showRoot error instead of SQL.
        if (dom == null || dom.getDomainId().equals("1")) {
            putToRequest("error", "showRoot");
            putToRequest("domainName", "根菜单");
            return "expSql";
        } else {
            // Walks four levels: the chosen node and three levels of descendants. For each node it
            // writes a header comment naming the path, followed by the output of
            // DomainUtil.getSqlById. For example, A with child B with child C yields sections A, A
            // - B and A - B - C. Nodes deeper than the fourth level are not exported.
            StringBuffer sb = new StringBuffer();
            sb.append("-- ******************************* 添加菜单[ " + dom.getDomainName() + " ] *******************************\r\n").append(DomainUtil.getSqlById(dom.getDomainId(), domainService));
            if (dom.getChildren().size() != 0) {
                for (Domain domain2 : dom.getChildren()) {
                    sb.append("\r\n\r\n\r\n-- --- 添加菜单[ " + dom.getDomainName() + " - " + domain2.getDomainName() + " ] ----------------------------\r\n").append("" + DomainUtil.getSqlById(domain2.getDomainId(), domainService));
                    if (domain2.getChildren().size() != 0) {
                        for (Domain domain3 : domain2.getChildren()) {
                            sb.append("\r\n\r\n-- --- 添加菜单[ " + dom.getDomainName() + " - " + domain2.getDomainName() + " - " + domain3.getDomainName() + " ] ----------------------------\r\n").append("" + DomainUtil.getSqlById(domain3.getDomainId(), domainService));
                            if (domain3.getChildren().size() != 0) {
                                for (Domain domain4 : domain3.getChildren()) {
                                    sb.append("\r\n-- --- 添加菜单[ " + dom.getDomainName() + " - " + domain2.getDomainName() + " - " + domain3.getDomainName() + " - " + domain4.getDomainName() + " ] ----------------------------\r\n").append("" + DomainUtil.getSqlById(domain4.getDomainId(), domainService));
                                }
                            }
                        }
                    }
                }
            }
            // 保存文件到硬盘
            FileUtil.saveStr(sb.toString(), "c:/", dom.getDomainName() + ".sql");
            // showStr replaces CRLF with HTML breaks for display, while sqlStr keeps the raw
            // buffer.
            putToRequest("showStr", sb.toString().replaceAll("\r\n", "</br>"));
            putToRequest("sqlStr", sb);
            putToRequest("domainName", dom.getDomainName());
            putToRequest("filePath", "C: / " + dom.getDomainName() + ".sql ");
            return "expSql";
        }

    }

    public String getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(String isBinding) {
        this.isBinding = isBinding;
    }

    public DomainService getDomainService() {
        return domainService;
    }

    public void setDomainService(DomainService domainService) {
        this.domainService = domainService;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public List<Resource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<Resource> resourceList) {
        this.resourceList = resourceList;
    }
}
