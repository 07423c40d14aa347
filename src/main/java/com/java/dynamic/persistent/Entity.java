package com.java.dynamic.persistent;

/**
 * An entity of the persistence context: an object with an id under which it is cached.
 */
public class Entity {

	private Object entityId;

	public Object getEntityId() {
		return entityId;
	}
}
