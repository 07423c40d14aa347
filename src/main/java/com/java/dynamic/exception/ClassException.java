/*
 * Message-only exception that extends Throwable directly, so catch(Exception) misses it.
 */
package com.java.dynamic.exception;

public class ClassException extends Throwable {

	public ClassException(String message) {
		super(message);
	}
	
}
