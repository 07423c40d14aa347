/*
 * Struts 2 action for dynamic views. Request parameters fill view, viewCategory, domain, dataId
 * and queryParams, and each action method passes them to the injected services. Results are left
 * in fields such as view, viewList, htmlPath or htmlfile for the result page to read. Most methods
 * return SUCCESS; tree returns "json" and integration returns ERROR when rendering gives no path.
 * edit and detail run the same steps: reload the view by id, then swap each id-only reference for
 * the loaded object and copy its name onto the view. init seeds a root row for tree-style views,
 * and component writes a JSP through StaticFreemarker.
 */
package com.java.dynamic.action;

import com.java.dynamic.freemarker.StaticFreemarker;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.QueryColumn;
import com.java.dynamic.po.QueryTable;
import com.java.dynamic.po.Template;
import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewCategory;
import com.java.dynamic.service.FormColumnService;
import com.java.dynamic.service.FormService;
import com.java.dynamic.service.PersistentService;
import com.java.dynamic.service.QueryColumnService;
import com.java.dynamic.service.QueryTableService;
import com.java.dynamic.service.TemplateService;
import com.java.dynamic.service.ViewCategoryService;
import com.java.dynamic.service.ViewService;
import com.java.ec.common.PageSortModel;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.vo.Domain;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.ServletActionContext;

public class ViewAction extends DynamicAction {
    /**
     * Arrives from the request, most actions read only its viewId and then overwrite the field
     * with the stored view, which the result page reads afterwards.
     */
    private View view;// 主视图
    private ViewCategory viewCategory;
    private ViewService viewService;
    private ViewCategoryService viewCategoryService;
    /**
     * Filled by list with one page of views; starts as an empty list so a page rendered without
     * list still has something to iterate.
     */
    private List<View> viewList = new ArrayList<View>();
    /**
     * Set by integration from viewService.template; a null value there makes integration return
     * ERROR.
     */
    private String htmlPath;
    private PersistentService persistentService;
    private Domain domain;
    private DomainService domainService;
    /**
     * Handed to viewService.template by integration together with queryParams, the page model,
     * domain and dataId.
     */
    private List<Map<String, Object>> dataMapList = new ArrayList<Map<String, Object>>();
    private Map<String, Object> queryParams = new HashMap<String, Object>();
    /**
     * Record id passed to viewService.template and also put on the request under "dataId" by
     * integration.
     */
    private String dataId;
    private TemplateService templateService;
    private QueryTableService queryTableService;
    private FormService formService;
    private FormColumnService formColumnService;
    private QueryColumnService queryColumnService;
    /**
     * Path of the JSP that component generates, exposed through getHtmlfile.
     */
    private String htmlfile;

    public String getHtmlfile() {
        return htmlfile;
    }

