/*
 * Subclasses supply a code list, which getStandardData returns unchanged, plus a string map.
 */
package com.java.platform.core;

import java.util.List;
import java.util.Map;

public abstract class StandardData {

	public abstract <T> List<T> getCodeData();

	public <T> List<T> getStandardData() {
		return getCodeData();
	};

	public abstract Map<String, String> getMap();
}
