package com.java.dynamic.event;

/**
 * Listener subtype for deletes that adds no methods of its own.
 */
public interface DeleteListener extends Listener {
	
}