    public void setHtmlfile(String htmlfile) {
        this.htmlfile = htmlfile;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public ViewCategory getViewCategory() {
        return viewCategory;
    }

    public void setViewCategory(ViewCategory viewCategory) {
        this.viewCategory = viewCategory;
    }

    public ViewService getViewService() {
        return viewService;
    }

    public void setViewService(ViewService viewService) {
        this.viewService = viewService;
    }

    public List<View> getViewList() {
        return viewList;
    }

    public void setViewList(List<View> viewList) {
        this.viewList = viewList;
    }

    public ViewCategoryService getViewCategoryService() {
        return viewCategoryService;
    }

    public void setViewCategoryService(ViewCategoryService viewCategoryService) {
        this.viewCategoryService = viewCategoryService;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }

    public PersistentService getPersistentService() {
        return persistentService;
    }

    public void setPersistentService(PersistentService persistentService) {
        this.persistentService = persistentService;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public DomainService getDomainService() {
        return domainService;
    }

    public void setDomainService(DomainService domainService) {
        this.domainService = domainService;
    }

    public List<Map<String, Object>> getDataMapList() {
        return dataMapList;
    }

    public void setDataMapList(List<Map<String, Object>> dataMapList) {
        this.dataMapList = dataMapList;
    }

    public Map<String, Object> getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(Map<String, Object> queryParams) {
        this.queryParams = queryParams;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public TemplateService getTemplateService() {
        return templateService;
    }

    public void setTemplateService(TemplateService templateService) {
        this.templateService = templateService;
    }

    public QueryTableService getQueryTableService() {
        return queryTableService;
    }

    public void setQueryTableService(QueryTableService queryTableService) {
        this.queryTableService = queryTableService;
    }

    public FormService getFormService() {
        return formService;
    }

    public void setFormService(FormService formService) {
        this.formService = formService;
    }

    public FormColumnService getFormColumnService() {
        return formColumnService;
    }

    public void setFormColumnService(FormColumnService formColumnService) {
        this.formColumnService = formColumnService;
    }

    public QueryColumnService getQueryColumnService() {
        return queryColumnService;
    }

    public void setQueryColumnService(QueryColumnService queryColumnService) {
        this.queryColumnService = queryColumnService;
    }

    public String add() {
        // Expects viewCategory to carry an id from the request and replaces it with the stored
        // category so the add page can show it.
        viewCategory = viewCategoryService.getViewCategoryById(viewCategory.getViewCategoryId());
        return SUCCESS;
    }

    public String edit() {
        // The request's view carries only ids; every later lookup reads ids from the nested
        // references of the stored view loaded here.
        view = viewService.getViewById(view.getViewId());
        Template template = templateService.getTemplateById(view.getTemplate().getTemplateId());// 根据模板id查找模板
        // A missing template leaves the id-only reference in place and templateName unset.
        if (template != null) {
            view.setTemplate(template);
            view.setTemplateName(template.getName());
        }
        // Unlike the other lookups, the category is assigned without a null check, so a missing
        // category leaves viewCategory null.
        ViewCategory viewCategory = viewCategoryService.getViewCategoryById(view.getViewCategory().getViewCategoryId());// 根据分类id查找分类
        view.setViewCategory(viewCategory);
        QueryTable queryTable = queryTableService.getQueryTableById(view.getQueryTable().getQueryTableId());// 根据查询表id查找查询表
        if (queryTable != null) {
            view.setQueryTable(queryTable);
            // The form link on a query table is optional; only the form's name is copied, as
            // queryFormName.
            if (queryTable.getForm() != null && queryTable.getForm().getFormId() != null) {
                Form form = formService.getFormById(queryTable.getForm().getFormId());//根据表单id查找表单
                if (form != null) {
                    view.setQueryFormName(form.getName());
                }
            }
            List<QueryColumn> queryColumnList = queryColumnService.getQueryColumnList(queryTable);// 根据查询表id查找查询字段
            if (queryColumnList != null) {
                // Ids and names are built as comma-terminated lists in the same order, e.g.
                // columns 7 and 9 named a and b give "7,9," and "a,b,". Query columns with no form
                // column, or whose form column is not found, are skipped in both.
                String queryColumnIds = "";
                String queryColumnNames = "";
                for (int i = 0; i < queryColumnList.size(); i++) {
                    QueryColumn q = queryColumnList.get(i);
                    if (q.getFormColumn() != null && q.getFormColumn().getFormColumnId() != null) {
                        FormColumn formColumn = formColumnService.getFormColumnById(q.getFormColumn().getFormColumnId());//根据字段id查找字段
                        if (formColumn != null) {
                            queryColumnIds += formColumn.getFormColumnId() + ",";
                            queryColumnNames += formColumn.getColumnName() + ",";
                        }
                    }
                }
                // Only set when the service returned a list; an empty list stores two empty
                // strings.
                view.setQueryColumnIds(queryColumnIds);
                view.setQueryColumnNames(queryColumnNames);
            }
        }
        // With attachType 1 the attachment is looked up through attachForm; any other value looks
        // it up through attachView instead.
        if (view.getAttachType() == 1) {
            Form form = formService.getFormById(view.getAttachForm().getFormId());//根据表单id查找表单
            if (form != null) {
                view.setAttachForm(form);
                view.setAttachName(form.getName());
            }
        } else {
            View attachView = viewService.getViewById(view.getAttachView().getViewId());// 根据视图id查找视图
            if (attachView != null) {
                view.setAttachView(attachView);
                view.setAttachName(attachView.getViewName());
            }
        }
        // Current, parent and display columns are resolved alike: on a hit the loaded column
        // replaces the reference and its name goes into the matching column-name field; on a miss
        // both are left as they were.
        FormColumn currentFormColumn = formColumnService.getFormColumnById(view.getCurrentColumn().getFormColumnId());//根据字段id查找字段
        if (currentFormColumn != null) {
            view.setCurrentColumn(currentFormColumn);
            view.setCurrentColumnName(currentFormColumn.getColumnName());
        }
        FormColumn parentFormColumn = formColumnService.getFormColumnById(view.getParentColumn().getFormColumnId());// 根据字段id查找字段
        if (parentFormColumn != null) {
            view.setParentColumn(parentFormColumn);
            view.setParentColumnName(parentFormColumn.getColumnName());
        }
        FormColumn displayColumn = formColumnService.getFormColumnById(view.getDisplayColumn().getFormColumnId());//根据字段id查找字段
        if (displayColumn != null) {
            view.setDisplayColumn(displayColumn);
            view.setDisplayColumnName(displayColumn.getColumnName());
        }
        return SUCCESS;
    }

    public String save() throws Exception {
        viewService.save(view);
        return SUCCESS;
    }

    public String update() {
        viewService.update(view);
        return SUCCESS;
    }

    public String delete() {
        // deleteIds is a semicolon-separated string, e.g. "3;5" becomes ["3", "5"]; Arrays.asList
        // gives a fixed-size list.
        List<String> deleteIds = Arrays.asList(getDeleteIds().split(";"));// 获取删除id
        String error = viewService.delete(deleteIds);//删除
        // Whatever string the service returns is shown as an action message.
        addActionMessage(error);
        return SUCCESS;
    }

    public String list() {
        // The page model is built from the current request under the "viewList" key and passed to
        // the service together with viewCategory and view.
        PageSortModel pageModel = new PageSortModel(getHttpServletRequest(), "viewList");
        viewList = viewService.getConfigViewPageList(viewCategory, view, pageModel);//根据视图分类查找视图并分页
        return SUCCESS;
    }

    public String main() {
        return SUCCESS;
    }

    public String tree() {
        // The category tree is handed to setOutData and the "json" result is returned instead of
        // SUCCESS.
        setOutData(viewCategoryService.getViewCategoryTree(viewCategory));
        return "json";
    }

    public String createView() throws Exception {
        // The string returned by the service is added as an action message.
        String error = viewService.createView(view);
        addActionMessage(error);
        return SUCCESS;
    }

    // 初始化树型视图的根结点
    public String init() throws Exception {
        // Acts only when a view id was sent, the view exists and its displayType is 2; every other
        // case returns SUCCESS without a message or a write.
        if (view != null && view.getViewId() != null) {
            view = viewService.getViewById(view.getViewId());//根据视图id查找视图
            if (view != null) {
                if (view.getDisplayType() == 2) {// 树型
                    QueryTable queryTable = queryTableService.getQueryTableById(view.getQueryTable().getQueryTableId());// 查询表
                    // Tree rows live in the query table's form; the three configured columns below
                    // give the codes for the row's own id, its parent id and its label.
                    Form form = formService.getFormById(queryTable.getForm().getFormId());//根据表单id查找表单
                    if (form != null) {
                        FormColumn dynamicIdColumn = formColumnService.getFormColumnById(view.getCurrentColumn().getFormColumnId());// 动态Id
                        FormColumn parentIdColumn = formColumnService.getFormColumnById(view.getParentColumn().getFormColumnId());// 父Id
                        FormColumn displayColumn = formColumnService.getFormColumnById(view.getDisplayColumn().getFormColumnId());// 显示列
                        List<FormColumn> columns = formService.getFormColumnByFormId(form.getFormId());// 根据表单id查找字段
                        // Columns are attached to the form before it is passed to the persistence
                        // calls below.
                        form.setFormColumnList(columns);
                        Map dataMap = persistentService.getDataById(form, "1");// 查找id为1的数据
                        // A non-empty row with id "1" means the root is already there, so the
                        // method returns with a message and writes nothing; a second init call
                        // only adds that message.
                        if (dataMap != null && !dataMap.isEmpty()) {
                            // 根结点已存在，不需要初始化
                            addActionMessage("\u5bf9\u4e0d\u8d77\uff0c\u8868\u5355\u53ef\u80fd\u5df2\u7ecf\u88ab\u521d\u59cb\u5316\uff01");
                            return SUCCESS;
                        } else {
                            // 数据对象
                            Map<String, Object> map = new HashMap<>();
                            // The root row is keyed by each configured column's code: id "1", a
                            // null parent and a fixed label.
                            map.put(dynamicIdColumn.getColumnCode(), "1");// 根结点id
                            map.put(parentIdColumn.getColumnCode(), null);// 父ID设为空
                            map.put(displayColumn.getColumnCode(), "\u6811\u578b\u7ed3\u70b9");
                            // If the form has a column coded "layer", the root also gets layer
                            // "100"; forms without it get no layer value.
                            for (int j = 0; j < columns.size(); j++) {
                                FormColumn column = columns.get(j);
                                if ("layer".equals(column.getColumnCode())){
                                    map.put("layer","100");
                                }
                            }
                            persistentService.saveData(form, map);
                            addActionMessage("\u8868\u5355\u521d\u59cb\u5316\u6210\u529f\uff01");
                        }
                    }
                }
            }
        }
        return SUCCESS;
    }

    //视图详情
    public String detail() {
        // Repeats edit step for step so the detail page shows names instead of bare ids; the two
        // methods need to be changed together.
        view = viewService.getViewById(view.getViewId());// 根据视图id查找视图
        Template template = templateService.getTemplateById(view.getTemplate().getTemplateId());// 根据模板id查找模板
        if (template != null) {
            view.setTemplate(template);
            view.setTemplateName(template.getName());
        }
        ViewCategory viewCategory = viewCategoryService.getViewCategoryById(view.getViewCategory().getViewCategoryId());// 根据视图分类id查找视图分类
        view.setViewCategory(viewCategory);
        QueryTable queryTable = queryTableService.getQueryTableById(view.getQueryTable().getQueryTableId());// 根据查询表id查找查询表
        if (queryTable != null) {
            view.setQueryTable(queryTable);
            if (queryTable.getForm() != null
                    && queryTable.getForm().getFormId() != null) {
                Form form = formService.getFormById(queryTable.getForm().getFormId());// 根据表单id查找表单
                if (form != null) {
                    view.setQueryFormName(form.getName());
                }
            }
            List<QueryColumn> queryColumnList = queryColumnService
                    .getQueryColumnList(queryTable);// 根据查询表id查找查询字段
            if (queryColumnList != null) {
                String queryColumnIds = "";
                String queryColumnNames = "";
                for (int i = 0; i < queryColumnList.size(); i++) {
                    QueryColumn q = queryColumnList.get(i);
                    if (q.getFormColumn() != null
                            && q.getFormColumn().getFormColumnId() != null) {
                        FormColumn formColumn = formColumnService
                                .getFormColumnById(q.getFormColumn()
                                        .getFormColumnId());// 根据字段id查找字段
                        if (formColumn != null) {
                            queryColumnIds += formColumn.getFormColumnId() + ",";
                            queryColumnNames += formColumn.getColumnName() + ",";
                        }
                    }
                }
                view.setQueryColumnIds(queryColumnIds);
                view.setQueryColumnNames(queryColumnNames);
            }
        }
        // 关联表单设置
        if (view.getAttachType() == 1) {
            Form form = formService.getFormById(view.getAttachForm().getFormId());// 根据表单id查找表单
            if (form != null) {
                view.setAttachForm(form);
                view.setAttachName(form.getName());
            }
        } else {
            View attachView = viewService.getViewById(view.getAttachView()
                    .getViewId());// 根据视图id查找视图
            if (attachView != null) {
                view.setAttachView(attachView);
                view.setAttachName(attachView.getViewName());
            }
        }
        FormColumn currentFormColumn = formColumnService
                .getFormColumnById(view.getCurrentColumn().getFormColumnId());// 根据字段id查找字段
        if (currentFormColumn != null) {
            view.setCurrentColumn(currentFormColumn);
            view.setCurrentColumnName(currentFormColumn.getColumnName());
        }
        FormColumn parentFormColumn = formColumnService.getFormColumnById(view
                .getParentColumn().getFormColumnId());// 根据字段id查找字段
        if (parentFormColumn != null) {
            view.setParentColumn(parentFormColumn);
            view.setParentColumnName(parentFormColumn.getColumnName());
        }
        // Display column is resolved like the current and parent columns above.
        FormColumn displayColumn = formColumnService.getFormColumnById(view
                .getDisplayColumn().getFormColumnId());
        if (displayColumn != null) {
            view.setDisplayColumn(displayColumn);
            view.setDisplayColumnName(displayColumn.getColumnName());
        }
        return SUCCESS;
    }

    // 集成视图
    public String integration() throws Exception {
        // The page model is built from the request under the "viewList" key and later passed to
        // template.
        PageSortModel pageModel = new PageSortModel(getHttpServletRequest(), "viewList");
        // With a domain id, the domain is reloaded; actionType 2 takes the view from the domain's
        // formViewId, otherwise a domain with a parent is replaced by that parent and the view is
        // reloaded from the request's view id. Without a domain id the request's view id is used
        // directly.
        if (domain != null && domain.getDomainId() != null && !"".equals(domain.getDomainId())) {//入口id不为空
            domain = domainService.getDomain(domain.getDomainId());//根据入口id查找入口
            // When actionType is not 2 and the domain has no parent, view is not reloaded and
            // keeps what the request bound.
            if (domain.getActionType() != null && domain.getActionType() == 2) {
                view = viewService.getViewById(domain.getFormViewId());//根据视图id查找视图
            } else {
                if (domain.getParent() != null) {
                    domain = domainService.getDomain(domain.getParent().getDomainId());//根据父id查找父入口
                    view = viewService.getViewById(view.getViewId());//根据视图id查找视图
                }
            }
        } else {
            view = viewService.getViewById(view.getViewId());//根据视图id查找视图
        }
        // template receives the resolved view and domain, dataId, the page model and the bound
        // dataMapList and queryParams, and returns the page path; null makes the action return
        // ERROR below.
        htmlPath = viewService.template(view, dataMapList, queryParams, pageModel, domain, dataId);
        // dataId is put on the request before the null check, so it is set on both the SUCCESS and
        // ERROR paths.
        this.putToRequest("dataId", dataId);
        if (htmlPath == null)/*如果为空则返回错误*/ {
            return ERROR;
        }
        return SUCCESS;
    }

    //复制视图
    public String copyView() throws Exception {
        // Only the id of the bound view is used.
        viewService.copyView(view.getViewId());//根据视图id复制视图
        return SUCCESS;
    }

    public String component() throws IOException, TemplateException {
        // StaticFreemarker.init receives "/component_main.html", the JSP path held in htmlfile,
        // the data model and "/dynamicform/tlp".
        StaticFreemarker freemarker = new StaticFreemarker();
        view = viewService.getViewById(view.getViewId());//根据视图id查找视图
        Map<String, Object> dataMap = new HashMap<String, Object>();
        // viewId is the literal text "${view.viewId}", not the loaded id, so the output carries
        // that expression text; the view loaded above is not put into the model.
        dataMap.put("viewId", "${view.viewId}");
        // root is the servlet context path of the application, e.g. "/app".
        dataMap.put("root", ServletActionContext.getServletContext().getContextPath());
        htmlfile = "/dynamicform/pages/freemarker/component_main.jsp";
        freemarker.init("/component_main.html",
                htmlfile,
                dataMap, "/dynamicform/tlp");
        return SUCCESS;
    }
}
