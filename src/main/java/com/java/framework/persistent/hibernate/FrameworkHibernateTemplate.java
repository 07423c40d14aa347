package com.java.framework.persistent.hibernate;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * HibernateTemplate that also runs a callback with or without the native session exposed.
 */
public class FrameworkHibernateTemplate extends HibernateTemplate {

	public FrameworkHibernateTemplate(SessionFactory sessionFactory) {
		super(sessionFactory);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Object execute(HibernateCallback action, boolean exposeNativeSession) {
		return doExecute(action, false, exposeNativeSession);
	}
}
