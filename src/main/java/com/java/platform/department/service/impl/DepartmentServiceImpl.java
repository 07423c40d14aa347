/*
 * Implements DepartmentService on Hibernate. Queries are built either as DetachedCriteria for the
 * inherited findPageByCriteria, or as HQL run through the persistence proxy, list or listForEc.
 * Every tree method goes through the private getTree, which loads departments, links each one to
 * its parent when that parent is in the same result, can cut the tree to the current user's
 * subtree, and sorts by the sort field. MifTreeHelper then turns the tree into maps holding a
 * name, an open state, an id and a folder type. Status above 0 means active, and deleteDepartment
 * sets it to 0 instead of removing the row. Many methods read the current user through
 * GlobalSysInfo, so they need a logged-in user.
 */
package com.java.platform.department.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.framework.util.CollectionUtils;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.department.service.DepartmentService;
import com.java.platform.department.vo.Department;
import com.java.platform.organ.vo.Organ;
import com.java.platform.syslog.service.invoke.imp.annotation.ExcuteType;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLog;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLogs;
import com.java.platform.user.service.ServiceImpl;
import com.java.platform.user.vo.User;
import com.java.platform.userinfo.vo.UserInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.featherfly.commons.tree.Tree;
import org.featherfly.commons.tree.TreeNode;
import org.featherfly.commons.tree.component.MifTreeHelper;
import org.featherfly.commons.tree.component.MifTreeNode;
import org.featherfly.commons.tree.component.MifTreeNodeCreator;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Declares audit log entries for add, deleteDepartment and edit, each with a description template
 * naming a department property and the operation type recorded.
 */
@SysLogs({@SysLog(method = "add", description = "增加名为 \"{0}\" 的部门|departmentName"
    , excute_type = ExcuteType.ADD), @SysLog(method = "deleteDepartment"
        , description = "删除ID为 \"{0}\" 的部门|departmentId"
        , excute_type = ExcuteType.DELETE)
    , @SysLog(method = "edit", description = "修改部门 \"{0}\" |departmentName"
        , excute_type = ExcuteType.UPDATE)})
