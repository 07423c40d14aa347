package com.java.dynamic.event;

/**
 * Listener subtype for updates that adds no methods of its own.
 */
public interface UpdateListener extends Listener {
	
}
