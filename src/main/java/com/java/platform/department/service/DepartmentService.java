/*
 * Service contract for department data: paged queries, department trees, soft deletion and lookups
 * of a department's users. The tree methods return lists of maps that the action writes out as
 * JSON. Several methods scope their results by the logged-in user's organ or department.
 */
package com.java.platform.department.service;

import com.java.ec.common.PageSortModel;
import com.java.platform.department.vo.Department;
import com.java.platform.organ.vo.Organ;
import com.java.platform.user.service.Service;
import com.java.platform.user.vo.User;

import java.util.List;
import java.util.Map;

public interface DepartmentService extends Service {
    /**
     * 获取当前登录用户的单位的部门树
     */
    List<Map<String, Object>> getTree();

    /**
     * 根据条件分页查询记录
     *
     * @param pageSortModel 分页排序工具类
     * @param entity        查询条件实体
     * @param searchEntity  查询参数，departmentMap为"true"时查询部门，否则查询部门用户信息
     * @return List<T> 实体记录集
     */
    <T> List<T> findPageByCurrentOrgan(PageSortModel pageSortModel,
                                       final Object entity, Map<String, ?> searchEntity);

    /**
     * 获取指定单位的部门树
     */
    List<Map<String, Object>> getTreeByOrgan(Organ organ);

    /**
     * 获取部门树
     *
     * @param subTree 是否只要是当前登录用户所在部门的子树
     */
    List<Map<String, Object>> getTree(boolean subTree);

    /**
     * Tree of departments with status 3 or no parent, each labelled with its organ name.
     */
    List<Map<String, Object>> getDepartmentNodeTree();

    List<Map<String, Object>> getCurrentOrganDepartmentTree();

    /**
     * 删除部门信息，如果该部门下有子部门、人员或岗位，则不能删除
     */
    String deleteDepartment(Department department);

    /**
     * 获取当前单位下所有部门信息
     */
    List<Department> selectDepartmentByOrgan();

    /**
     * 查询部门信息，并排除当前部门
     */
    List<Department> findPageBySameDepartmentTypeWithOutMyself(
            PageSortModel pageSortModel);

    /**
     * Tree of the active departments in the current user's organ.
     */
    List<Map<String, Object>> getAllDepartmentTreeByCurrentOrgan();

    /**
     * Pages the active direct children of the given department, falling back to the current user's
     * department.
     */
    List<Department> findDepartmentListPageByParentDepartment(
            Department department, PageSortModel pageSortModel);

    /**
     * Users whose active user info links them to the department with this id.
     */
    List<User> getUserInfobyDepartmentId(String departmentId);

}
