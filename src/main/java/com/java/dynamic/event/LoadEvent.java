package com.java.dynamic.event;

/**
 * Declares an empty type for load events, with no methods.
 */
public interface LoadEvent {

	
	
}
