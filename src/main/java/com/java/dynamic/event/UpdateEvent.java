package com.java.dynamic.event;

/**
 * Declares an empty type for update events, with no methods.
 */
public interface UpdateEvent {

	
	
}
