/*
 * Caches entities in a map keyed by entity id. A null entity or a null id is ignored, and put
 * keeps the first entity stored under an id. Both methods lock on the class object, so every
 * instance shares one lock.
 */
package com.java.dynamic.strategy;

import com.java.dynamic.persistent.Entity;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 标准缓存策略
 * </p>
 * 
 */
public class StandardCacheStrategy implements CacheStrategy {

	/**
	 * 实体缓存
	 */
	private Map<Object, Entity> entityMap = new HashMap<Object, Entity>();

	/**
	 * <p>
	 * 新增缓存
	 * </p>
	 * 
	 * @param entity
	 */
	public void put(Entity entity) {
		if(entity != null){
			Object oid = entity.getEntityId();
			if(oid != null){
				synchronized (StandardCacheStrategy.class) {
					if(!this.entityMap.containsKey(oid)){
						this.entityMap.put(oid, entity);
					}
				}
			}
		}
		
	}

	/**
	 * <p>
	 * 删除缓存
	 * </p>
	 * 
	 * @param oid
	 */
	public void remove(Object oid) {
		if(oid != null){
			synchronized (StandardCacheStrategy.class) {
				if(this.entityMap.containsKey(oid)){
					this.entityMap.remove(oid);
				}
			}
		}
	}

}
