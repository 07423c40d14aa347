/*
 * Primary key strategy producing a random UUID with its hyphens removed.
 */
package com.java.dynamic.strategy;

public class UUIDStrategy implements PrimaryKeyStrategy{

	@Override
	public String getPrimarykey() {
		return java.util.UUID.randomUUID().toString().replaceAll("-", "");
	}

}
