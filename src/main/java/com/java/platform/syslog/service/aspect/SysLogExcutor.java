/*
 * Writes framed info blocks to the target class's own logger around intercepted methods, one
 * advice per method of ISysLogExcutor. Each block names the class and method and lists the
 * non-null arguments. The after-throwing advice adds the exception message, and the around and
 * after-returning advice add the return value. proceedAspectLog runs the intercepted call itself
 * and passes any failure on unchanged. Only afterAspectLog can also persist a record, through the
 * injected ISysLog and only while dblog is true.
 */
package com.java.platform.syslog.service.aspect;

import com.java.framework.core.log.LogService;
import com.java.platform.syslog.service.invoke.ISysLog;

import org.apache.commons.logging.Log;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class SysLogExcutor implements ISysLogExcutor {

	/**
	 * Persists a record for each completed call; it is read only when dblog is true, so it must be
	 * set before dblog is turned on.
	 */
	private ISysLog sysLogExcutor;
	/**
	 * Off by default, so afterAspectLog writes log lines only and never touches sysLogExcutor.
	 */
	private boolean dblog = false;

	public ISysLog getSysLogExcutor() {
		return sysLogExcutor;
	}

	public void setSysLogExcutor(ISysLog sysLogExcutor) {
		this.sysLogExcutor = sysLogExcutor;
	}

	/**
	 * Logs under a logger obtained for the runtime target class, not the aspect, so the lines
	 * appear in that class's log.
	 */
	public void beforeAspectLog(JoinPoint joinPoint) {
		Class<?> clazz = joinPoint.getTarget().getClass();
		String methodName = joinPoint.getSignature().getName();
		Object[] args = joinPoint.getArgs();
		Log log = LogService.getLogger(clazz);
		log.info("------------------------------------");
		log.info("【该行显示的行号为正在运行类的行号】"+"正在进入" + clazz.toString() + "类中的【" + methodName + "】方法.");
		String str = "";
		// Null arguments are skipped but keep their index, and every entry ends with ", ": args
		// {"a", null, 5} give "传入参数为arg[0]=a, arg[2]=5, ".
		if (args != null && args.length > 0) {
			str += "传入参数为";
			for (int i = 0; i < args.length; i++) {
				Object object = args[i];
				if (object != null) {
					str += "arg[" + i + "]=" + object.toString() + ", ";
				}
			}
		} else {
			str += "该方法不带参数";
		}
		log.info(str);
		log.info("------------------------------------");
	}

	public void afterAspectLog(JoinPoint joinPoint) {
		
		Class<?> clazz = joinPoint.getTarget().getClass();
		String methodName = joinPoint.getSignature().getName();
		Object[] args = joinPoint.getArgs();
		Log log = LogService.getLogger(clazz);
		log.info("------------------------------------");
		log.info("【该行显示的行号为正在运行类的行号】"+clazz.toString() + "类中的【" + methodName + "】方法执行完毕.");
		String str = "";
		if (args != null && args.length > 0) {
			str += "传入参数为";
			for (int i = 0; i < args.length; i++) {
				Object object = args[i];
				if (object != null) {
					str += "arg[" + i + "]=" + object.toString() + ", ";
				}
			}
		} else {
			str += "该方法不带参数";
		}
		log.info(str);
		log.info("------------------------------------");
		/** 记录日志到数据库 */
		if (dblog == true)
			sysLogExcutor.addResourceLog(clazz, methodName, args);
	}

	/**
	 * The header and the exception message go out at error level, while the arguments go at info
	 * level; a null message prints as "null".
	 */
	public void afterThrowAspectLog(JoinPoint joinPoint, Throwable e) {
		Class<?> clazz = joinPoint.getTarget().getClass();
		String methodName = joinPoint.getSignature().getName();
		Object[] args = joinPoint.getArgs();
		Log log = LogService.getLogger(clazz);
		log.info("------------------------------------");
		log.error("【该行显示的行号为正在运行类的行号】"+"在执行" + clazz.toString() + "类中的【" + methodName + "】方法时抛出异常...");
		log.error("【异常报告：" + e.getMessage()+ "】");
		String str = "";
		if (args != null && args.length > 0) {
			str += "【传入参数为";
			for (int i = 0; i < args.length; i++) {
				Object object = args[i];
				if (object != null) {
					str += "arg[" + i + "]=" + object.toString() + ", ";
				}
			}
		} else {
			str += "【该方法不带参数";
		}
		str += "】";
		log.info(str);
		log.info("------------------------------------");
	}

	/**
	 * Proceeds with the call and logs its return value. On failure the stack trace is printed, the
	 * Throwable is rethrown unchanged, and the completion lines are skipped.
	 */
	public Object proceedAspectLog(ProceedingJoinPoint pjp) {
		Class<?> clazz = pjp.getTarget().getClass();
		String methodName = pjp.getSignature().getName();
		Object obj = null;
		Log log = LogService.getLogger(clazz);
		log.info("------------------------------------");
		log.info("【该行显示的行号为正在运行类的行号】"+"进入" + clazz.toString() + "类中的【" + methodName + "】方法");
		Object[] args = pjp.getArgs();
		try {
			if (args != null && args.length > 0) {
				obj = pjp.proceed();
			} else {
				obj = pjp.proceed(args);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			// Rethrows checked throwables without wrapping them, so callers see the original
			// exception type.
			SysLogExcutor.<RuntimeException>rethrow(t);
		}
		log.info(clazz.toString() + "类中的【" + methodName + "】方法执行完毕...返回值【 " + obj + " 】");
		log.info("------------------------------------");
		return obj;
	}

	/**
	 * The return value is joined into the text, so a void or null result prints as "null".
	 */
	public void afterReturnAspectLog(JoinPoint joinPoint, Object returnValue) {
		Object[] args = joinPoint.getArgs();
		Class<?> clazz = joinPoint.getTarget().getClass();
		Log log = LogService.getLogger(clazz);
		log.info("------------------------------------");
		log.info("【该行显示的行号为正在运行类的行号】"+joinPoint.getTarget().getClass().toString() + "类中的【"
				+ joinPoint.getSignature().getName() + "】方法执行完毕无异常返回...");
		log.info("返回值【 " + returnValue + " 】");
		String str = "";
		if (args != null && args.length > 0) {
			str += "【传入参数为";
			for (int i = 0; i < args.length; i++) {
				Object object = args[i];
				if (object != null) {
					str += "arg[" + i + "]=" + object.toString() + ", ";
				}
			}
		} else {
			str += "【该方法不带参数";
		}
		str += "】";
		log.info(str);
		log.info("------------------------------------");
	}


	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void rethrow(Throwable t) throws T {
		throw (T) t;
	}

	public boolean isDblog() {
		return dblog;
	}

	/**
	 * Enabling this requires setSysLogExcutor to have been called first, since afterAspectLog then
	 * dereferences it.
	 */
	public void setDblog(boolean dblog) {
		this.dblog = dblog;
	}
}
