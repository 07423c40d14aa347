/*
 * Handles the department pages in a web action. It binds a Department from the request and calls
 * DepartmentService to load, save, update, soft-delete or page departments. It calls UserService
 * to resolve a manager, and each handler returns a result name such as "list", "edit" or "json".
 * Form handlers only return a view name, while the content and tree handlers fill the request
 * through putToRequest or setOutData. The bound department field is shared state: most handlers
 * read its id first, and save and update set it to null before redirecting to the list.
 */
package com.java.platform.department.action;

import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.department.service.DepartmentService;
import com.java.platform.department.vo.Department;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DepartmentAction extends Action {
    private static final Log log = LogFactory.getLog(DepartmentAction.class);

    private static final long serialVersionUID = -8643874549281910025L;
    /**
     * Request-bound entity carrying the id, the parent id and the form fields the handlers read;
     * info, edit and selectsByDepartment replace it with the persisted entity for the view.
     */
    private Department department;
    private DepartmentService departmentService;
    private UserService userService;

    /**
     * String flag that defaults to "true" and is exposed through its getter and setter.
     */
    private String showPagination = "true";

    public String info() {
        // Requires a bound department with an id, otherwise this dereference fails; the field is
        // overwritten with the stored entity.
        department = departmentService.get(department.getDepartmentId(),
                Department.class);
        return "info";
    }

    public String add() {
        return "add";
    }

    public String save() {
        // The parent must arrive with an id; the new department copies the parent's organ, so a
        // child always sits in the same organ as its parent.
        Department parentDepartment = departmentService.get(department
                .getParent().getDepartmentId(), Department.class);
        department.setParent(parentDepartment);
        department.setOrgan(parentDepartment.getOrgan());
        department.setSysRegisterTime(new Date());
        // New records start at status 1, and the service queries treat any status above 0 as
        // active and 0 as deleted.
        department.setStatus(1);
        departmentService.add(department);
        addActionMessage("新增部门[" + department.getDepartmentName() + "]成功！");
        // Cleared after saving, so later getDepartment calls on this action return null instead of
        // the saved entity.
        department = null;
        return redirectActionResult("list");
    }

    public String edit() {
        department = departmentService.get(department.getDepartmentId(),
                Department.class);
        return "edit";
    }

    public String update() {
        // Loads the stored entity and copies only the edited fields onto it; organ, status and
        // register time keep their stored values.
        Department departmentInDB = departmentService.get(
                department.getDepartmentId(), Department.class);
        departmentInDB
                .setDepartmentName(department.getDepartmentName());
        departmentInDB.setDepartmentShortName(department
                .getDepartmentShortName());
        departmentInDB.setSort(department.getSort());
        departmentInDB.setDepartmentCode(department
                .getDepartmentCode());
        departmentInDB.setDescription(department
                .getDescription());
        departmentInDB.setDepartmentDuty(department
                .getDepartmentDuty());
        // The manager is replaced only when a non-empty user id is submitted; a missing or empty
        // id keeps the current manager rather than clearing it.
        if (department.getDepartmentManager() != null
                && department.getDepartmentManager().getUserId() != null
                && !"".equals(department.getDepartmentManager().getUserId())) {
            departmentInDB
                    .setDepartmentManager(userService.get(department
                            .getDepartmentManager().getUserId(), User.class));
        }
        departmentInDB.setModifyTime(new Date());
        // The parent is always re-resolved from the submitted parent id, so the edit form must
        // send one.
        departmentInDB.setParent(departmentService.get(department
                .getParent().getDepartmentId(), Department.class));
        departmentService.edit(departmentInDB);
        department = null;
        addActionMessage("编辑部门[" + departmentInDB.getDepartmentName() + "]成功！");
        return redirectActionResult("list");
    }

    public String delete() {
        // The service decides whether deletion is allowed and returns the text shown after the
        // redirect, whether it succeeded or was refused.
        addActionMessage(departmentService.deleteDepartment(department));
        return redirectActionResult("list");
    }

    public String list() {
        return "list";
    }

    public String list_content() {
        String listName = "list";
        // An empty Department is used when nothing is bound, so the service always receives a
        // Department and picks its branch from departmentMap alone.
        if (department == null) {
            department = new Department();
        }
        PageSortModel pageSortModel = new PageSortModel(
                getHttpServletRequest(), listName);
        Map<String, Object> searchEntity = new HashMap<>();
        // The string "true" makes the service page the departments of the current user's organ
        // rather than user info rows.
        searchEntity.put("departmentMap", "true");

        putToRequest(listName, departmentService.findPageByCurrentOrgan(
                pageSortModel, department, searchEntity));
        return "list_content";
    }

    //organ_department_userInfo
    public String userInfo_list() {
        String listName = "list";
        if (department == null) {
            department = new Department();
        }
        PageSortModel pageSortModel = new PageSortModel(
                getHttpServletRequest(), listName);
        Map<String, Object> searchEntity = new HashMap<>();
        // "false" sends the service to its UserInfo branch, filtered by the bound (possibly empty)
        // department.
        searchEntity.put("departmentMap", "false");

        putToRequest(listName, departmentService.findPageByCurrentOrgan(
                pageSortModel, department, searchEntity));
        return "userInfo_list";
    }

    /**
     * 选择除当前部门外的部门
     */
    public String selectDepartmentByDepartmentTypeWithOutMyself() {
        return "selectDepartmentByDepartmentTypeWithOutMyself";
    }

    /**
     * 分页列出除当前部门外的部门
     */
    public String selectDepartmentByDepartmentTypeWithOutMyselfContent() {
        String listName = "list";
        if (department == null) {
            department = new Department();
        }
        PageSortModel pageSortModel = new PageSortModel(
                getHttpServletRequest(), listName);
        // Only the page model is passed; the service excludes the logged-in user's own department,
        // not the bound one.
        putToRequest(listName, departmentService
                .findPageBySameDepartmentTypeWithOutMyself(pageSortModel));
        return "selectDepartmentByDepartmentTypeWithOutMyselfContent";
    }

    /**
     * 列出当前单位下所有的部门
     */
    public String selectDepartmentsByCurrentOrgan() {
        return "selectDepartmentsByCurrentOrgan";
    }

    public String getAllDepartmentTreeByCurrentOrgan() {
        List<Map<String, Object>> tree = departmentService
                .getAllDepartmentTreeByCurrentOrgan();
        setOutData(tree);
        return "json";
    }

    public String selectsByDepartment() {
        // The page is fetched before the fallback below, possibly with no bound id; the service
        // applies the same fallback to the current user's department itself.
        PageSortModel pageSortModel = new PageSortModel(
                getHttpServletRequest(), "list");
        putToRequest("list", departmentService
                .findDepartmentListPageByParentDepartment(department,
                        pageSortModel));
        // With no bound id the current user's department is used, and it is reloaded so the view
        // receives the persisted entity.
        if (department == null || department.getDepartmentId() == null
                || "".equals(department.getDepartmentId())) {
            department = GlobalSysInfo.getCurrentUser().getUserInfo()
                    .getDepartment();
        }
        department = departmentService.get(
                department.getDepartmentId(), Department.class);
        return "selectsByDepartment";
    }

    public String select() {
        return "select";
    }

    public String nodeTree() {
        List<Map<String, Object>> json = departmentService
                .getDepartmentNodeTree();
        log.debug("\n" + json);
        setOutData(json);
        return "json";
    }

    public String tree() {
        List<Map<String, Object>> tree = departmentService.getTree();
        log.debug("\n" + tree);
        setOutData(tree);
        return "json";
    }

    public String selectByOrgan() {
        return "selectByOrgan";
    }

    /**
     * Requires a bound department whose organ selects which organ's tree is returned.
     */
    public String treeByOrgan() {
        List<Map<String, Object>> tree = departmentService
                .getTreeByOrgan(department.getOrgan());
        log.debug("\n" + tree);
        setOutData(tree);
        return "json";
    }

    public String currentOrganDepartmentTree() {
        List<Map<String, Object>> tree = departmentService
                .getCurrentOrganDepartmentTree();
        log.debug("\n" + tree);
        setOutData(tree);
        return "json";
    }

    public String selectSubDepartmentsMain() {
        return "selectSubDepartmentsMain";
    }

    public String selectSubDepartments() {
        return "selectSubDepartments";
    }

    /**
     * Returns the same current-organ tree as currentOrganDepartmentTree.
     */
    public String selectSubDepartmentTree() {
        List<Map<String, Object>> tree = departmentService
                .getCurrentOrganDepartmentTree();
        log.debug("\n" + tree);
        setOutData(tree);
        return "json";
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public DepartmentService getDepartmentService() {
        return departmentService;
    }

    public void setDepartmentService(DepartmentService departmentService) {
        this.departmentService = departmentService;
    }

    public String getShowPagination() {
        return showPagination;
    }

    public void setShowPagination(String showPagination) {
        this.showPagination = showPagination;
    }

    public UserService getUserService() {
        return userService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }
}
