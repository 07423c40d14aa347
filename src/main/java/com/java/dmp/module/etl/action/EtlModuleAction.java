/*
 * Handles the ETL module pages. Two handlers only return the "success" result, and one returns the
 * ETL tree from EtlTreeService as JSON output. The last lists EtlConfig records page by page,
 * using the bound etlConfig as its filter and creating a default one when none was set, then
 * stores the result in the request under "list".
 */
package com.java.dmp.module.etl.action;

import com.java.dmp.etl.service.EtlConfigService;
import com.java.dmp.etl.vo.EtlConfig;
import com.java.dmp.module.etl.service.EtlTreeService;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;

import java.util.List;

public class EtlModuleAction extends Action{

	private EtlTreeService etlTreeServiceImpl;

	private EtlConfigService etlConfigServiceImpl;
	
	private EtlConfig etlConfig;
	
	public String selectEtlTreeMain(){
		return "success";
	}
	
	public String selectEtlTreeList(){
		// The formatted node maps become the output data, sent with the "json" result instead of a
		// page.
		setOutData(etlTreeServiceImpl.getTree());
		return "json";
	}
	
	/**
     * 跳转到整个主页面
     * @return
     */
    public String getEtlModuleMian()
    {
        return "success";
    }
    
    /**
     * 获取list列表页面
     * 
     * @return result list
     */
    public String getEtlModuleList()
    {
        if(etlConfig==null)
        {
        	// The default filter is isStart 0 with no database restriction, unlike the database
        	// module's default of 1.
        	etlConfig=new EtlConfig();
        	etlConfig.setIsStart(0);
        	etlConfig.setDataBaseConfig(null);
        }
        PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "list");
        List<EtlConfig> EtlConfigList = etlConfigServiceImpl.getEtlConfigList(pageSortModel,etlConfig);
        putToRequest("list", EtlConfigList);
        
        return "success";
    }

	public EtlTreeService getEtlTreeServiceImpl() {
		return etlTreeServiceImpl;
	}

	public void setEtlTreeServiceImpl(EtlTreeService etlTreeServiceImpl) {
		this.etlTreeServiceImpl = etlTreeServiceImpl;
	}

	public EtlConfigService getEtlConfigServiceImpl() {
		return etlConfigServiceImpl;
	}

	public void setEtlConfigServiceImpl(EtlConfigService etlConfigServiceImpl) {
		this.etlConfigServiceImpl = etlConfigServiceImpl;
	}

	public EtlConfig getEtlConfig() {
		return etlConfig;
	}

	public void setEtlConfig(EtlConfig etlConfig) {
		this.etlConfig = etlConfig;
	}
	
}
