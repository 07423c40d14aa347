/*
 * Action that lists, shows, adds, edits, deletes, tests and starts or stops database
 * configurations by passing its fields to DataBaseConfigService. The dataBaseConfig, ids and
 * pageType fields carry the request input each method needs. Write operations add the service's
 * returned string as an action message and redirect to the list action, while testLink returns its
 * result as JSON.
 */
package com.java.dmp.database.action;

import com.java.dmp.database.service.DataBaseConfigService;
import com.java.dmp.database.vo.DataBaseConfig;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库Action类
 */
public class DataBaseConfigAction extends Action 
{
	/**
	 * Set through the setter; every action method calls it, so each one fails while it is null.
	 */
	private DataBaseConfigService dataBaseConfigServiceImpl;
	
	private DataBaseConfig dataBaseConfig;
	
	/**
	 * Selected configuration ids for delete, start and close.
	 */
	private String[] ids;
	
	/**
	 * In queryDetail, "1" picks the edit view; in start and close it is passed to the service as
	 * the type.
	 */
	private String pageType;

	public String list()
	{
		// The page model is built under the key "list", the same name used for the request
		// attribute below.
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "list");
		super.putToRequest("list", dataBaseConfigServiceImpl.getDataBaseConfigList(pageSortModel,dataBaseConfig));
		return "success";
	}
	
	/**
	 * 跳转添加页面
	 * @return
	 */
	public String insert()
	{
		return "success";
	}
	
	/**
	 * 添加数据库信息
	 * @return
	 */
	public String add()
	{
		addActionMessage(dataBaseConfigServiceImpl.addDataBaseConfig(dataBaseConfig));
        return super.redirectActionResult("list");
	}
	
	/**跳转修改或详情页面*/
	public String queryDetail()
	{
		// dataBaseConfig must already hold an id here; if it is null, this line throws.
		dataBaseConfig = dataBaseConfigServiceImpl.getDataBaseConfigById(dataBaseConfig.getId());
		super.putToRequest("dataBaseConfig", dataBaseConfig);
		// Comparing the literal to pageType means a null pageType safely gives "detail".
		if("1".equals(pageType))
		{
			return "edit";
		}
		else
		{
			return "detail";
		}
	}
	/**修改*/
	public String edit()
	{
		addActionMessage(dataBaseConfigServiceImpl.updateDataBaseConfig(dataBaseConfig));
		return super.redirectActionResult("list");
	}
	
	/**删除*/
	public String delete()
	{
		addActionMessage(dataBaseConfigServiceImpl.deleteDataBaseConfig(ids));
		return super.redirectActionResult("list");
	}
	
	/**测试连通性*/
	public String testLink()
	{
		boolean flag = dataBaseConfigServiceImpl.editTestLink(dataBaseConfig);
		List list = new ArrayList();
		// The boolean is wrapped in a one-element list, so a reachable database gives the JSON
		// output [true].
		list.add(flag);
		super.setOutData(list);
		return "json";
	}
	
	/**启动数据库*/
	public String start()
	{
		// start and close have the same body, so only pageType tells the service whether to start
		// or stop.
		addActionMessage(dataBaseConfigServiceImpl.editStartOfColse(ids,pageType));
		return super.redirectActionResult("list");
	}
	
	/**停止数据库*/
	public String close()
	{
		addActionMessage(dataBaseConfigServiceImpl.editStartOfColse(ids,pageType));
		return super.redirectActionResult("list");
	}
	
	
	/** get  and  set**/
	public DataBaseConfigService getDataBaseConfigServiceImpl() {
		return dataBaseConfigServiceImpl;
	}
	public void setDataBaseConfigServiceImpl(
			DataBaseConfigService dataBaseConfigServiceImpl) {
		this.dataBaseConfigServiceImpl = dataBaseConfigServiceImpl;
	}
	public DataBaseConfig getDataBaseConfig() {
		return dataBaseConfig;
	}
	public void setDataBaseConfig(DataBaseConfig dataBaseConfig) {
		this.dataBaseConfig = dataBaseConfig;
	}
	public String[] getIds() {
		return ids;
	}
	public void setIds(String[] ids) {
		this.ids = ids;
	}
	public String getPageType() {
		return pageType;
	}
	public void setPageType(String pageType) {
		this.pageType = pageType;
	}
	
}
