/*
 * Loads a class by its fully qualified name, or creates an instance of it through its no-argument
 * constructor, and turns any failure into a ClassException that keeps only the original message.
 */
package com.java.dynamic.utils;

import com.java.dynamic.exception.ClassException;

public class ClassUtil {

	public static Class getClass(String className) throws ClassException {
		Class c = null;
		try {
			c = Class.forName(className);
		} catch (Exception ex) {
			throw new ClassException(ex.getMessage());
		}
		return c;
	}

	public static Object getObject(String className) throws ClassException {
		Object o = null;
		try {
			Class c = ClassUtil.getClass(className);
			if (c != null) {
				// newInstance needs an accessible no-argument constructor; any failure here,
				// including a ClassException from getClass, is wrapped again with only its message
				// kept.
				o = c.newInstance();
			}
		} catch (Exception ex) {
			throw new ClassException(ex.getMessage());
		}
		return o;
	}
}
