package com.java.dynamic.utils;

import com.java.dynamic.strategy.UUIDStrategy;

/**
 * Primary keys of the dynamic designer's rows: 32 hex characters.
 */
public class UUIDUtil {

	public static String getUUID() {
		return new UUIDStrategy().getPrimarykey();
	}
}