public class DepartmentServiceImpl extends ServiceImpl implements
    DepartmentService {

    /**
     * 根据条件分页查询部门记录
     *
     * @param pageSortModel 分页排序工具类
     * @param object        查询条件实体
     * @return List<T> 实体记录集
     */
    @Override
    public <T> List<T> findPageByCriteria(PageSortModel pageSortModel, final Object object
            , Map<String, ?> searchEntity) {
        // A Department argument adds an equality filter on its organ and, when a name is set, a
        // trimmed match of that name anywhere in departmentName; any other object gets only the
        // status filter.
        DetachedCriteria detachedCriteria = DetachedCriteria
                .forClass(Department.class);
        if(object != null && object instanceof Department) {
            Department department = (Department) object;
            detachedCriteria.add(Restrictions.eq("organ", department.getOrgan()));
            if(StringUtils.isNotEmpty(department.getDepartmentName())){
                detachedCriteria.add(Restrictions.like("departmentName",department.getDepartmentName().trim(),
                        MatchMode.ANYWHERE));
            }
        }
        // Soft-deleted rows (status 0) are excluded in every case.
        detachedCriteria.add(Restrictions.gt("status", 0));
        return findPageByCriteria(detachedCriteria, pageSortModel);
    }

    /**
     * 根据条件分页查询记录
     *
     * @param pageSortModel 分页排序工具类
     * @param object        查询条件实体
     * @return List<T> 实体记录集
     */
    @Override
    public <T> List<T> findPageByCurrentOrgan(PageSortModel pageSortModel, final Object object
            , Map<String, ?> searchEntity) {

        // 查询组织下的部门
        DetachedCriteria detachedCriteria = null;
        // Departments are queried only when departmentMap is exactly the string "true" and a
        // Department is given; every other case pages UserInfo rows instead.
        if (object != null && "true".equals(searchEntity.get("departmentMap"))
                && object instanceof Department) {
            detachedCriteria = DetachedCriteria
                    .forClass(Department.class);
            Department department = (Department) object;
            // Scoping uses the logged-in user's organ, not the organ of the passed department.
            detachedCriteria.add(Restrictions.eq("organ", GlobalSysInfo.getCurrentUser().getUserInfo().getOrgan()));
            detachedCriteria.add(Restrictions.gt("status", 0));
            // 部门ID
            if (department.getDepartmentId() != null) {
                detachedCriteria.add(Restrictions
                        .eq("departmentId", department.getDepartmentId()));
            }
            // Default ordering applies only when the page model carries no order: sort ascending,
            // then newest createTime first among equal sort values.
            if (pageSortModel.getOrder() == null || pageSortModel.getOrder().equals("")) {
                detachedCriteria.addOrder(Order.asc("sort"));
                detachedCriteria.addOrder(Order.desc("createTime"));
            }
        } else {
            // 查询部门用户信息
            detachedCriteria = DetachedCriteria
                    .forClass(UserInfo.class);
            Department department = null;
            // A null or non-Department object leaves the UserInfo query with no department filter.
            if (object != null && object instanceof Department) {
                department = (Department) object;
            }

            // 是否选择了部门查询条件
            if (department != null) {
                detachedCriteria.add(Restrictions.eq("department", department));
            }
            // Same default rule for user info: orderNo ascending, then newest createTime first.
            if (pageSortModel.getOrder() == null || pageSortModel.getOrder().equals("")) {
                detachedCriteria.addOrder(Order.asc("orderNo"));
                detachedCriteria.addOrder(Order.desc("createTime"));
            }
        }
        // Both branches share this paging call; the criteria's entity class decides what the
        // returned list holds.
        return findPageByCriteria(detachedCriteria, pageSortModel);
    }

    /**
     * 获取部门树形节点json
     */
    @Override
    public List<Map<String, Object>> getTree() {
        // Delegates to getTreeByOrgan with the logged-in user's organ, giving the same result as
        // getAllDepartmentTreeByCurrentOrgan.
        return getTreeByOrgan(GlobalSysInfo.getCurrentUser().getUserInfo().getOrgan());
    }

    private Tree<Department> getTree(String hql, Object[] args,
                                     boolean subTree) {
        // Returns null for an empty HQL string or an empty result, so callers receive a null tree
        // in those cases.
        if (com.java.framework.util.StringUtils.isNull(hql)) {
            return null;
        }
        List<Department> list = getPersistProxy().getOrmPersistence()
                .findByHQLQuery(hql, args);
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<TreeNode<Department>> nodes = new ArrayList<>();
        // Each node is keyed by departmentId. A parent link is attached only when the parent
        // entity is itself in the loaded list, so departments whose parent was filtered out become
        // roots. The check uses List.contains, so Department equality decides it.
        for (Department department : list) {
            TreeNode<Department> node = new TreeNode<Department>(
                    department.getDepartmentId());
            node.setNodeObject(department);
            Department parent = department.getParent();
            if (list.contains(parent) && parent != null) {
                // The parent link is a new node holding the parent's id and entity, separate from
                // the node built for that parent in this loop.
                TreeNode<Department> parentNode = new TreeNode<Department>(
                        parent.getDepartmentId());
                parentNode.setNodeObject(parent);
                node.setParentNode(parentNode);
            }
            nodes.add(node);
        }
        Tree<Department> tree = new Tree<Department>(nodes);
        // When requested, the tree is cut to the subtree rooted at the current user's department
        // id.
        if (subTree) {
            tree = tree.subTree(GlobalSysInfo.getCurrentUser().getUserInfo()
                    .getDepartment().getDepartmentId());
        }
        // Siblings are ordered by the numeric sort field ascending; for example, sort 2 against
        // sort 5 compares to -1. A null node or node object compares as equal to anything.
        tree.sort(new Comparator<TreeNode<Department>>() {

            @Override
            public int compare(TreeNode<Department> o1,
                               TreeNode<Department> o2) {
                if (o1 == null || o2 == null || o1.getNodeObject() == null
                        || o2.getNodeObject() == null) {
                    return 0;
                }
                return o1.getNodeObject().getSort() > o2.getNodeObject()
                        .getSort() ? 1 : (o1.getNodeObject().getSort() < o2
                        .getNodeObject().getSort() ? -1 : 0);
            }
        });

        return tree;
    }

    @Override
    public List<Map<String, Object>> getDepartmentNodeTree() {
        // Loads departments with status 3 or without a parent; users who are not admin get only
        // their own department's subtree.
        Tree<Department> tree = getTree("FROM Department d where d.status=3 or d.parent is null ", null,
                !GlobalSysInfo.isAdmin());
        return new MifTreeHelper(tree)
                .format(new MifTreeNodeCreator<Department>() {

                    @Override
                    public MifTreeNode createNode(
                            TreeNode<Department> treeNode) {
                        MifTreeNode node = new MifTreeNode();
                        Department department = treeNode.getNodeObject();
                        Organ organ = department.getOrgan();
                        // Labels read "name(organ name)": a department Finance in organ HQ shows
                        // as Finance(HQ). A department without an organ gets a red HTML marker in
                        // place of the organ name.
                        String organName = organ == null ? "<font style='color:red'>无上级组织机构</font>" : organ
                                .getOrganName();
                        Map<String, Object> property = new HashMap<>();
                        property.put("name", department.getDepartmentName()
                                + "(" + organName + ")");
                        node.setProperty(property);
                        Map<String, Object> state = new HashMap<>();
                        // Each node is open, typed folder, and carries the department id under
                        // "id" in its data map.
                        state.put("open", true);
                        node.setState(state);
                        Map<String, Object> data = new HashMap<>();
                        data.put("id", department.getDepartmentId());
                        node.setData(data);
                        node.setType("folder");
                        return node;
                    }
                });

    }

    @Override
    public List<Map<String, Object>> getCurrentOrganDepartmentTree() {
        // Scopes by the organ read directly from the current user rather than from its user info,
        // keeps only status above 0, and never cuts to a subtree.
        Tree<Department> tree = getTree("FROM Department d where d.status>0 "
                + " and d.organ =?", new Object[]{GlobalSysInfo.getCurrentUser().getOrgan()}, false);
        return new MifTreeHelper(tree)
                .format(new MifTreeNodeCreator<Department>() {

                    @Override
                    public MifTreeNode createNode(
                            TreeNode<Department> treeNode) {
                        MifTreeNode node = new MifTreeNode();
                        Map<String, Object> property = new HashMap<>();
                        property.put("name", treeNode.getNodeObject()
                                .getDepartmentName());
                        node.setProperty(property);
                        Map<String, Object> state = new HashMap<>();
                        state.put("open", true);
                        node.setState(state);
                        Map<String, Object> data = new HashMap<>();
                        data.put("id", treeNode.getNodeObject()
                                .getDepartmentId());
                        node.setData(data);
                        node.setType("folder");
                        return node;
                    }
                });
    }

    @Override
    public List<Map<String, Object>> getTree(boolean subTree) {
        // Covers every active department across all organs; subTree limits the result to the
        // current user's department and below.
        Tree<Department> tree = getTree("FROM Department d where d.status>?",
                new Object[]{0}, subTree);
        return new MifTreeHelper(tree)
                .format(new MifTreeNodeCreator<Department>() {

                    @Override
                    public MifTreeNode createNode(
                            TreeNode<Department> treeNode) {
                        MifTreeNode node = new MifTreeNode();
                        Map<String, Object> property = new HashMap<>();
                        property.put("name", treeNode.getNodeObject()
                                .getDepartmentName());
                        node.setProperty(property);
                        Map<String, Object> state = new HashMap<>();
                        state.put("open", true);
                        node.setState(state);
                        Map<String, Object> data = new HashMap<>();
                        data.put("id", treeNode.getNodeObject()
                                .getDepartmentId());
                        node.setData(data);
                        node.setType("folder");
                        return node;
                    }
                });

    }

    @Override
    public List<Map<String, Object>> getTreeByOrgan(final Organ organ) {
        // The status bound is the parameter 0, so only active departments of the given organ are
        // included.
        Tree<Department> tree = getTree("FROM Department d where d.status>? and d.organ=?",
                new Object[]{0, organ}, false);
        return new MifTreeHelper(tree)
                .format(new MifTreeNodeCreator<Department>() {

                    @Override
                    public MifTreeNode createNode(
                            TreeNode<Department> treeNode) {
                        MifTreeNode node = new MifTreeNode();
                        Map<String, Object> property = new HashMap<>();
                        property.put("name", treeNode.getNodeObject()
                                .getDepartmentName());
                        node.setProperty(property);
                        Map<String, Object> state = new HashMap<>();
                        state.put("open", true);
                        node.setState(state);
                        Map<String, Object> data = new HashMap<>();
                        data.put("id", treeNode.getNodeObject()
                                .getDepartmentId());
                        node.setData(data);
                        node.setType("folder");
                        return node;
                    }
                });

    }

    /**
     * 删除部门信息，如果该部门下有子部门、人员或岗位，则不能删除
     *
     * @param department 部门实体对象
     * @return String 操作提示信息
     */
    @Override
    public String deleteDepartment(Department department) {
        String message = "";
        // 根据ID获取部门实体记录
        Department departmentInDB = get(department.getDepartmentId(), Department.class);

        // 存在子部门，不能删除
        List<Department> childDepartmentList = this.persistProxy
                .getOrmPersistence()
                .findByHQLQuery(
                        "from Department d where d.parent = ? and d.status>0",
                        new Object[]{departmentInDB});
        // The checks run in order: active child departments, then active user info, then any post.
        // The first hit returns its refusal message and nothing is changed.
        if (childDepartmentList != null && childDepartmentList.size() > 0) {
            message = "部门[" + departmentInDB.getDepartmentName()
                    + "]下有子部门，不能删除该部门！";
            return message;
        }

        // 存在人员信息，不能删除
        List<UserInfo> childUserInfoList = this.persistProxy
                .getOrmPersistence()
                .findByHQLQuery(
                        "from UserInfo u where u.department = ? and u.dataState>0",
                        new Object[]{departmentInDB});
        if (childUserInfoList != null && childUserInfoList.size() > 0) {
            message = "部门[" + departmentInDB.getDepartmentName()
                    + "]下存在人员信息，不能删除该部门！";
            return message;
        }

        // 存在岗位信息，不能删除
        List<?> childPostList = this.persistProxy
                .getOrmPersistence()
                .findByHQLQuery(
                        "from Post p where p.department = ? ",
                        new Object[]{departmentInDB});
        if (childPostList != null && childPostList.size() > 0) {
            message = "部门[" + departmentInDB.getDepartmentName()
                    + "]下存在岗位信息，不能删除该部门！";
            return message;
        }

        // 修改部门的状态标识
        departmentInDB.setStatus(0);
        this.edit(departmentInDB);
        message = "部门[" + departmentInDB.getDepartmentName() + "]删除成功！";
        return message;
    }

    /**
     * 获取当前单位下所有部门信息
     */
    @Override
    public List<Department> selectDepartmentByOrgan() {
        // 获取当前单位下所有部门信息
        StringBuilder hql = new StringBuilder(
                "FROM Department d WHERE d.organ.organId = :organId");
        // No status condition is applied, so soft-deleted departments of the organ are returned as
        // well.
        Map<String, Object> params = new HashMap<>();
        params.put("organId", GlobalSysInfo.getCurrentUser().getUserInfo()
                .getOrgan().getOrganId());
        return this.list(hql.toString(), -1, -1, params);
    }

    /**
     * 查询部门信息，并排除当前部门
     */
    @Override
    public List<Department> findPageBySameDepartmentTypeWithOutMyself(
            PageSortModel pageSortModel) {
        // 获取当前部门
        Department department = GlobalSysInfo.getCurrentUser().getUserInfo()
                .getDepartment();

        // 查询部门信息，并排除当前部门
        StringBuilder hql = new StringBuilder(
                "FROM Department d WHERE d.departmentId <> :departmentId");
        // Only the current user's department id is excluded; the query has no status or organ
        // condition.
        Map<String, Object> params = new HashMap<>();
        params.put("departmentId", department.getDepartmentId());
        return (List<Department>) this.listForEc(hql.toString(), pageSortModel, params);
    }

    @Override
    public List<Map<String, Object>> getAllDepartmentTreeByCurrentOrgan() {
        Tree<Department> tree = getTree("FROM Department d where d.status>? and d.organ=?",
                new Object[]{0, GlobalSysInfo.getCurrentUser().getUserInfo().getOrgan()},
                false);
        return new MifTreeHelper(tree)
                .format(new MifTreeNodeCreator<Department>() {

                    @Override
                    public MifTreeNode createNode(
                            TreeNode<Department> treeNode) {
                        MifTreeNode node = new MifTreeNode();
                        Map<String, Object> property = new HashMap<>();
                        property.put("name", treeNode.getNodeObject()
                                .getDepartmentName());
                        node.setProperty(property);
                        Map<String, Object> state = new HashMap<>();
                        state.put("open", true);
                        node.setState(state);
                        Map<String, Object> data = new HashMap<>();
                        data.put("id", treeNode.getNodeObject()
                                .getDepartmentId());
                        node.setData(data);
                        node.setType("folder");
                        return node;
                    }
                });

    }


    @Override
    public List<Department> findDepartmentListPageByParentDepartment(Department department,
                                                                     PageSortModel pageSortModel) {
        // Starts from active departments; the parent condition is appended only when a parent id
        // is known.
        StringBuilder hql = new StringBuilder("from Department d where d.status>0 ");
        Map<String, Object> params = new HashMap<>();
        // With no usable id, the current user's department becomes the parent; if that is also
        // missing, every active department is paged.
        if(department == null||department.getDepartmentId()==null||"".equals(department.getDepartmentId())) {
            department = GlobalSysInfo.getCurrentUser().getUserInfo().getDepartment();
        }
        if(department != null &&department.getDepartmentId()!=null) {
        //当前部门的子部门查询条件
        hql.append(" and d.parent.departmentId = :departmentId");
        params.put("departmentId", department.getDepartmentId());
        }
        return (List<Department>) listForEc(hql.toString(), pageSortModel, params);
    }


    @Override
    public List<User> getUserInfobyDepartmentId(String departmentId) {
        // Selects the User linked to each active UserInfo row whose department has the given id.
        List<User> list = this
                .getPersistProxy()
                .getOrmPersistence()
                .findByHQLQuery(
                        "select ui.user from UserInfo ui where ui.department.departmentId=? and ui.dataState > 0 ",
                        new String[]{departmentId});
        return list;
    }
}
