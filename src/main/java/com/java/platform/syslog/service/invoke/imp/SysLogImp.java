/*
 * Implements ISysLog with no behavior. Each query, export and lookup method returns null and
 * addResourceLog stores nothing, so SysLogExcutor with dblog on persists no records through this
 * class.
 */
package com.java.platform.syslog.service.invoke.imp;

import com.java.ec.common.PageSortModel;
import com.java.framework.core.exception.FrameworkException;
import com.java.framework.ext.upload.UploadFile;
import com.java.platform.syslog.service.invoke.ISysLog;
import com.java.platform.syslog.vo.OperateLog;
import com.java.platform.user.service.ServiceImpl;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class SysLogImp extends ServiceImpl implements ISysLog {

	public <T> List<T> findPageByCriteria(PageSortModel psm, Object obj,
			Map<String, ?> map) {
		return null;
	}

	public UploadFile exportExcel(OperateLog log, Map<String, ?> params)
			throws FrameworkException, IOException {
		return null;
	}

	public void addResourceLog(Class clazz, String methodName, Object[] args) {
		
	}

	public OperateLog getOperateLog(Class clazz, String methodName,
			Object[] args) {
		return null;
	}


}
