/*
 * Container placed on a class to list its SysLog rules. Runtime retention lets
 * getOperateLogByAnnotation read it reflectively.
 */
package com.java.platform.syslog.service.invoke.imp.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
/**
 * 系统日志记录
 */

public @interface SysLogs {

	/**
	 * Entries are scanned in this order, and the last one that matches supplies the logged name
	 * and type.
	 */
	SysLog[] value();
}
