/*
 * View buttons are saved, updated, deleted, fetched by id or listed by the id of their view.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.ViewButton;

import java.util.List;

public interface ViewButtonDao extends DynamicDao{
	
	void saveViewButton(ViewButton viewButton);

	void deleteViewButton(ViewButton viewButton);

	List<ViewButton> getViewButtonByViewId(String viewId);
	
	void updateViewButton(ViewButton button);

	ViewButton getViewButtonById(String id);

}
