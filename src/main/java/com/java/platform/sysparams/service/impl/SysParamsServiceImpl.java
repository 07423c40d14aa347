/*
 * Reads every SysParams row through the inherited persistence proxy's findAll. The list it returns
 * is treated unchecked as List<SysParams>, hence the suppressed warning.
 */
package com.java.platform.sysparams.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.platform.sysparams.service.SysParamsService;
import com.java.platform.sysparams.vo.SysParams;
import com.java.platform.user.service.ServiceImpl;

import java.util.List;
import java.util.Map;

/**
 * 系统参数服务实现
 */
public class SysParamsServiceImpl extends ServiceImpl implements SysParamsService {

	@SuppressWarnings("unchecked")
	@Override
	public List<SysParams> getSysParamsList() {
		return this.persistProxy.getOrmPersistence().findAll(SysParams.class);
	}

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel psm, Object obj, Map<String, ?> map) {
		return null;
	}
}
