package com.java.framework.persistent.hibernate;

import org.hibernate.Criteria;

/**
 * Adds restrictions, orders or paging to a Criteria before it is listed.
 */
public interface ICriteriaCallBack {

	void doCreateCriteria(Criteria criteria);
}
