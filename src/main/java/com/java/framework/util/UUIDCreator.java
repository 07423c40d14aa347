package com.java.framework.util;

import java.util.UUID;

/**
 * Makes the 32 character ids of the framework.
 */
public class UUIDCreator {
	private static final UUIDCreator INSTANCE = new UUIDCreator();

	public static UUIDCreator getUUIDIstance() {
		return INSTANCE;
	}

	public String createUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
