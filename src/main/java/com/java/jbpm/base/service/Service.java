/*
 * Generic persistence contract for entity type E keyed by ID: single and batch writes and deletes,
 * loading by id, HQL and Criteria queries, where the page-aware ones record the total row count in
 * the PageSortModel, and dictionary option lookup.
 */
package com.java.jbpm.base.service;

import com.java.ec.common.PageSortModel;
import com.java.platform.dictionary.vo.DictionaryOption;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.DetachedCriteria;

public interface Service<E, ID extends Serializable> {

	public void save(E e);

	public void update(E e);

	public void merge(E e);

	public void saveOrUpdate(E e);

	public void delete(E e);

	public E get(ID id);

	public void delete(ID id);

	/**
	 * Loads an instance of any mapped class, not only E, by its id.
	 */
	public <T> T get(Serializable id, Class<T> clazz);

	public void deleteBatch(List<E> list);

	public void evict(Object o);

	public E read(ID id);

	public <T> T read(Serializable id, Class<T> clazz);

	/**
	 * hql must be a query starting with "select" or "from", because a count query is derived from
	 * it.
	 */
	public List<?> listForEc(final String hql, PageSortModel psm, final Map<String, Object> parameters);

	public List<?> list(final String hql, final int start, final int limit, final Map<String, Object> parameters);

	public List<?> listOnly(final String hql, final Map<String, Object> parameters);

	public Object unique(final String hql, final Map<String, Object> parameters);

	public Object count(String hql, final Map<String, Object> parameters);

	public void deleteBatchWithId(List<ID> idList);

	public List findPageByCriteriaExam(final DetachedCriteria detachedCriteria, final PageSortModel psm);

	public void deleteBatchWithIds(String ids);

	/**
	 * 获取下拉列表动态数据
	 *
	 * @param tableCode 表代码
	 * @param fieldCode 字段代码
	 */
	public List<DictionaryOption> getOptionList(String tableCode, String fieldCode);
	

}
