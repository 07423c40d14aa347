/*
 * Describes one expected argument of a logged method. sequence is its zero-based position, and
 * type must equal the argument's runtime class exactly.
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
 * 记录日志中的方法参数
 * 
 *
 */
public @interface MethodParams {

	//参数顺序
	public int sequence() default 0;
	
	//参数类型
	public Class type();
}
