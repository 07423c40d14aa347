package com.java.addressbook;

import org.junit.Before;

import com.java.platform.PlatformTestCase;

/**
 * Signs in a new user of a new organ before each test; the address book rows that user makes are
 * deleted after it.
 */
public abstract class AddressBookTestCase<T> extends PlatformTestCase<T> {
	@Before
	public void signIn() throws Exception {
		signInNewUser();
		for (String table : new String[] { "t_address_book_group", "t_address_book_list", "t_messages",
				"t_information_centre", "t_sms_api", "t_user_sign", "t_organ_message_num" }) {
			deleteAfter("delete from " + table + " where create_person = ?", userId);
		}
		nextRequest();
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
