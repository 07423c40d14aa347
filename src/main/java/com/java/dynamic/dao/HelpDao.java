/*
 * Help entries are looked up by name or id, paged with a Help filter, and saved, updated or
 * deleted.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.Help;

import java.util.List;

public interface HelpDao extends DynamicDao{
	
	Help getHelpByName(String name);
	
	int getHelpTotalRows(Help help);
	
	List<Help> getHelpPageList(int pageNo,int pageSize,Help help);
	
	void save(Help help);

	void update(Help help);

	Help getHelpById(String id);

	void delete(String id);

}
