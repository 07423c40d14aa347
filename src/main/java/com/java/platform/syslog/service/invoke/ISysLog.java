package com.java.platform.syslog.service.invoke;

import com.java.framework.core.exception.FrameworkException;
import com.java.framework.ext.upload.UploadFile;
import com.java.platform.syslog.vo.OperateLog;
import com.java.platform.user.service.Service;

import java.io.IOException;
import java.util.Map;

/**
 * 日志操作接口类
 */
public interface ISysLog extends Service{

	/**
	 * 
	 * 描述：方法注解
	 * <p>
	 * 
	 * @param clazz
	 * @param methodName
	 * @param args
	 * @return
	 */
	public OperateLog getOperateLog(Class clazz, String methodName,
			Object[] args);

	/**
	 * Records one call of methodName on clazz with its args. The aspect calls this after the
	 * method, only when database logging is on.
	 */
	public void addResourceLog(Class clazz, String methodName, Object[] args);
	
	/**
	 * 导出Excel文件
	 * 
	 * @param op
	 * @param params
	 * @throws FrameworkException
	 * @throws IOException
	 */
	public UploadFile exportExcel(final OperateLog op,
			final Map<String, ?> params) throws FrameworkException, IOException;
}
