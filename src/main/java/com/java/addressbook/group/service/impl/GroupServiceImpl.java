/*
 * Stores and queries address-book groups through the inherited ServiceImpl helpers and
 * persistProxy's ORM persistence. Reads are scoped by organ unless GlobalSysInfo reports an admin:
 * the page list filters on createOrgan, and the tree keeps parentless groups plus the current
 * organ's own. Missing input produces a readable result string rather than an exception, and a
 * batch delete is all-or-nothing. The tree path loads groups with HQL, wraps them as TreeNodes in
 * getObjectTree, and has MifTreeHelper turn them into maps through an inline node creator.
 */
package com.java.addressbook.group.service.impl;

import com.java.addressbook.group.service.GroupService;
import com.java.addressbook.group.vo.BookGroup;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.user.service.ServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.featherfly.commons.tree.Tree;
import org.featherfly.commons.tree.TreeNode;
import org.featherfly.commons.tree.component.MifTreeHelper;
import org.featherfly.commons.tree.component.MifTreeNode;
import org.featherfly.commons.tree.component.MifTreeNodeCreator;

public class GroupServiceImpl extends ServiceImpl implements GroupService {

    @Override
    public <T> List<T> findPageByCriteria(PageSortModel pageSortModel, Object criteria, Map<String, ?> removeFields) {
        return null;
    }

