/*
 * Contract for the logging advice, with one method for each AspectJ advice kind: before, after,
 * after-throwing, around and after-returning. The around method proceedAspectLog must return the
 * intercepted call's result.
 */
package com.java.platform.syslog.service.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 切面接口类
 */
public interface ISysLogExcutor {

	public void beforeAspectLog(JoinPoint joinPoint);

	public void afterAspectLog(JoinPoint joinPoint);

	public void afterThrowAspectLog(JoinPoint joinPoint, Throwable t);

	public Object proceedAspectLog(ProceedingJoinPoint pjp);

	public void afterReturnAspectLog(JoinPoint joinPoint, Object returnValue);
}
