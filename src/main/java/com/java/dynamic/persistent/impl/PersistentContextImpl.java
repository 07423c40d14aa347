/*
 * Keeps the entity and the dialect as fully qualified class names, with defaults, and resolves
 * them through ClassUtil.getObject on each getter call. A setter accepts a new name only if
 * ClassUtil yields a non-null instance of the matching interface. Otherwise the ClassException is
 * caught within that setter, its stack trace is printed, and the earlier name stays. The
 * interceptor and the listener map are plain properties with no checks.
 */
package com.java.dynamic.persistent.impl;

import com.java.dynamic.dialect.Dialect;
import com.java.dynamic.event.Listener;
import com.java.dynamic.exception.ClassException;
import com.java.dynamic.interceptor.PersistentInterceptor;
import com.java.dynamic.persistent.Entity;
import com.java.dynamic.persistent.PersistentContext;
import com.java.dynamic.utils.ClassUtil;

import java.util.Map;

public class PersistentContextImpl implements PersistentContext {

	private String entity = "com.java.dynamic.persistent.Entity";
	private String dialect = "com.java.dynamic.dialect.MYSQLInnoDBDialect";
	private PersistentInterceptor persistentInterceptor;
	private Map<String, Listener> eventListeners;

	public PersistentInterceptor getPersistentInterceptor() {
		return persistentInterceptor;
	}

	public void setPersistentInterceptor(PersistentInterceptor persistentInterceptor) {
		this.persistentInterceptor = persistentInterceptor;
	}

	public Map<String, Listener> getEventListeners() {
		return eventListeners;
	}

	public void setEventListeners(Map<String, Listener> eventListeners) {
		this.eventListeners = eventListeners;
	}

	/**
	 * Validates before storing: a name that ClassUtil cannot turn into an Entity leaves entity
	 * unchanged, and the caller sees no exception.
	 */
	public void setEntity(String entity) {
		try {
			Object o = ClassUtil.getObject(entity);
			if (o != null && (o instanceof Entity)) {
				this.entity = entity;
			} else {
				throw new ClassException(entity + " is not entity class instance.");
			}
		} catch (ClassException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as setEntity, but the check is against Dialect, and a rejected name keeps the
	 * current dialect, by default the MySQL InnoDB one.
	 */
	public void setDialect(String dialect) {
		try {
			Object o = ClassUtil.getObject(dialect);
			if (o != null && (o instanceof Dialect)) {
				this.dialect = dialect;
			} else {
				throw new ClassException(dialect + " is unsupport");
			}
		} catch (ClassException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Dialect getDialect() {
		// Stays null if ClassUtil throws ClassException, so callers get null rather than an
		// exception and must check for it.
		Dialect result = null;
		try {
			result = (Dialect) ClassUtil.getObject(dialect);
		} catch (ClassException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public Entity getEntity() {
		// Like getDialect, this resolves the stored name again on each call and returns null on a
		// ClassException.
		Entity result = null;
		try {
			result = (Entity) ClassUtil.getObject(entity);
		} catch (ClassException e) {
			e.printStackTrace();
		}
		return result;
	}

}
