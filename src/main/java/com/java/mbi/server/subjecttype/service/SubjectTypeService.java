package com.java.mbi.server.subjecttype.service;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.subjecttype.vo.SubjectType;
import com.java.platform.user.service.Service;

import java.util.List;
import java.util.Map;

/**
 * 主题分类服务类
 *
 */
public interface SubjectTypeService extends Service {

	/**
	 * 获取主题界别树
	 * 
	 * @return
	 */
	List<Map<String , Object>> getTree();
	
	/**
	 * 获取主题分类分页列表
	 * 
	 * @param psm	查询对象
	 * @return 
	 */
	List<SubjectType> getSubjectTypePageList(PageSortModel psm, SubjectType subjectType);
	
	/**
	 * 根据ID获取主题分类
	 * 
	 * @param id
	 * @return
	 */
	SubjectType getSubjectTypeById(String id);
	
	/**
	 * 根据主题分类ID获取子主题分类
	 * 
	 * @param id	主题分类ID
	 * @return
	 */
	List<SubjectType> getSubjectTypeChildrenById(String id);

	/**
	 * 保存主题分类
	 * 
	 * @param subjectType
	 * @return
	 */
	String saveSubjectType(SubjectType subjectType);
	
	/**
	 * 更新主题分类
	 * 
	 * @param subjectType
	 * @return
	 */
	String updateSubjectType(SubjectType subjectType);
	
	/**
	 * 根据主题分类ID删除主题分类
	 * 
	 * @param subjectType
	 * @return
	 */
	String deleteSubjectType(SubjectType subjectType);
}
