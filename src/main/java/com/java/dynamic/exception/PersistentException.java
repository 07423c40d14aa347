/*
 * Unchecked, so callers need not declare it; it carries only a message.
 */
package com.java.dynamic.exception;

/**
 * 功能描述: 持久操作的异常信息
 * 
 */
public class PersistentException extends RuntimeException {
	
	public PersistentException(String message) {
		super(message);
	}
	
}
