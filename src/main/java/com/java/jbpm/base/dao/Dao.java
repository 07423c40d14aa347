/*
 * Hibernate DAO on Spring's HibernateDaoSupport with one merge operation: it finds the JPA @Id
 * field by reflection, loads the stored entity and copies the given object's values onto it before
 * updating.
 */
package com.java.jbpm.base.dao;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import javax.persistence.Id;

import org.featherfly.commons.reflection.BeanDuplicator;
import org.featherfly.commons.reflection.BeanUtil;
import org.featherfly.commons.reflection.ClassUtil;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class Dao extends HibernateDaoSupport {
	
	/**
	 * Loads the persistent instance with the same @Id value, copies the
	 * given object's property values onto it and updates it.
	 */
	public void merge(Object object) {
		try {
			@SuppressWarnings("unchecked")
			List<Field> fields = ClassUtil.getAnnotatedFields(object.getClass(), Id.class);
			// Exactly one @Id field is required; none or several are rejected, and this and every
			// other failure leave the method as a RuntimeException wrapping the cause.
			if (fields.size() != 1) {
				throw new IllegalArgumentException("传入对象没有使用jpa @id 标注主键字段");
			}
			Object value = BeanUtil.getProperty(object, fields.get(0).getName());
			Object bean = getHibernateTemplate().get(object.getClass(), (Serializable) value);
			BeanDuplicator.propertyValueClone(bean, object);
			this.getHibernateTemplate().update(bean);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
}
