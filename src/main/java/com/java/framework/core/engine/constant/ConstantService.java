package com.java.framework.core.engine.constant;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The framework's constants, read from com/java/framework/core/engine/constant/constant.properties.
 */
public class ConstantService {

	/** The value of the key, or null when the key is not set. */
	public static String getConstant(String key) {
		try {
			return ResourceBundle.getBundle("com.java.framework.core.engine.constant.constant").getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
