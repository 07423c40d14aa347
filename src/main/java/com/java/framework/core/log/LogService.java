package com.java.framework.core.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hands out the loggers of the framework.
 */
public class LogService {

	public static Log getLogger(Class<?> clazz) {
		return LogFactory.getLog(clazz);
	}
}
