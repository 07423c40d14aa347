package com.java.dynamic.event;

/**
 * Declares an empty type for save events, with no methods.
 */
public interface SaveEvent {

	
}
