package com.java.addressbook.list.service;

import com.java.addressbook.group.vo.BookGroup;
import com.java.addressbook.list.vo.BookList;
import com.java.addressbook.list.vo.Columns;
import com.java.ec.common.PageSortModel;
import com.java.platform.user.service.Service;

import java.util.List;
import java.util.Map;

public interface BookListService extends Service {

	/**
	 * 获取BookList分页
	 * @param pageSortModel
	 * @param bookGroup
	 * @param bookList
	 * @return
	 */
	List<BookList> getBookListPageList(PageSortModel pageSortModel,BookGroup bookGroup,BookList bookList);
	
	/**
	 * 获取数据库表中所有的通信项的name列表(名字与名字之间用","分开)
	 * @return
	 */
	String getAllBookListNames();
	
	/**
	 * 保存通信录数据，成功返回“保存通讯录数据成功”，失败返回“参数传递丢失，保存数据失败”
	 * @param bookList
	 * @return
	 */
	String saveBookList(BookList bookList);
	
	/**
	 * 更新通信录数据，成功返回“更新通讯录数据成功”，失败返回“参数传递丢失，更新数据失败”
	 * @param bookList
	 * @return
	 */
	String updateBookList(BookList bookList);
	
	/**
	 * 删除通信项信息
	 * @param deleteIds
	 * @return
	 */
	String deleteBookList(String deleteIds);
	
	/**
	 * 获取所有正在使用的通信项相关的的信息
	 * @return
	 */
	List<Columns> getAllUseBookListColumns();
	
	/**
	 * 更新通信录通信项信息
	 * @param cols
	 */
	String updateBookListColumns(List<Columns> cols);
	
	/**
	 * 获取所有已配置通信项
	 * @return
	 */
	List<Columns> getAllBookListColumns();
	
	/**
	 * 获取某个对象(此方法只用与通信项的实体bookList对象，如有其他实体对象要操作，请修改此方法的代码)
	 * @param bookList
	 * @return
	 */
	Map<String,Object> getColumnsValueMap(BookList bookList);
	

	/**
	 * 获取当前登录用户机构下的所有手机号
	 * @return
	 */
	String getAllBookListMobiles();

	/**
	 * 导入批量通讯录信息
	 * @param bookLists
	 * @return
	 */
	String saveBatchBookList(List<BookList> bookLists);
	
}
