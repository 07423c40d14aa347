/*
 * Describes one logging rule on a class. method names the intercepted method and description gives
 * the log text. A methodParamsSize of -1 skips the count check, and methodParams optionally pins
 * argument types.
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
 * 记录日志
 * 
 */
public @interface SysLog {
	
	//方法名
	public String method();
	
	//描述
	public String description();
	
	//方法参数个数
	public int methodParamsSize() default -1;
	
	//方法参数, 特殊情况记录存在
	public MethodParams[] methodParams() default {};
	
	//执行类型
	public ExcuteType excute_type();
}
