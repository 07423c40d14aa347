/*
 * Manages stored forms and turns them into rendered pages. List queries load a page of forms
 * through the DAO and then replace each form's bare category, template and parent references with
 * fully loaded objects, while the tree method walks sub-forms recursively into a nested map
 * serialized as JSON. Save, update, copy and delete keep a form's buttons (and, for copying, its
 * columns) in step with the form row, and batch deletion refuses forms that still have columns or
 * are referenced elsewhere. The two template methods assemble a FreeMarker model from the form,
 * its columns, fetched row data and placeholder expressions, write a generated JSP under a path
 * derived from table and template codes, and push custom parameters into the current Struts
 * ActionContext. All collaborators arrive through setters; the class keeps no other state.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.FormButtonDao;
import com.java.dynamic.dao.FormCategoryDao;
import com.java.dynamic.dao.FormDao;
import com.java.dynamic.dto.MutiFormDto;
import com.java.dynamic.freemarker.StaticFreemarker;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormButton;
import com.java.dynamic.po.FormCategory;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.Template;
import com.java.dynamic.service.DDLService;
import com.java.dynamic.service.FormButtonService;
import com.java.dynamic.service.FormCategoryService;
import com.java.dynamic.service.FormColumnService;
import com.java.dynamic.service.FormService;
import com.java.dynamic.service.PersistentService;
import com.java.dynamic.service.QueryTableService;
import com.java.dynamic.service.TemplateService;
import com.java.dynamic.service.ViewService;
import com.java.dynamic.utils.UUIDUtil;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.role.vo.Domain;
import com.java.platform.util.DateAndTimeUtil;
import com.java.platform.util.TypeConvertUtil;
import com.opensymphony.xwork2.ActionContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;

public class FormServiceImpl extends DynamicServiceImpl implements FormService {
    /**
     * Every collaborator field below is filled only through its setter, so each must be injected
     * before the service methods that use it are called.
     */
    private FormDao formDao;

    private FormCategoryService formCategoryService;

    private TemplateService templateService;

    private FormButtonService formButtonService;

    private DDLService ddlService;

    private FormButtonDao formButtonDao;

    private FormCategoryDao formCategoryDao;

    private FormColumnService formColumnService;

    private PersistentService persistentService;
    
    private ViewService viewService;
    
    private QueryTableService queryTableService;

    public FormColumnService getFormColumnService() {
        return formColumnService;
    }

    public void setFormColumnService(FormColumnService formColumnService) {
        this.formColumnService = formColumnService;
    }

    public FormDao getFormDao() {
        return formDao;
    }

    public void setFormDao(FormDao formDao) {
        this.formDao = formDao;
    }

    public FormCategoryService getFormCategoryService() {
        return formCategoryService;
    }

    public void setFormCategoryService(FormCategoryService formCategoryService) {
        this.formCategoryService = formCategoryService;
    }

    public TemplateService getTemplateService() {
        return templateService;
    }

    public void setTemplateService(TemplateService templateService) {
        this.templateService = templateService;
    }

    public FormButtonService getFormButtonService() {
        return formButtonService;
    }

    public void setFormButtonService(FormButtonService formButtonService) {
        this.formButtonService = formButtonService;
    }

    public DDLService getDdlService() {
        return ddlService;
    }

    public void setDdlService(DDLService ddlService) {
        this.ddlService = ddlService;
    }

    public FormButtonDao getFormButtonDao() {
        return formButtonDao;
    }

    public void setFormButtonDao(FormButtonDao formButtonDao) {
        this.formButtonDao = formButtonDao;
    }

    public FormCategoryDao getFormCategoryDao() {
        return formCategoryDao;
    }

    public void setFormCategoryDao(FormCategoryDao formCategoryDao) {
        this.formCategoryDao = formCategoryDao;
    }


    public PersistentService getPersistentService() {
        return persistentService;
    }

    public void setPersistentService(PersistentService persistentService) {
        this.persistentService = persistentService;
    }


	public ViewService getViewService() {
		return viewService;
	}

	public void setViewService(ViewService viewService) {
		this.viewService = viewService;
	}
	
	public QueryTableService getQueryTableService() {
		return queryTableService;
	}

	public void setQueryTableService(QueryTableService queryTableService) {
		this.queryTableService = queryTableService;
	}

	/**
	 * Gets one page through the private helper, then swaps each form's shallow references for full
	 * objects: the category by id, the template when its id is non-empty, and the parent form when
	 * present. Each swap is a separate lookup, so a page of 10 forms can issue up to 30 extra
	 * queries. Null list entries are skipped.
	 */
	@Override
    public List<Form> getFormPageList(FormCategory formCategory, Form form, PageSortModel pageSortModel) {
        List<Form> formlist = this.getFormListByPage(formCategory, form, pageSortModel);
        Form t;
        if (formlist != null && formlist.size() > 0) {
            for (int i = 0, size = formlist.size(); i < size; i++) {
                t = formlist.get(i);
                if (t != null) {
                    if (t.getFormCategory() != null && t.getFormCategory().getFormCategoryId() != null) {
                        t.setFormCategory(formCategoryService.getFormCategoryById(t.getFormCategory().getFormCategoryId()));
                    }
                    if (t.getTemplate().getTemplateId() != null && !"".equals(t.getTemplate().getTemplateId())) {
                        t.setTemplate(templateService.getTemplateById(t.getTemplate().getTemplateId()));
                    }
                    if (t.getParent() != null && t.getParent().getFormId() != null && !"".equals(t.getParent().getFormId())) {
                        t.setParent(formDao.getFormById(t.getParent().getFormId()));
                    }
                }
            }
        }
        return formlist;
    }

    /**
     * Stores the total row count on pageSortModel first, so the caller's paging model is current
     * even when the page itself is empty. When isAll() is true the DAO gets row -1 and pageSize 0;
     * otherwise, for example, rowStart 20 and pageSize 10 request the ten rows from offset 20.
     */
    private List<Form> getFormListByPage(FormCategory formCategory, Form form, PageSortModel pageSortModel) {
        pageSortModel.setTotalRows(formDao.getFormTotalRows(formCategory, form));
        int row = -1, pageSize = 0;
        if (!pageSortModel.isAll()) {
            row = pageSortModel.getRowStart();
            pageSize = pageSortModel.getPageSize();
        }
        return formDao.getFormPageList(row, pageSize, form, formCategory);
    }

    /**
     * Same reference resolution as the category-filtered variant, with the list coming from the
     * form-only query. Entries are dereferenced directly without the null checks the other variant
     * makes.
     */
    public List<Form> getFormPageList(Form form, PageSortModel pageSortModel) {
        List<Form> formlist = this.getFormListByPage(form, pageSortModel);
        Form t;
        for (int i = 0, size = formlist.size(); i < size; i++) {
            t = formlist.get(i);
            if (t.getFormCategory() != null && t.getFormCategory().getFormCategoryId() != null) {
                t.setFormCategory(formCategoryService.getFormCategoryById(t.getFormCategory().getFormCategoryId()));
            }
            if (t.getTemplate().getTemplateId() != null && !"".equals(t.getTemplate().getTemplateId())) {
                t.setTemplate(templateService.getTemplateById(t.getTemplate().getTemplateId()));
            }
            if (t.getParent() != null && t.getParent().getFormId() != null && !"".equals(t.getParent().getFormId())) {
                t.setParent(formDao.getFormById(t.getParent().getFormId()));
            }
        }
        return formlist;
    }

    /**
     * Counts with the form filter alone and writes the total into pageSortModel before fetching,
     * with the same -1/0 convention meaning all rows.
     */
    public List<Form> getFormListByPage(Form form, PageSortModel pageSortModel) {
        pageSortModel.setTotalRows(formDao.getFormTotalRows(form));
        int row = -1, pageSize = 0;
        if (!pageSortModel.isAll()) {
            row = pageSortModel.getRowStart();
            pageSize = pageSortModel.getPageSize();
        }
        return formDao.getFormPageList(row, pageSize, form);
    }

    /**
     * Builds the whole subtree below the chosen form and serializes it, e.g.
     * {"id":"a","name":"Root","subnode":[{"id":"b","name":"Child"}]}.
     */
    @Override
    public String getFormTree(Form form) {
        Map<String, Object> map = new HashMap<String, Object>();
        Form rootForm;
        // A null form or a null or empty id starts the tree at the root form.
        if (form == null || form.getFormId() == null || "".equals(form.getFormId())) {
            rootForm = formDao.getRootForm();
        } else {
            rootForm = formDao.getFormById(form.getFormId());
        }
        // The first level is fetched here and deeper levels inside the recursive builder, so the
        // root node is filled by the same code as every child.
        List<Form> subForm = formDao.getSubForm(rootForm.getFormId());
        getFormJsonMapTree(map, subForm, rootForm);
        return JSONObject.fromObject(map).toString();
    }

    /**
     * Fills map with the node's id and name, then for each child issues one getSubForm query and
     * recurses into a fresh map. A leaf gets no "subnode" key at all rather than an empty list, so
     * the JSON consumer must treat a missing key as having no children. The number of DAO calls
     * equals the number of nodes below the start.
     */
    public void getFormJsonMapTree(Map<String, Object> map, List<Form> subList, Form form) {
        map.put("id", form.getFormId());
        map.put("name", form.getName());
        // 判断是否有子节点
        if (subList != null && !subList.isEmpty()) {
            Form subnode;
            List<Object> subNodeList = new ArrayList<Object>();
            for (int i = 0; i < subList.size(); i++) {
                Map<String, Object> subMap = new HashMap<String, Object>();
                subnode = subList.get(i);
                List<Form> childForm = formDao.getSubForm(subnode.getFormId());
                getFormJsonMapTree(subMap, childForm, subnode);
                subNodeList.add(subMap);
            }
            map.put("subnode", subNodeList);
        }
    }

    @Override
    public String saveForm(Form form, Map<String, FormButton> formButton) {
        // The id is assigned before the buttons are saved because saveFormButton receives this
        // form and its buttons can then refer to the new id; the form row itself is written
        // afterwards.
        form.setFormId(UUIDUtil.getUUID());
        form.setCreateTime(new Date());
        formButtonService.saveFormButton(formButton, form);
        // 保存表单
        formDao.saveForm(form);
        return "保存表单成功";
    }

    /**
     * Loads the form and, only if it exists, replaces the template, category and parent stubs with
     * loaded objects and attaches the button list read by the form id. A missing id yields null
     * without further queries.
     */
    @Override
    public Form getFormById(String formId) {
        Form form = formDao.getFormById(formId);
        if (form != null) {
            if (form.getTemplate() != null && form.getTemplate().getTemplateId() != null
                    && !"".equals(form.getTemplate().getTemplateId())) {
                form.setTemplate(templateService.getTemplateById(form.getTemplate().getTemplateId()));
            }
            if (form.getFormCategory() != null && form.getFormCategory() != null
                    && !"".equals(form.getFormCategory())) {
                form.setFormCategory(formCategoryService.getFormCategoryById(form.getFormCategory().getFormCategoryId()));
            }
            if (form.getParent() != null && form.getParent().getFormId() != null
                    && !"".equals(form.getParent().getFormId())) {
                form.setParent(formDao.getFormById(form.getParent().getFormId()));
            }
            form.setFormButtonList(formButtonDao.getFormButtonByFormId(formId));
        }

        return form;
    }

    @Override
    public void deleteForm(Form form) {
        // Buttons are removed before the form row so no button rows are left pointing at a deleted
        // form.
        formButtonService.deleteFormButtonByFormId(form.getFormId());
        // 删除表单
        formDao.deleteForm(form);
    }

    /**
     * Loads the stored form and copies only the listed fields from the incoming one, so anything
     * not listed here (such as the id, creation time and parent) keeps its stored value. Buttons
     * are replaced wholesale: all existing ones are deleted, then each map value is copied into a
     * new FormButton with a fresh UUID and creation time, linked to the incoming form object. A
     * null map leaves the form with no buttons. The form row is updated last.
     */
    @Override
    public String updateForm(Form form, Map<String, FormButton> formButton) {
        Form t = formDao.getFormById(form.getFormId());
        t.setAction(form.getAction());
        t.setCss(form.getCss());
        t.setCssStyle(form.getCssStyle());
        t.setDescription(form.getDescription());
        t.setEnctype(form.getEnctype());
        t.setFormCategory(form.getFormCategory());
        t.setFormNo(form.getFormNo());
        t.setJscontent(form.getJscontent());
        t.setName(form.getName());
        t.setPost(form.getPost());
        t.setTableCode(form.getTableCode());
        t.setTemplate(form.getTemplate());
        t.setRedirect(form.getRedirect());
        t.setRedirectType(form.getRedirectType());

        // 删除以前的按钮
        formButtonService.deleteFormButtonByFormId(form.getFormId());
        FormButton fb;
        if (formButton != null) {
            Set<String> k = formButton.keySet();
            Iterator<String> i = k.iterator();
            while (i.hasNext()) {
                String key = i.next();
                fb = formButton.get(key);
                // A new object is built instead of saving fb directly, so the submitted button's
                // own id is never reused and every button gets a new row.
                FormButton fb2 = new FormButton();
                fb2.setFormButtonId(UUIDUtil.getUUID());
                fb2.setButtonName(fb.getButtonName());
                fb2.setButtonNo(fb.getButtonNo());
                fb2.setButtonType(fb.getButtonType());
                fb2.setCss(fb.getCss());
                fb2.setCssStyle(fb.getCssStyle());
                fb2.setJscontent(fb.getJscontent());
                fb2.setSort(fb.getSort());
                fb2.setCreateTime(new Date());
                fb2.setForm(form);
                formButtonService.saveFormButton(fb2);

            }
        }
        formDao.updateForm(t);
        return "更新表单成功！";
    }

    /**
     * Returns one message line per id that resolves to a form; ids with no form add nothing.
     * Checks run in order (has columns, referenced by a form's return, used by a query table,
     * attached to a view) and the first that hits blocks deletion. For ids A (with columns) and B
     * (unreferenced), the result holds a refusal line for A followed by a success line for B, each
     * ending in a newline. An empty or null list returns "".
     */
    @Override
    public String deleteForm(List<String> list) {
    	String result = "";
        if (list != null && list.size() > 0) {
            for (String t : list) {
                Form form = this.getFormById(t);
                List<FormColumn> formColumn;
                if (form != null) {
                    formColumn = formColumnService.getFormColumnByFormId(t);
                    if (formColumn != null && formColumn.size() > 0) {
                    	result += "表单"+form.getName()+"下有列，不能删除。\n";
                    } else if(formDao.getFormCountByReturn(t) > 0) {
                    	result += "表单"+form.getName()+"被表单返回引用，不能删除。\n";
                    } else if(queryTableService.getQueryTableCountByFormId(t) > 0) {
                    	result += "表单"+form.getName()+"被表视图引用，不能删除。\n";
                    } else if(viewService.getViewCountByAttachFormId(t) > 0){
                    	result += "表单"+form.getName()+"被表视图关联，不能删除。\n";
                    } else{
                    	// Goes through the single-form delete so the form's buttons are removed
                    	// with it.
                    	deleteForm(form);
                    	result += "表单"+form.getName()+"删除成功。\n";
                    }
                }
            }
        }
        return result;
    }

    @Override
    public List<Map<String, Object>> getFormCategoryTree(FormCategory formCategory) {
        // A non-empty category name filters the tree; otherwise the empty string is passed to
        // request the unfiltered tree, and both results go through the inherited getTree
        // conversion.
        if (formCategory != null && formCategory.getName() != null && !"".equals(formCategory.getName()))
            return getTree(formCategoryService.getTree(formCategory.getName()));
        else
            return getTree(formCategoryService.getTree(""));
    }

    @Override
    public List<FormColumn> getFormColumnByFormId(String formId) {
        // Null or empty ids return null rather than an empty list, so callers that loop over the
        // result must handle null.
        if (formId != null && !"".equals(formId)) {
            return formDao.getFormColumnByFormId(formId);
        }
        return null;
    }

    /**
     * Copies by mutating the loaded objects in place: the form, its buttons and its columns each
     * get a new UUID and creation time, so the later saves create new rows while the originals
     * stay as they are in storage. The copy's name gets "(copy)" appended, e.g. "Order" becomes
     * "Order(copy)". Buttons and columns are repointed to the copy before they are saved, and the
     * form row is saved last. An unknown id does nothing.
     */
    @Override
    public void copyForm(String formId) {
        Form originalForm = formDao.getFormById(formId);
        if (originalForm != null) {
            List<FormButton> formButton = formButtonService.getFormButtonByFormId(originalForm.getFormId());
            List<FormColumn> formColumn = formColumnService.getFormColumnByFormId(originalForm.getFormId());
            originalForm.setName(originalForm.getName() + "(copy)");
            originalForm.setFormId(UUIDUtil.getUUID());
            originalForm.setCreateTime(new Date());
            if (formButton != null && formButton.size() > 0) {
                FormButton fb;
                for (int i = 0, size = formButton.size(); i < size; i++) {
                    fb = formButton.get(i);
                    fb.setCreateTime(new Date());
                    fb.setFormButtonId(UUIDUtil.getUUID());
                    fb.setForm(originalForm);
                    formButtonService.saveFormButton(fb);
                }
            }
            if (formColumn != null && formColumn.size() > 0) {
                FormColumn fc;
                for (int i = 0, size = formColumn.size(); i < size; i++) {
                    fc = formColumn.get(i);
                    fc.setForm(originalForm);
                    fc.setCreateTime(new Date());
                    fc.setFormColumnId(UUIDUtil.getUUID());
                    formColumnService.saveFormColumn(fc);
                }
            }

            formDao.saveForm(originalForm);
        }

    }

    /**
     * Returns a message string rather than throwing for business checks: "" when the form is not
     * found, a refusal when it has no columns, a refusal when getPrimaryKey returns null (which
     * the message treats as no single-column key), and otherwise whatever the DDL service returns
     * for the table code and columns.
     */
    @Override
    public String createTable(Form form) throws SQLException {
        Form form2 = formDao.getFormById(form.getFormId());
        String result = "";
        if (form2 != null) {
            List<FormColumn> formColumn = formColumnService.getFormColumnByFormId(form2.getFormId());
            if (formColumn == null || formColumn.size() <= 0) {
                result = "对不起，表单还没有列！";
                return result;
            }
            if (formDao.getPrimaryKey(form) == null) {
                result = "对不起，表单没有主键，或者有多列主键！";
                return result;
            }
            result = ddlService.createTable(form2.getTableCode(), formColumn);
        }

        return result;
    }

    /**
     * Renders the single-form page and returns its JSP path, "/error.jsp" when the form does not
     * exist, or null when the form has no template name. varaibleMap is an in/out argument:
     * fetched row data is added first and current-user defaults are added after, so a default
     * overwrites the data value for the same column code in the caller's map.
     */
    @Override
    public String template(Form form, Map<String, String> conditionMap, Map<String, Object> varaibleMap,
                           String customParams, Domain domain, List customElements) throws Exception {
        Form form2 = this.getFormById(form.getFormId());
        StaticFreemarker freeMarkerTemplate;
        String path = null;
        if (form2 != null) {
            List<FormColumn> formColumns = this.getFormColumnByFormId(form2.getFormId());
            for (int i = 0; i < formColumns.size(); i++) {
                FormColumn formColumn = formColumns.get(i);
                // For every column whose relation type is not 1, the reference and display columns
                // are reloaded by id so the template can reach their full properties; these stubs
                // are dereferenced without checks.
                if (formColumn.getRelationType() != 1) {
                    formColumn.setReferanceColumn(this.getFormColumnService().getFormColumnById(formColumn.getReferanceColumn().getFormColumnId()));
                    formColumn.setDisplayColumn(this.getFormColumnService().getFormColumnById(formColumn.getDisplayColumn().getFormColumnId()));
                }
            }
            form2.setFormColumnList(formColumns);
            if (form2.getTemplate() != null && form2.getTemplate().getName() != null) {
                freeMarkerTemplate = new StaticFreemarker();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("form", form2);
                // These values are literal "${...}" strings, so FreeMarker writes them into the
                // generated JSP as expressions to be evaluated when that page runs, not now.
                map.put("layer", "${layer}");
                map.put("dataId", "${dataId}");
                map.put("formId", "${form.formId}");
                Map<? extends String, ? extends Object> dataMap = persistentService.getDataByParams(form2,conditionMap);
                varaibleMap.putAll(dataMap);
                // Built from varaibleMap before the user defaults are merged in, so dataMap in the
                // model reflects only the fetched data and the relation types.
                Map<String, Object> dataMapTemplate = dataMappingTemplate(formColumns, varaibleMap);
                map.put("dataMap", dataMapTemplate);
                Map<String, String> tempVariables = this.getVariable(formColumns);
                varaibleMap.putAll(tempVariables);
                String root = ServletActionContext.getServletContext()
                        .getContextPath();
                map.put("root", root);
                map.put("domainId", "${domain.domainId}");
                map.put("customParams", "${customParams}");
                map.put("customElements", customElements);

                // For table code t_order and template code edit this is
                // "/dynamicform/pages/freemarker/t_order_edit.jsp", generated from "/edit.html"
                // under the "/dynamicform/tlp" template directory.
                path = "/dynamicform/pages/freemarker/" + form2.getTableCode()
                        + "_" + form2.getTemplate().getTemplateCode() + ".jsp";
                freeMarkerTemplate.init("/" + form2.getTemplate().getTemplateCode() + ".html",
                        path, map, "/dynamicform/tlp");
                // Runs after the page is generated; it only places values in the ActionContext for
                // this request.
                processCustomParams(customParams);
            }
        } else {
            return "/error.jsp";
        }
        return path;
    }

    // freemarker transfer parameter
    public Map<String, String> getVariable(List<FormColumn> formColumns) {
        Map<String, String> variables = new HashMap<String, String>();
        FormColumn formColumn;
        if (formColumns != null && formColumns.size() > 0) {
            for (int i = 0, size = formColumns.size(); i < size; i++) {
                formColumn = formColumns.get(i);
                if (formColumn != null) {
                    if ("input".equals(formColumn.getPageType()) || "hidden".equals(formColumn.getPageType())) {
                        if ("${current_user}".equals(formColumn.getDefaultValue())) {
                            variables.put(formColumn.getColumnCode(), GlobalSysInfo.getCurrentUser()
                                    .getUserName());
                        } else if ("${current_department}".equals(formColumn.getDefaultValue())) {
                            variables.put(formColumn.getColumnCode(), GlobalSysInfo.getCurrentUser()
                                    .getUserInfo().getDepartment().getDepartmentName());
                        } else if ("${current_organ}".equals(formColumn.getDefaultValue())) {
                            variables.put(formColumn.getColumnCode(), GlobalSysInfo.getCurrentUser()
                                    .getUserInfo().getOrgan().getOrganName());
                        } else if ("${current_userInfo}".equals(formColumn.getDefaultValue())) {
                            variables.put(formColumn.getColumnCode(), GlobalSysInfo.getCurrentUser()
                                    .getUserInfo().getName());
                        }
                    }
                    if ("timebox".equals(formColumn.getPageType())) {
                        if ("${current_time}".equals(formColumn.getDefaultValue())) {
                            variables.put(formColumn.getColumnCode(),
                                    DateAndTimeUtil.getDateAndTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        }
                    }
                }
            }
        }
        return variables;
    }

    /**
     * Two passes. The first maps each relation-type-1 column code to itself and expands other
     * columns whose data value is a Map into a nested map of paths via expression. The second
     * wraps every non-empty value as "${dataMap.<path>}". Example: a type-1 column "name" ends as
     * "${dataMap.name}"; a column "dept" whose data holds a map with a non-empty "id" and an empty
     * "title" ends as {id: "${dataMap.dept.id}", title: ""}. Non-type-1 columns whose data is not
     * a Map are left out.
     */
    private Map<String, Object> dataMappingTemplate(List<FormColumn> formColumns, Map<String, Object> dataMap) {
        Map<String, Object> dataMapTemplate = new HashMap<String, Object>();

        // 处理自定义表达式
        for (int i = 0; i < formColumns.size(); i++) {
            FormColumn formColumn = formColumns.get(i);
            if (formColumn.getRelationType() != 1) {
                Object object = dataMap.get(formColumn.getColumnCode());
                if (object != null && object instanceof Map) {
                    expression(dataMapTemplate, formColumn, (Map) object);
                }
            } else {
                dataMapTemplate.put(formColumn.getColumnCode(), formColumn.getColumnCode());
            }
        }

        // 将每列的值改写为 ${dataMap.xxx} 表达式
        Set<String> keys = dataMapTemplate.keySet();
        // Only values of existing keys are replaced in this loop, so the key set being iterated
        // does not change.
        for (String key : keys) {
            if (dataMapTemplate.get(key) != null && !"".equals(dataMapTemplate.get(key))) {
                Object object = dataMapTemplate.get(key);
                if (object instanceof Map) {
                    Map<String, String> map = (Map<String, String>) object;
                    Map<String, String> mapInit = new HashMap<String, String>();
                    Set<String> s = map.keySet();
                    for (String k : s) {
                        mapInit.put(k, "".equals(map.get(k)) ? "" : "${dataMap." + map.get(k) + "}");
                    }
                    dataMapTemplate.put(key, mapInit);
                } else {
                    dataMapTemplate.put(key, "${dataMap." + dataMapTemplate.get(key) + "}");
                }
            }
        }
        return dataMapTemplate;
    }

    /**
     * 生成自定义表达式
     *
     * @param columnCodeMap 保存自定义表达式map
     * @param formColumn    表单列
     * @param data          映射表数据
     */
    public void expression(Map<String, Object> columnCodeMap, FormColumn formColumn, Map<String, Object> data) {
        if (formColumn != null) {
            Form form = formColumn.getReferanceForm();
            if (form != null && form.getFormId() != null) {
                // Uses the referenced form's own column list to decide which nested keys exist,
                // not the keys present in data.
                List<FormColumn> formColumns = this.getFormColumnByFormId(form.getFormId());
                if (formColumns != null) {
                    Map<String, Object> columnCodes = new HashMap<String, Object>();
                    FormColumn dbFormColumn;
                    for (int j = 0; j < formColumns.size(); j++) {
                        dbFormColumn = formColumns.get(j);
                        // A non-empty value yields the dotted path "outer.inner" that the second
                        // pass of dataMappingTemplate wraps; a missing or empty value yields "" so
                        // that pass leaves it blank.
                        if (data.get(dbFormColumn.getColumnCode()) != null && !"".equals(data.get(dbFormColumn.getColumnCode()))) {
                            columnCodes.put(dbFormColumn.getColumnCode(), formColumn.getColumnCode() + "." + dbFormColumn.getColumnCode());
                        } else {
                            columnCodes.put(dbFormColumn.getColumnCode(), "");
                        }
                    }
                    columnCodeMap.put(formColumn.getColumnCode(), columnCodes);
                }
            }
        }
    }

    /**
     * Renders one combined page for several records. Each entry maps a data id to a form id;
     * entries with a null or empty data id, or whose form is not found, are skipped. Each kept
     * form gets its columns and its row loaded into a MutiFormDto, in the key order of the given
     * map. The template defaults to "muti_process_approval_audit" and switches to
     * "approval_project_close" as soon as any form's table code equals "t_project_close" ignoring
     * case, giving "/dynamicform/pages/freemarker/approval_project_close.jsp" in that case.
     */
    @Override
    public String template(Map<String, Object> dataIdToFormId, String customParams, Domain domain, List customElements)
            throws Exception {
        StaticFreemarker freeMarkerTemplate = new StaticFreemarker();
        Map<String, Object> variables = new HashMap<String, Object>();
        variables.put("domainId", "${domain.domainId}");
        variables.put("customElements", customElements);
        String root = ServletActionContext.getServletContext().getContextPath();
        variables.put("root", root);
        String formId;
        Map<String, Object> dataMap;
        String dataId;
        Form form;
        MutiFormDto mutiform;
        List<MutiFormDto> mutiFormList = new ArrayList<MutiFormDto>();
        if (dataIdToFormId != null) {
            Set<String> k = dataIdToFormId.keySet();
            for (Iterator<String> iter = k.iterator(); iter.hasNext(); ) {
                dataId = iter.next();
                formId = (String) dataIdToFormId.get(dataId);
                if (dataId != null && !"".equals(dataId)) {
                    form = getFormById(formId);
                    if (form != null) {
                        form.setFormColumnList(getFormColumnByFormId(form.getFormId()));
                        dataMap = persistentService.getDataById(form, dataId);
                        mutiform = new MutiFormDto();
                        mutiform.setDataMap(dataMap);
                        mutiform.setForm(form);
                        mutiFormList.add(mutiform);
                    }
                }
            }
        }
        // 默认模板名称
        String template = "muti_process_approval_audit";
        // The list is put into the model before the template choice but holds the same reference,
        // so the model sees every entry gathered above.
        variables.put("mutiFormList", mutiFormList);
        // 特定业务模板处理
        if (mutiFormList != null && mutiFormList.size() > 0) {
            for (MutiFormDto mForm : mutiFormList) {
                if ("t_project_close".equalsIgnoreCase(mForm.getForm().getTableCode())) {
                    template = "approval_project_close";
                    break;
                }
            }
        }
        String path = "/dynamicform/pages/freemarker/" + template
                + ".jsp";
        freeMarkerTemplate.init("/" + template + ".html", path, variables,
                "/dynamicform/tlp");
        processCustomParams(customParams);
        return path;
    }

    /**
     * Converts the string to a map with TypeConvertUtil and puts each entry into the Struts
     * ActionContext of the current thread, overwriting any context value of the same name. A null
     * string, or a conversion that returns null, does nothing. It must run on a request thread
     * that has an ActionContext.
     */
    private void processCustomParams(String customParams) {
        if (customParams != null) {
            Map<String, Object> customParamsMap = TypeConvertUtil
                    .convertStringToMap(customParams);
            if (customParamsMap != null) {
                Set<String> key = customParamsMap.keySet();
                for (Iterator<String> it = key.iterator(); it.hasNext(); ) {
                    String code = it.next();
                    ActionContext.getContext().put(code, customParamsMap.get(code));
                }
            }
        }

    }

    /**
     * Loads the record by form and id and returns its "layer" entry; the value is cast to String,
     * so a non-string value raises ClassCastException and a missing one returns null.
     */
    @Override
    public Object getLayer(Form form, String dataId) throws Exception {
        Map<String, Object> dataMap = persistentService.getDataById(form, dataId);
        return (String) dataMap.get("layer");
    }


	@Override
	public int getFormCountByTemplateId(Template template) {
		// A null template or template id returns 0 without querying the DAO.
		if(template != null && template.getTemplateId() != null){
			return formDao.getFormCountByTemplateId(template.getTemplateId());
		} 
		return 0;
	}
}
