/*
 * Declares an empty type for delete events, with no methods.
 */
package com.java.dynamic.event;

public interface DeleteEvent {

}
