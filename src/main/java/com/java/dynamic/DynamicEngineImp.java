/*
 * Holds a PersistentContext and a MappingContext supplied through its setters; the DynamicEngine
 * interface it implements declares no methods, and this class adds no behaviour beyond the getters
 * and setters.
 */
package com.java.dynamic;

import com.java.dynamic.mapping.MappingContext;
import com.java.dynamic.persistent.PersistentContext;

/**
 * <p>动态表单引擎实现类</p>
 */
public class DynamicEngineImp implements DynamicEngine {
	
	private PersistentContext persistentContext;
	private MappingContext mappingContext;
	
	public PersistentContext getPersistentContext() {
		return persistentContext;
	}

	public void setPersistentContext(PersistentContext persistentContext) {
		this.persistentContext = persistentContext;
	}

	public MappingContext getMappingContext() {
		return mappingContext;
	}

	public void setMappingContext(MappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}
	
}
