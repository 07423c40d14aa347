/*
 * Declares the same set of TableConfig operations: paged, sorted listing filtered by an example
 * object, fetch by id, add, update, and batch deletion from an id array.
 */
package com.java.dmp.table.service;

import com.java.dmp.table.vo.TableConfig;
import com.java.ec.common.PageSortModel;

import java.util.List;

public interface TableConfigService {

	public List<TableConfig> getTableConfigList(PageSortModel psm,TableConfig tableConfig);

	public TableConfig getTableConfigById(String id);
	
	public String addTableConfig(TableConfig tableConfig);
	
	public String updateTableConfig(TableConfig tableConfig);
	
	public String deleteTableConfig(String[] ids);
}
