package com.java.platform.sysparams.service;

import com.java.platform.sysparams.vo.SysParams;
import com.java.platform.user.service.Service;

import java.util.List;

/**
 * 系统参数服务接口
 */
public interface SysParamsService extends Service {

	/**
	 * 取得全部系统参数；没有参数时返回空列表
	 */
	public List<SysParams> getSysParamsList();
}
