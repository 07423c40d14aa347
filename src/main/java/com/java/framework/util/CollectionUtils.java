package com.java.framework.util;

import java.util.Collection;

/**
 * Collection helpers of the framework.
 */
public class CollectionUtils {

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}
}
