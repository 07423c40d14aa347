/*
 * Manages view categories through ViewCategoryDao and turns them into tree data. Deletion is
 * refused for a category that has sub-categories, and the batch form joins the per-id messages one
 * per line, skipping ids with no record. Tree building flattens each category into a TreeDto
 * holding its id, name and parent id, then hands the list to the inherited getTree. Saving stamps
 * a creation time and a new UUID, and paging stores the total row count on the model before
 * fetching rows.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.ViewCategoryDao;
import com.java.dynamic.dto.TreeDto;
import com.java.dynamic.po.ViewCategory;
import com.java.dynamic.service.ViewCategoryService;
import com.java.dynamic.utils.UUIDUtil;
import com.java.ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 视图分类服务类。
 */
public class ViewCategoryServiceImpl extends DynamicServiceImpl implements
		ViewCategoryService {
	/** 视图分类Dao */
	private ViewCategoryDao viewCategoryDao;

	/**
	 * 获取视图分类持久化类。
	 * 
	 * @return 视图分类持久化类对象
	 */
	public ViewCategoryDao getViewCategoryDao() {
		return viewCategoryDao;
	}

	/**
	 * 设置视图分类持久化类。
	 * 
	 * @param viewCategoryDao
	 *            视图分类持久化类
	 */
	public void setViewCategoryDao(ViewCategoryDao viewCategoryDao) {
		this.viewCategoryDao = viewCategoryDao;
	}

	/**
	 * 批量移除视图分类。
	 * 
	 * @param viewCategoryIds
	 *            视图分类Id列表对象
	 * @return 提示消息
	 */
	@Override
	public String deleteViewCategory(List<String> viewCategoryIds) {
		String msg = "";
		// The list must be non-null, as it is iterated directly. For example, ids X (missing), Y
		// (has children) and Z give the refusal line for Y, then the success line for Z.
		for (String viewCategoryId : viewCategoryIds) {
			ViewCategory viewCategory = getViewCategoryById(viewCategoryId);
			if (viewCategory == null)
				continue;
			msg += deleteViewCategory(viewCategoryId) + "\n";
		}
		return msg;
	}

	/**
	 * 移除视图分类。
	 * 
	 * @param viewCategoryId
	 *            视图分类Id
	 * @return 提示消息
	 */
	@Override
	@SuppressWarnings("unchecked")
	public String deleteViewCategory(String viewCategoryId) {
		List<ViewCategory> viewCategories = viewCategoryDao
				.getSubViewCategory(viewCategoryId);
		// Any category returned by getSubViewCategory blocks deletion; the DAO result must be
		// non-null.
		if (!viewCategories.isEmpty()) {
			return "视图分类下有子分类，不能删除!";
		}
		viewCategoryDao.deleteViewCategory(viewCategoryId);
		return "删除视图分类成功!";
	}

	/**
	 * 根据视图分类Id获取视图分类。
	 * 
	 * @param viewCategoryId
	 *            视图分类Id
	 * @return 视图分类对象
	 */
	@Override
	public ViewCategory getViewCategoryById(String viewCategoryId) {
		return viewCategoryDao.getViewCategoryById(viewCategoryId);
	}

	/**
	 * 获取视图分类树。
	 * 
	 * @param viewCategory
	 *            查询条件
	 * @return 视图分类列表对象
	 */
	@Override
	public List<Map<String, Object>> getViewCategoryTree(
			ViewCategory viewCategory) {
		List<TreeDto> treeDtos = null;
		// A null query, a null name and an empty name all fall back to the empty key, so the tree
		// comes from getTree("").
		if (viewCategory == null || viewCategory.getName() == null
				|| "".equals(viewCategory.getName())) {
			treeDtos = getTree("");
		} else {
			treeDtos = getTree(viewCategory.getName());
		}
		return super.getTree(treeDtos);
	}

	/**
	 * 保存视图分类。
	 * 
	 * @param viewCategory
	 *            视图分类
	 */
	@Override
	public void saveViewCategory(ViewCategory viewCategory) {
		viewCategory.setCreateTime(new Date());
		viewCategory.setViewCategoryId(UUIDUtil.getUUID());
		viewCategoryDao.saveViewCategory(viewCategory);
	}

	/**
	 * 更新视图分类。
	 * 
	 * @param viewCategory
	 *            视图分类
	 */
	@Override
	public void updateViewCategory(ViewCategory viewCategory) {
		viewCategoryDao.updateViewCategory(viewCategory);
	}

	/**
	 * 获取树。
	 * 
	 * @param key
	 *            视图分类关键字
	 * @return 树
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<TreeDto> getTree(String key) {
		List<ViewCategory> viewCategories = viewCategoryDao.getTree(key);
		List<TreeDto> result = new ArrayList<TreeDto>();
		for (int i = 0, size = viewCategories.size(); i < size; i++) {
			ViewCategory viewCategory = viewCategories.get(i);
			TreeDto treeDto = new TreeDto();
			treeDto.setCurrentId(viewCategory.getViewCategoryId());
			treeDto.setCurrentName(viewCategory.getName());
			TreeDto parentTreeDto = new TreeDto();
			// Every category needs a non-null parent, since its id is read; the parent node is a
			// bare TreeDto carrying only that id.
			parentTreeDto.setCurrentId(viewCategory.getParent()
					.getViewCategoryId());
			treeDto.setParent(parentTreeDto);
			result.add(treeDto);
		}
		return result;
	}

	/**
	 * 获取视图分类列表。
	 * 
	 * @param viewCategory
	 *            查询条件
	 * @param pageSortModel
	 *            分页、排序对象
	 * @return 视图分类列表对象
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ViewCategory> getViewCategoryPageList(
			ViewCategory viewCategory, PageSortModel pageSortModel) {
		int total = viewCategoryDao.getViewCategoryTotalRows(viewCategory);
		pageSortModel.setTotalRows(total);

		// When isAll is true the DAO gets -1 and 0 in place of the row start and page size.
		int rowStart = -1;
		int pageSize = 0;
		if (!pageSortModel.isAll()) {
			rowStart = pageSortModel.getRowStart();
			pageSize = pageSortModel.getPageSize();
		}

		return viewCategoryDao.getViewCategoryPageList(rowStart, pageSize,
				viewCategory);
	}

}
