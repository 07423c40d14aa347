/*
 * Implements the contact-list service on top of the inherited persistence helpers. Queries are
 * built as HQL strings with named parameters and run through super.list or super.listForEc. Writes
 * go through super.add, super.edit, super.delete or a batch update on persistProxy. A row's
 * isDroped value marks it in use or dropped, and the page listing keeps only rows in use. Name and
 * mobile lists are joined into one string by the injected groupService, which must be set before
 * those two methods run.
 */
package com.java.addressbook.list.service.impl;

import com.java.addressbook.group.service.GroupService;
import com.java.addressbook.group.vo.BookGroup;
import com.java.addressbook.list.service.BookListService;
import com.java.addressbook.list.vo.BookList;
import com.java.addressbook.list.vo.Columns;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.user.service.ServiceImpl;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.featherfly.commons.reflection.BeanDuplicator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BookListServiceImpl extends ServiceImpl implements BookListService {
	
	/**
	 * Set through setGroupService; the name and mobile queries use it only to join their results
	 * into one string.
	 */
	private GroupService groupService; 
	
	private static final Log log = LogFactory.getLog(BookListServiceImpl.class);
	
	@Override
	public <T> List<T> findPageByCriteria(PageSortModel pageSortModel,
			Object obj, Map<String, ?> otherParam) {
		return null;
	}

	/**
	 * Splits deleteIds on commas and treats each id on its own. An id with no stored row is
	 * skipped. A row that still has information-centre entries is kept and marked IS_DROPED
	 * through an edit, and any other row is deleted outright. The success text is returned however
	 * many rows changed.
	 */
	@Override
	public String deleteBookList(String deleteIds) {
		// Null, empty or whitespace-only input returns the failure text before any lookup.
		if(StringUtils.isBlank(deleteIds)){
			return "参数传递丢失，没有数据被删除";
		}
		String[] ids = deleteIds.split(",");
		BookList bookList;
		for (String string : ids) {
			bookList = super.get(string, BookList.class);
			if(bookList != null){
				if(!bookList.getInformationCentres().isEmpty()){
					bookList.setIsDroped(BookList.IS_DROPED);
					super.edit(bookList);
				}else{
					super.delete(bookList);
				}
			}
		}
		return "删除通讯录数据成功！";
	}

	@Override
	public String getAllBookListNames() {
		// There is no WHERE clause, so names of dropped rows and of every organ are included.
		String hql = "SELECT b.name FROM BookList b";
		List<String> listNames = super.list(hql, -1, -1, null);
		return groupService.listToString(listNames);
	}

	@Override
	public List<BookList> getBookListPageList(PageSortModel pageSortModel, BookGroup bookGroup, BookList bookList) {
		// Each filter adds a named parameter to this map, so user text is bound as a value rather
		// than pasted into the HQL.
		Map<String, Object> findHqlParams = new HashMap<String, Object>(); 
		StringBuilder hqlSb = new StringBuilder();
		// The 1=1 lets every later condition start with AND; only rows whose isDroped equals
		// IS_USE are listed.
		hqlSb.append("FROM BookList b WHERE 1=1 AND b.isDroped=").append(BookList.IS_USE);
		// Administrators see rows of every organ; other users see only rows whose group was
		// created by their own organ.
		if(!GlobalSysInfo.isAdmin()){
			hqlSb.append(" AND b.addressBookGroup.createOrgan.organId=:organId");
			findHqlParams.put("organId", GlobalSysInfo.getCurrentUser().getOrgan().getOrganId());
		}
		if(bookList != null){
			// Name and group name match as substrings, so a name of "Li" becomes the pattern
			// "%Li%". A blank group name or group id adds no condition.
			if(StringUtils.isNotEmpty(bookList.getName())){
				hqlSb.append(" AND b.name like :name");
				findHqlParams.put("name", "%" + bookList.getName() + "%");
			}
			if(bookList.getAddressBookGroup()!= null){
				if(StringUtils.isNotBlank(bookList.getAddressBookGroup().getName())){
					hqlSb.append(" AND b.addressBookGroup.name like :groupName");
					findHqlParams.put("groupName", "%" + bookList.getAddressBookGroup().getName() + "%");
				}
				if(StringUtils.isNotBlank(bookList.getAddressBookGroup().getAddressBookGroupId())){
					hqlSb.append(" AND b.addressBookGroup.addressBookGroupId = :addressBookGroupId");
					findHqlParams.put("addressBookGroupId", bookList.getAddressBookGroup().getAddressBookGroupId());
				}
			}
		}
		// Lowest sort value first; rows with equal sort show the newest createTime first.
		hqlSb.append(" ORDER BY b.sort, b.createTime DESC");
		return (List<BookList>) super.listForEc(String.valueOf(hqlSb),pageSortModel,findHqlParams);
	}

	
	@Override
	public String saveBookList(BookList bookList) {
		if(bookList != null){
			// A new row is always stored as in use, whatever isDroped the caller sent.
			bookList.setIsDroped(BookList.IS_USE);
			super.add(bookList);
			return "保存通讯录数据成功";
		}
		return "参数传递丢失，保存数据失败";
	}

	@Override
	public String updateBookList(BookList bookList) {
		if(bookList != null){
			// The incoming object must carry the id of a stored row; otherwise the not-found text
			// is returned and nothing is written.
			BookList existBookList = super.get(bookList.getAddressBookListId(), BookList.class);
			if(existBookList != null){
				bookList.setIsDroped(BookList.IS_USE);
				try {
					// Copies property values between the loaded entity and the incoming object;
					// copy exceptions are only logged, not rethrown.
					BeanDuplicator.propertyValueClone(existBookList, bookList);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					log.error("拷贝数据时发上了IllegalAccessException错误，在updateBookList方法中。");
				} catch (Exception e) {
					e.printStackTrace();
					log.error("拷贝数据时发上了IllegalAccessException错误，在updateBookList方法中。");
				}
				return "更新通讯录数据成功";
			}
			return "待修改的数据已不存在，更新数据失败";
		}
		return "参数传递丢失，更新数据失败";
	}

	
	@Override
	public List<Columns> getAllUseBookListColumns() {
		// Only columns marked USEING, in ascending showPosition order.
		String hql = "FROM Columns c WHERE c.isUse = :isUse ORDER BY c.showPosition";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("isUse", Columns.USEING);
		return super.list(hql, -1, -1, params);
	}

	@Override
	public String updateBookListColumns(List<Columns> cols) {
		// Sends the whole list to the persistence layer in one batch call rather than one
		// super.edit per row.
		persistProxy.getOrmPersistence().batchUpdate(cols);
		return "更新数据成功";
	}

	@Override
	public List<Columns> getAllBookListColumns() {
		String hql = "FROM Columns c ORDER BY c.showPosition";
		return super.list(hql, -1, -1, null);
	}

	@Override
	public Map<String, Object> getColumnsValueMap(BookList bookList) {
		// Builds a map from field name to value by reflection. For each field declared directly on
		// BookList it calls the public no-argument getter named get plus the capitalised field
		// name, so field mobile calls getMobile. A field without such a getter raises
		// NoSuchMethodException, which is logged, and that field is left out of the map.
		Class<?> cl = BookList.class;
		Map<String, Object> map = new HashMap<String, Object>();
		Field[] declaredFields = cl.getDeclaredFields();
		String firstLetter = "";  
	    String methodName = "";  
		for (Field field : declaredFields) {
			String fieldName = field.getName();
			firstLetter = fieldName.substring(0, 1).toUpperCase();  
			methodName = "get" + firstLetter +fieldName.substring(1); 
			try {
				Object obj = cl.getMethod(methodName).invoke(bookList);
				map.put(fieldName, obj);
			} catch (SecurityException e) {
				e.printStackTrace();
				log.error(SecurityException.class + "_" + e);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				log.error(NoSuchMethodException.class + "_" + e);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				log.error(IllegalArgumentException.class + "_" + e);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				log.error(IllegalAccessException.class + "_" + e);
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				log.error(InvocationTargetException.class + "_" + e);
			}
		}
		return map;
	}

	public GroupService getGroupService() {
		return groupService;
	}

	public void setGroupService(GroupService groupService) {
		this.groupService = groupService;
	}

	@Override
	public String getAllBookListMobiles() {
		Map<String,Object> hqls = new HashMap<String,Object>();
		// Unlike the page list, this is always limited to the current user's organ, administrators
		// included, and it compares isDroped with the literal 1.
		String hql = "SELECT b.mobile FROM BookList b WHERE b.addressBookGroup.createOrgan.organId = :organId " +
				" AND b.isDroped=1";
		hqls.put("organId", GlobalSysInfo.getCurrentUser().getOrgan().getOrganId());
		List<String> listMobiles = super.list(hql, -1, -1, hqls);
		return groupService.listToString(listMobiles);
	}

	@Override
	public String saveBatchBookList(List<BookList> bookLists) {
		// Rows are added as given, without setting isDroped. A null or empty list adds nothing but
		// still returns the success text.
		if (bookLists!=null && bookLists.size()>0) {
		 for(BookList bookList:bookLists){
		 this.add(bookList);
		}
		}
		return "导入通讯录信息成功！";
	}

	
}
