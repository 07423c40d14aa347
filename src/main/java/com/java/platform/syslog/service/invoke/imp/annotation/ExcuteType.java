/*
 * Operation kinds a SysLog entry declares; each maps to a configured constant.
 */
package com.java.platform.syslog.service.invoke.imp.annotation;

/**
 * 
 * 日志操作类型
 */
public enum ExcuteType {
	
	ADD,
	UPDATE,
	DELETE,
	QUERY
}
