package com.java.platform.organ.service;

import com.java.ec.common.PageSortModel;
import com.java.platform.organ.vo.Organ;
import com.java.platform.organ.vo.OrganDomainTemplet;
import com.java.platform.user.service.Service;

import java.util.List;
import java.util.Map;

/**
 * 
 * 组织机构-IService
 * 
 */
public interface OrganService extends Service {
    /**
     *业务数据批量保存
     *
     *
     * @param organs
     *            业务数据集合
     * @return String
     */
    public String addBatch(List<Organ> organs);

    /**
     * 保存业务数据
     * 
     * 
     * @param organ
     *            机构对象
     * @return String
     */
    public String add(Organ organ);
    
    /**
     * 更新业务数据
     * 
     * 
     * @param organ
     *            机构对象
     * @return String
     */
    public String edit(Organ organ);
    
    /**
     * 根据机构名称找出机构信息
     * 
     * 
     * @param organ
     *            机构对象
     * @return List
     */
    public List<Organ> findOrganByName(Organ organ);

    /**
     * 机构树
     */
    public List<Map<String, Object>> getTree();
    
    /**
     * 删除机构
     * 
     * 
     * @param organ
     *            机构对象
     * @return String
     */
    public String deleteOrgan(Organ organ);
    
    /**
     * 根据条件找出所有机构信息
     */
    public List<Organ> findAllOrgan(PageSortModel psm, Organ organ, String status, boolean isStall);

    public List<Map<String, Object>> getDistrictOrganTree();

    public void updateOrganDistrict(Organ organ);

    /**
     * 根据机构层级名字获取机构的 权限模版DomainTemplet list 数据
     * 
     * @param tempOran
     * @return
     */
    public List<OrganDomainTemplet> getOrganDomainTempletByLevel(Organ tempOran);
    
    /**
     * 
     * <修改机构权限相关信息>
     * @param organ
     * @param domainIds
     */
    public void updateOrganDomian(Organ organ,String[] domainIds);

    /**
     * 机构权限模版更新
     * 
     * @param templet 机构权限模版
     * @param domianIds 权限id
     */
    public void updateTempletDomian(OrganDomainTemplet templet, String[] domianIds);
    
    /**
     * 搜索建议
     * 
     * @param keyword
     * @return
     */
    public String searchSuggest(String keyword);

    /**
     * 更新机构状态
     * @param organ
     */
    public void updateOrganStatus(Organ organ);

    /**
     * 机构权限模版选择权限模版结果页面数据
     * 
     * @return
     */
    public List<OrganDomainTemplet> domainAuthBeforeSelectTemplet();

    /**
     * 获取 相关的模版对象
     * 
     * @return
     */
    public List<OrganDomainTemplet> getTempletList(PageSortModel psm);

    /**
     * 删除模版
     * 
     * @param organDomainTemplet
     */
    public void deleteTemplet(OrganDomainTemplet organDomainTemplet);

    /**
     * 批量权限分配上的方法
     * <更新机构权限相关信息>
     * @param organIds
     * @param templet
     */
    public void updateOrganDomain(String[] organIds, OrganDomainTemplet templet);

    /**
     * 根据机构名称获取机构对象
     * 
     * @param string
     * @return
     */
    public Organ getOrganByName(String string);

    /**
     * 下级机构树
     * 
     * @return
     */
    public List<Map<String, Object>> selectSubOrganTree();
}
