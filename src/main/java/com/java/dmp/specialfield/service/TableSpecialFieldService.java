/*
 * Declares operations on TableConfig records: a paged, sorted list filtered by an example object,
 * lookup by id, add, update, and deletion of several ids at once.
 */
package com.java.dmp.specialfield.service;

import com.java.dmp.table.vo.TableConfig;
import com.java.ec.common.PageSortModel;

import java.util.List;

public interface TableSpecialFieldService {

	public List<TableConfig> getTableConfigList(PageSortModel psm,TableConfig tableConfig);

	public TableConfig getTableConfigById(String id);
	
	public String addTableConfig(TableConfig tableConfig);
	
	public String updateTableConfig(TableConfig tableConfig);
	
	public String deleteTableConfig(String[] ids);
}
