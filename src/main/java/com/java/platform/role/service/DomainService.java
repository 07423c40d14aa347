package com.java.platform.role.service;

import com.java.ec.common.PageSortModel;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Resource;
import com.java.platform.user.service.Service;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功能资源访问业务类接口
 */
public interface DomainService extends Service {

    /**
     * 根据ID获取域算
     *
     * @return 域算
     */
    Domain getDomain(final String id);

    /**
     * 通过命名查询findById获取ID为"1"的记录
     *
     * @return 查询结果
     */
    List findRoleByName();

    /**
     * 批量获取域集合
     *
     * @param ids ids
     * @return 域集合
     */
    Set<Domain> get(Collection<String> ids);

    /**
     * 去掉对象依赖
     *
     * @param obj obj
     */
    void evict(Object obj);

    /**
     * 按照域名称查找用户
     *
     * @param domain 域算
     * @return 用户集合
     */
    List findDomainByQBC(final Domain domain);

    /**
     * 分页查找
     *
     * @param model    分页查找模型基类
     * @return 根据分页获取的集合
     */
    List findDomainPage(PageSortModel model);

    /**
     * 保存域
     *
     * @param domain 页面域算
     */
    void save(final Domain domain);

    /**
     * 新增域及其关联资源集合
     *
     * @param domain      域算
     * @param resources   资源集合
     * @param roleAttr 为"0"时清空动作类型和表单视图ID
     */
    void save(Domain domain, List<Resource> resources, String roleAttr);

    /**
     * 更新修改域及其关联资源集合
     *
     * @param domain      域算
     * @param resources   资源集合
     * @param roleAttr 为"0"时清空动作类型和表单视图ID
     */
    void update(Domain domain, List<Resource> resources, String roleAttr);

    /**
     * 获取域树
     *
     * @return 树的MAP对象
     */
    List<Map<String, Object>> getTree();

    /**
     * 删除一个域对象
     *
     * @param id id
     */
    void delete(String id);
}
