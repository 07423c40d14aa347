/*
 * Handles the interface-management pages. list shows the interface records, add prepares the
 * database choices for the add form, and operation toggles a record's running status and redirects
 * back to list. test calls a remote test web service and returns its reply as JSON data. Listing
 * and status changes go through InterfaceManageService and the database choices through
 * DataBaseConfigService, while the interfaceManage field carries the record used by list and
 * operation.
 */
package com.java.dmp.interfacemanage.action;

import com.java.dmp.database.service.DataBaseConfigService;
import com.java.dmp.database.vo.DataBaseConfig;
import com.java.dmp.interfacemanage.service.InterfaceManageService;
import com.java.dmp.interfacemanage.vo.InterfaceManage;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;
import com.java.platform.core.GlobalSysInfo;
import com.java.webservices.WebServices_Test;

import java.util.ArrayList;
import java.util.List;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class InterfaceManageAction extends Action {
	private static final long serialVersionUID = -8166608810150539478L;
	private InterfaceManageService interfaceManageService;
	private InterfaceManage interfaceManage;
	private DataBaseConfigService dataBaseConfigServiceImpl; 

	
	public DataBaseConfigService getDataBaseConfigServiceImpl() {
		return dataBaseConfigServiceImpl;
	}

	public void setDataBaseConfigServiceImpl(DataBaseConfigService dataBaseConfigServiceImpl) {
		this.dataBaseConfigServiceImpl = dataBaseConfigServiceImpl;
	}

	public InterfaceManage getInterfaceManage() {
		return interfaceManage;
	}

	public void setInterfaceManage(InterfaceManage interfaceManage) {
		this.interfaceManage = interfaceManage;
	}

	public InterfaceManageService getInterfaceManageService() {
		return interfaceManageService;
	}

	public void setInterfaceManageService(InterfaceManageService interfaceManageService) {
		this.interfaceManageService = interfaceManageService;
	}

	/**
	 * 接口列表
	 */
	public String list(){
		// The PageSortModel is built from the current request with the same "list" name that the
		// results are stored under.
		PageSortModel psm = new PageSortModel(getHttpServletRequest(), "list");
		super.putToRequest("list", interfaceManageService.getList(psm, interfaceManage));
		return "success";
	}
	
	/**
	 * 新增接口
	 */
	public String add(){
		DataBaseConfig d = new DataBaseConfig();
		// Passes a configuration with isStart 1 as the query example, and the result goes into the
		// request as dataBaselist for the form.
		d.setIsStart(1);
		this.putToRequest("dataBaselist", dataBaseConfigServiceImpl.getDataBaseConfigList(d));
		return "success";
	}
	
	/**
	 * 已对应interfaceManage修改成适当的操作，如改变运行状态status
	 */
	public String operation(){
		// The service flips the status between "1" and "0" and returns the message shown after the
		// redirect to list.
		addActionMessage(interfaceManageService.updateInterfaceManageStatus(interfaceManage));
		return redirectActionResult("list");
	}
	
	/**
	 * Calls WebServices_Test through a CXF proxy at the address of the system parameter
	 * webservices_test_url (a fixed local address when it is not set) and passes the request's
	 * customerCode unchanged, null if the parameter is absent.
	 */
	public String test() {
		String customerCode = this.getRequestValue().getParameter("customerCode");

		//获取代理服务接口
	    JaxWsProxyFactoryBean proxyFactory = new JaxWsProxyFactoryBean();
	     
	    //添加日志拦截器
	    proxyFactory.getInInterceptors().add(new LoggingInInterceptor());
	    // The CXF logging interceptors log each outgoing request and incoming response of the
	    // proxy.
	    proxyFactory.getOutInterceptors().add(new LoggingOutInterceptor());
	     
	    //设置接口
	    proxyFactory.setServiceClass(WebServices_Test.class);
	    //设置接口访问地址
	    String address = GlobalSysInfo.getSystemParam("webservices_test_url");
	    proxyFactory.setAddress(address != null ? address : "http://localhost:8888/zhc_platform/webservices/WebServices_Test");
	     
	    //创建代理服务
	    WebServices_Test wst = (WebServices_Test)proxyFactory.create();
	     
	    //调用测试服务
	    String res = wst.webServicesTest(customerCode);
	    System.out.println("Server return: " + res);
	 
	    // The reply is wrapped in a one-element list for setOutData, and the "json" result sends
	    // that list back to the caller.
	    List outList = new ArrayList();
	    outList.add(res);
	    setOutData(outList);
		
	    return "json";
	}
}
