package com.java.dynamic.event;

/**
 * Defines six string keys for the before and after phases of save, update and delete. Each value
 * is spelled exactly like its constant name.
 */
public interface Event {
	
	public static final String PRE_SAVE = "PRE_SAVE";
	
	public static final String PRE_UPDATE = "PRE_UPDATE";
	
	public static final String PRE_DELETE = "PRE_DELETE";
	
	public static final String AFT_SAVE = "AFT_SAVE";
	
	public static final String AFT_UPDATE = "AFT_UPDATE";
	
	public static final String AFT_DELETE = "AFT_DELETE";
	
}
