/*
 * Sets out the generic persistence contract that the platform's services extend: add, edit, delete
 * and saveOrUpdate of single objects, lookup by id, HQL listing and unique lookup, and paged
 * queries that fill a PageSortModel.
 */
package com.java.platform.user.service;

import com.java.ec.common.PageSortModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.DetachedCriteria;

/**
 * 通用服务接口
 */
public interface Service {

	public Serializable add(Object poj);
	public void edit(Object poj);
	public void delete(Object poj);
	public void saveOrUpdate(Object poj);

    <T> T get(Serializable id, Class<T> clazz);

	 <T> List<T> list(String hql,int firstResult,int maxResults,Map<String, Object> namedParams);

    <T> T unique(String hql, Map<String, Object> paramValues);

	 <T> List<T> findPageByCriteria(DetachedCriteria detachedCriteria, PageSortModel psm);

    <T> List<T> findPageByCriteria(PageSortModel psm, Object obj,Map<String,?> map);
}