    /**
     * Each id is loaded and unknown ids are skipped. Any found group with child groups or list
     * entries adds a failure line and clears deleteFlag, and then nothing is removed. For example,
     * with "a,b" where b has children, b's message is returned and a survives too.
     */
    @Override
    public String deleteBookGroup(String deleteIds) {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isBlank(deleteIds)) {
            return "参数传递丢失，没有数据被删除";
        }
        boolean deleteFlag = true;
        List<BookGroup> deleteList = new ArrayList<BookGroup>();
        // No trimming is done, so "a, b" looks up the id " b".
        String[] ids = deleteIds.split(",");
        for (String id : ids) {
            BookGroup bookGroup = super.get(id, BookGroup.class);
            if (null != bookGroup) {
                if (null != bookGroup.getAddressBookGroups() && bookGroup.getAddressBookGroups().size() > 0) {
                    sb.append("【").append(bookGroup.getName()).append("】群组包含子群组！删除失败\n");
                    deleteFlag = false;
                }
                if (null != bookGroup.getAddressBookLists() && bookGroup.getAddressBookLists().size() > 0) {
                    sb.append("【").append(bookGroup.getName()).append("】群组包含通讯录信息！删除失败\n");
                    // Both checks can fire for one group, giving two failure lines for it.
                    deleteFlag = false;
                }
                deleteList.add(bookGroup);
            }
        }
        if (deleteFlag) {
            // 分组批量删除
            int size = deleteList.size();
            // If no id matched a stored group, the "nothing found" text is returned instead of a
            // count of zero.
            if (0 != size) {
                persistProxy.getOrmPersistence().batchRemove(deleteList);
                sb.append("您已成功删除了").append(size).append("条数据");
            } else {
                sb.append("没有找到相关数据用于删除！");
            }
        }
        return String.valueOf(sb);
    }

    /**
     * 方法描述：取所有分组的名称
     * 
     * @return String 以逗号","分隔的分组名称
     */
    @Override
    public String getAllBookGroupNames() {
        // Only the name column is selected, across all groups, with no organ filter.
        String hql = "SELECT b.name FROM BookGroup b";
        // 查询所有分组名称
        List<String> olds = super.list(hql, -1, -1, null);
        return listToString(olds);
    }

    /**
     * 方法描述：将List中的数据用逗号","连接成String
     * 
     * @param listString listString
     * @return String 连接后的字符串
     */
    @Override
    public String listToString(List<String> listString) {
        // A null or empty list yields "" rather than null.
        if (CollectionUtils.isEmpty(listString)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String s : listString) {
            sb.append(s).append(",");
        }
        // Every element is followed by a comma, and the last one is cut off: ["A","B"] builds
        // "A,B," and returns "A,B".
        return StringUtils.substringBeforeLast(String.valueOf(sb), ",");
    }

    /**
     * 方法描述：分页获取分组信息
     * 
     * @param pageSortModel PageSortModel实体，排序、分页实体
     * @param bookGroup 查询条件实体bookGroup
     * @return List<bookGroup> 返回分组列表
     */
    @Override
    public List<BookGroup> getBookGroupPageList(PageSortModel pageSortModel, BookGroup bookGroup) {
        Map<String, Object> qp = new HashMap<String, Object>();
        StringBuilder sb = new StringBuilder();
        // "1=1" lets every optional condition below start with AND.
        sb.append("FROM BookGroup b WHERE 1=1");
        if (!GlobalSysInfo.isAdmin()) {
            sb.append(" AND b.createOrgan.organId=:organId");
            qp.put("organId", GlobalSysInfo.getCurrentUser().getOrgan().getOrganId());
        }
        if (null != bookGroup) {
            // 分组名称
            if (StringUtils.isNotEmpty(bookGroup.getName())) {
                sb.append(" AND b.name like :name");
                // Wrapped in % for a contains match: "work" also finds "Homework".
                qp.put("name", "%" + bookGroup.getName() + "%");
            }// 分组本身或其子分组
            if (StringUtils.isNotEmpty(bookGroup.getAddressBookGroupId())) {
                // The same id is bound twice, matching the group itself and its direct children
                // only, not deeper descendants.
                sb.append(" AND (b.addressBookGroup.addressBookGroupId = :parentAddressBookGroupId ");
                sb.append("OR b.addressBookGroupId = :addressBookGroupId)");
                qp.put("addressBookGroupId", bookGroup.getAddressBookGroupId());
                qp.put("parentAddressBookGroupId", bookGroup.getAddressBookGroupId());
            }
        }
        sb.append(" ORDER BY b.createTime");

        return (List<BookGroup>) super.listForEc(String.valueOf(sb), pageSortModel, qp);
    }

    /**
     * 方法描述：保存分组信息
     * 
     * @param bookGroup 要保存的分组信息实体对象
     * @return 操作结果信息
     */
    @Override
    public String saveBookGroup(BookGroup bookGroup) {
        if (null == bookGroup) {
            return "参数传递丢失，保存失败！";
        }
        // Layer, organ and department are always overwritten from the current user, whatever the
        // request supplied.
        bookGroup.setLayer("AA");
        bookGroup.setCreateOrgan(GlobalSysInfo.getCurrentUser().getOrgan());
        bookGroup.setCreateDepartment(GlobalSysInfo.getCurrentUser().getUserInfo().getDepartment());
        super.add(bookGroup);
        return "保存数据成功";
    }

    /**
     * 方法描述：更新分组信息
     * 
     * @param bookGroup 要更新的分组信息实体
     * @return 操作结果信息
     */
    @Override
    public String updateBookGroup(BookGroup bookGroup) {
        if (null == bookGroup || StringUtils.isBlank(bookGroup.getAddressBookGroupId())) {
            return "参数传递丢失，更新失败！";
        }
        // 获取bookGroup
        BookGroup oldGroup = super.get(bookGroup.getAddressBookGroupId(), BookGroup.class);
        if (null != oldGroup) {
            oldGroup.setName(bookGroup.getName());
            oldGroup.setDescription(bookGroup.getDescription());
            super.edit(oldGroup);
            return "更新数据成功";
        }
        return "没有找到待更新的数据，更新失败！";
    }

    /**
     * 方法描述：获取bookGroup的树
     * 
     * @param bookGroup bookGroup
     * @return List<Map<String, Object>> bookGroup的树
     */
    @Override
    public List<Map<String, Object>> getBookGroupTree(BookGroup bookGroup) {
        String hql = "FROM BookGroup b";
        if (!GlobalSysInfo.isAdmin()) {
            // The organ id is concatenated into the HQL in quotes; parentless groups are always
            // kept so the top level stays visible.
            hql += " WHERE b.addressBookGroup is null OR b.createOrgan.organId='"
                    + GlobalSysInfo.getCurrentUser().getOrgan().getOrganId() + "'";
        }
        Tree<BookGroup> tree = getObjectTree(hql, null, false);
        return new MifTreeHelper(tree).format(new MifTreeNodeCreator<BookGroup>() {

            @Override
            public MifTreeNode createNode(TreeNode<BookGroup> treeNode) {
                // Each group becomes an expanded folder node carrying its name as a property and
                // its group id in the data map.
                MifTreeNode mifTreeNode = new MifTreeNode();
                Map<String, Object> property = new HashMap<String, Object>();
                property.put("name", treeNode.getNodeObject().getName());
                mifTreeNode.setProperty(property);
                Map<String, Object> state = new HashMap<String, Object>();
                state.put("open", true);
                mifTreeNode.setState(state);
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("id", treeNode.getNodeObject().getAddressBookGroupId());
                mifTreeNode.setData(data);
                mifTreeNode.setType("folder");
                return mifTreeNode;
            }
        });
    }

    /**
     * Returns null for blank HQL or no rows. Each row becomes a TreeNode keyed by its group id. A
     * parent is attached only when it is among the loaded rows, so a child whose parent was
     * filtered out becomes a top-level node.
     */
    private Tree<BookGroup> getObjectTree(String hql, Object[] params, boolean haveRoot) {
        if (StringUtils.isBlank(hql)) {
            return null;
        }
        List<BookGroup> bookGroups = (List<BookGroup>) persistProxy.getOrmPersistence().findByHQLQuery(hql, params);
        if (CollectionUtils.isEmpty(bookGroups)) {
            return null;
        }
        List<TreeNode<BookGroup>> treeNodes = new ArrayList<TreeNode<BookGroup>>();
        TreeNode<BookGroup> tn = null;
        BookGroup parentBookGroup = null;
        TreeNode<BookGroup> parent = null;
        for (BookGroup bg : bookGroups) {
            tn = new TreeNode<BookGroup>(bg.getAddressBookGroupId());
            tn.setNodeObject(bg);
            parentBookGroup = bg.getAddressBookGroup();
            // 父分组在查询结果中时才挂接父节点
            if (bookGroups.contains(parentBookGroup) && null != parentBookGroup) {
                // The parent node is a new TreeNode carrying the parent's id and object, not the
                // instance built for that parent in this loop.
                parent = new TreeNode<BookGroup>(parentBookGroup.getAddressBookGroupId());
                parent.setNodeObject(parentBookGroup);
                tn.setParentNode(parent);
            }
            treeNodes.add(tn);
        }
        return new Tree<BookGroup>(treeNodes);
    }

    /**
     * 方法描述：根据分组的名称返回该分组的对象
     * 
     * @param groupName groupName
     */
    @Override
    public BookGroup getGroupByName(String groupName) {
        // A null or empty name returns null without querying. Otherwise the trimmed name must
        // match exactly, and when several groups share it the first row from list is returned.
        Map<String, Object> qp = new HashMap<String, Object>();
        BookGroup bookGroup = null;
        List<BookGroup> bookGroups = null;
        StringBuilder sb = new StringBuilder();
        sb.append("FROM BookGroup b WHERE 1=1 ");
        if (groupName != null && !"".equals(groupName)) {
            sb.append("AND b.name=:name");
            qp.put("name", groupName.trim());
            bookGroups = super.list(sb.toString(), -1, -1, qp);
            if (bookGroups != null && bookGroups.size() > 0) {
                bookGroup = bookGroups.get(0);
            }
        }
        return bookGroup;
    }
}
