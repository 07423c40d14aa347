/*
 * Callback contract that receives the entity for save, update, delete and load operations.
 */
package com.java.dynamic.interceptor;

import com.java.dynamic.persistent.Entity;

public interface PersistentInterceptor {

	//持久操作前的拦截器
	public void save(Entity entity);
	
	public void update(Entity entity);
	
	public void delete(Entity entity);
	
	public void load(Entity entity);
}
