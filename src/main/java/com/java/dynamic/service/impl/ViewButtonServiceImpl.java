/*
 * Stores the buttons of a view through ViewButtonDao. Saving a map of buttons for a view replaces
 * the whole set: every existing button of that view is deleted one by one, then each non-null map
 * value is linked to the view and saved with a new UUID. The other methods pass straight through
 * to the DAO.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.ViewButtonDao;
import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewButton;
import com.java.dynamic.service.ViewButtonService;
import com.java.dynamic.service.ViewService;
import com.java.dynamic.utils.UUIDUtil;

import java.util.List;
import java.util.Map;

/**
 * 视图按钮业务逻辑实现层。
 */
public class ViewButtonServiceImpl extends DynamicServiceImpl implements
		ViewButtonService {
	/** 视图服务接口 */
	private ViewService viewService;
	/** 视图按钮Dao */
	private ViewButtonDao viewButtonDao;

	/**
	 * 获取视图服务接口。
	 * 
	 * @return 视图服务接口对象
	 */
	public ViewService getViewService() {
		return viewService;
	}

	/**
	 * 设置视图服务接口。
	 * 
	 * @param viewService
	 *            视图服务接口对象
	 */
	public void setViewService(ViewService viewService) {
		this.viewService = viewService;
	}

	/**
	 * 获取视图按钮持久化层对象。
	 * 
	 * @return 视图按钮持久化层对象
	 */
	public ViewButtonDao getViewButtonDao() {
		return viewButtonDao;
	}

	/**
	 * 设置视图按钮持久化层对象。
	 * 
	 * @param viewButtonDao
	 *            视图按钮持久化层对象
	 */
	public void setViewButtonDao(ViewButtonDao viewButtonDao) {
		this.viewButtonDao = viewButtonDao;
	}

	/**
	 * 保存视图按钮。
	 */
	@Override
	public void saveViewButton(Map<String, ViewButton> viewButtonMap, View view) {
		// 根据视图Id删除对应视图的按钮
		deleteViewButtonByViewId(view.getViewId());
		// 新增新的视图按钮
		if (viewButtonMap != null && !viewButtonMap.isEmpty()) {
			// Map keys are used only for lookup and only the values are saved; a null value is
			// skipped by the single-button overload.
			for (String key : viewButtonMap.keySet()) {
				ViewButton viewButton = viewButtonMap.get(key);
				viewButton.setView(view);
				saveViewButton(viewButton);
			}
		}
	}

	/**
	 * 保存视图按钮对象。
	 * 
	 * @param viewButton
	 *            视图按钮对象
	 */
	@Override
	public void saveViewButton(ViewButton viewButton) {
		if (viewButton != null) {
			// Any id already on the button is overwritten, so an existing id is never reused by
			// this method.
			viewButton.setViewButtonId(UUIDUtil.getUUID());
			viewButtonDao.saveViewButton(viewButton);
		}
	}

	/**
	 * 根据视图Id删除视图按钮。
	 * 
	 * @param viewId
	 *            视图Id
	 */
	@Override
	public void deleteViewButtonByViewId(String viewId) {
		List<ViewButton> viewButtons = viewButtonDao.getViewButtonByViewId(viewId);
		// A null or empty lookup deletes nothing; otherwise each button is deleted separately
		// through the DAO.
		if (viewButtons != null && !viewButtons.isEmpty()) {
			for (int i = 0; i < viewButtons.size(); i++) {
				viewButtonDao.deleteViewButton(viewButtons.get(i));
			}
		}
	}

	/**
	 * 根据视图按钮Id获取视图按钮。
	 * 
	 * @param viewButtonId
	 *            视图按钮Id
	 * @return 视图按钮对象
	 */
	@Override
	public ViewButton getViewButtonById(String viewButtonId) {
		return viewButtonDao.getViewButtonById(viewButtonId);
	}

	/**
	 * 更新视图按钮。
	 * 
	 * @param viewButton
	 *            视图按钮
	 */
	@Override
	public void updateViewButton(ViewButton viewButton) {
		viewButtonDao.updateViewButton(viewButton);
	}

	/**
	 * 根据视图Id，获取视图按钮列表对象。
	 * 
	 * @param viewId
	 *            视图Id
	 * @return 视图按钮列表对象
	 */
	@Override
	public List<ViewButton> getViewButtonByViewId(String viewId) {
		return viewButtonDao.getViewButtonByViewId(viewId);
	}
}
