package com.java.dynamic.event;

/**
 * Listener subtype for saves that adds no methods of its own.
 */
public interface SaveListener extends Listener {
	
}
