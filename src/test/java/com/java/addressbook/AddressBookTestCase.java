package com.java.addressbook;

import static org.junit.Assert.assertEquals;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;

import com.java.platform.PlatformTestCase;
import com.java.platform.core.GlobalSysInfo;

/**
 * Signs in a new user of a new organ before each test; the address book rows that user makes are
 * deleted after it.
 */
public abstract class AddressBookTestCase<T> extends PlatformTestCase<T> {
	protected String organId;
	protected String userId;

	@Before
	public void signIn() throws Exception {
		organId = newOrgan(1);
		userId = newUser(organId, "secret", 1);
		for (String table : new String[] { "t_address_book_group", "t_address_book_list", "t_messages",
				"t_information_centre", "t_sms_api", "t_user_sign", "t_organ_message_num" }) {
			deleteAfter("delete from " + table + " where create_person = ?", userId);
		}
		request.setParameter("j_username", "u" + userId);
		request.setParameter("j_password", "secret");
		assertEquals("login_success", run("/login/login_business.action"));
		nextRequest();
	}

	@After
	public void signOut() {
		GlobalSysInfo.webonlines.remove(userId);
	}

	/** Starts the next request as the browser would: no parameters, nothing left in the Hibernate session. */
	protected void nextRequest() {
		request.removeAllParameters();
		((SessionFactory) applicationContext.getBean("sessionFactory")).getCurrentSession().clear();
	}

	/** A group of the user's organ under the top group. */
	protected String newGroup() {
		String id = newId();
		jdbc.update("insert into t_address_book_group (address_book_group_id, name, parent_id, create_organ_id, create_person, create_time)"
				+ " values (?, ?, '1', ?, ?, now())", id, "g" + id, organId, userId);
		return id;
	}

	protected String newContact(String groupId, String mobile) {
		String id = newId();
		jdbc.update("insert into t_address_book_list (address_book_list_id, address_book_group_id, name, mobile, qq, isDroped,"
				+ " create_person, create_time) values (?, ?, ?, ?, '10001', 1, ?, '2020-01-02 03:04:05')", id, groupId, "c" + id, mobile, userId);
		return id;
	}
}
