/*
 * Supplies an Entity and a Dialect to users of the persistence layer.
 */
package com.java.dynamic.persistent;

import com.java.dynamic.dialect.Dialect;

public interface PersistentContext {

	public Entity getEntity();

	public Dialect getDialect();
}
