package com.java.platform.organ;

import java.util.Collection;

import org.hibernate.SessionFactory;

import com.java.platform.PlatformTestCase;

/** Removes what the organ screens made from the names a test used. */
public abstract class OrganTestCase<T> extends PlatformTestCase<T> {

	/** Runs the URI on an emptied Hibernate session, as a new request would. */
	@Override
	protected String run(String uri) throws Exception {
		((SessionFactory) applicationContext.getBean("sessionFactory")).getCurrentSession().clear();
		return super.run(uri);
	}

	/** Deletes, after the test, the organs of that name with their departments, domains and default user. */
	protected String organName(String name) {
		String organs = "(select organ_id from t_organ where organ_name = ?)";
		deleteAfter("delete from t_organ where organ_name = ?", name);
		deleteAfter("delete from SYS_DEPARTMENT where organ_id in " + organs, name);
		deleteAfter("delete from SYS_DOMAIN_ORGAN where ORGAN_ID in " + organs, name);
		for (String table : new String[] { "sys_user", "SYS_USER_INFO", "SYS_USER_ROLE" }) {
			deleteAfter("delete from " + table + " where user_id in (select concat('SYSTEM_', organ_id) from t_organ where organ_name = ?)", name);
		}
		deleteAfter("delete from SYS_DOMAIN_ROLE where ROLE_ID in (select concat('SYSTEM_', organ_id) from t_organ where organ_name = ?)", name);
		deleteAfter("delete from sys_role where organ_id in " + organs, name);
		return name;
	}

	protected String organId(String name) {
		return jdbc.queryForObject("select organ_id from t_organ where organ_name = ?", String.class, name);
	}

	/** The message of the refusal the last run showed on its error page. */
	protected String refusal() {
		return (String) com.opensymphony.xwork2.ActionContext.getContext().getValueStack().findValue("exception.message");
	}

	protected String message() {
		Collection<String> messages = ((com.opensymphony.xwork2.ActionSupport) action()).getActionMessages();
		return messages.isEmpty() ? null : messages.iterator().next();
	}
}
