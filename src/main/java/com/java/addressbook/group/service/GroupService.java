package com.java.addressbook.group.service;

import com.java.addressbook.group.vo.BookGroup;
import com.java.ec.common.PageSortModel;
import com.java.platform.user.service.Service;

import java.util.List;
import java.util.Map;

public interface GroupService extends Service {
    /**
     * 方法描述：分页获取分组信息
     * 
     * @param pageSortModel PageSortModel实体，排序、分页实体
     * @param bookGroup 查询条件实体bookGroup
     * @return List<BookGroup>返回分组列表
     */
    public List<BookGroup> getBookGroupPageList(PageSortModel pageSortModel, BookGroup bookGroup);

    /**
     * 方法描述：取所有分组的名称
     * 
     * @return String 以逗号","分隔的分组名称
     */
    public String getAllBookGroupNames();

    /**
     * 方法描述：保存分组信息
     * 
     * @param bookGroup 要保存的分组信息实体对象
     * @return 操作结果信息
     */
    public String saveBookGroup(BookGroup bookGroup);

    /**
     * 方法描述：更新分组信息
     * 
     * @param bookGroup 要更新的分组信息实体
     * @return 操作结果信息
     */
    public String updateBookGroup(BookGroup bookGroup);

    /**
     * 方法描述：删除分组信息
     * 
     * @param deleteIds BookGroup的主键ID，使用","分隔
     * @return 操作结果信息
     */
    public String deleteBookGroup(String deleteIds);

    /**
     * 方法描述：获取bookGroup的树
     * 
     * @param bookGroup bookGroup
     * @return List<Map<String, Object>> bookGroup的树
     */
    public List<Map<String, Object>> getBookGroupTree(BookGroup bookGroup);

    /**
     * 方法描述：将List中的数据用逗号","连接成String
     * 
     * @param listString listString
     * @return String 连接后的字符串
     */
    public String listToString(List<String> listString);

    /**
     * 方法描述：根据分组的名称返回该分组的对象
     * 
     * @param groupName 组的名称
     */
    public BookGroup getGroupByName(String groupName);

}
