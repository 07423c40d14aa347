/*
 * Exercises the reminder actions: saving, updating, toggling status and deleting one's own
 * reminder, the version counter a client polls to hear of changes, and whether a second user can
 * touch a reminder that is not theirs. Each call answers list_action or json, and the results are
 * read back from JBPM_WARNING.
 */
package com.java.jbpm;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

import com.java.jbpm.common.warning.action.WarningAction;

public class WarningActionTest extends JbpmTestCase<WarningAction> {

	@Test
	@SuppressWarnings("unchecked")
	public void aReminderIsSavedChangedSwitchedOffAndAnnouncedByItsVersion() throws Exception {
		// Clears this user's reminders and version row, so the version counts below start from
		// this test alone.
		deleteAfter("delete from JBPM_WARNING where create_person = ?", userId);
		deleteAfter("delete from JBPM_WARNING_VERSION where user_id = ?", userId);
		assertEquals("list_action", call("/jbpm/warning/save.action", "warning.note", "meeting", "warning.startDate", "2030-01-02"));
		// Exactly one reminder exists for the user here, since the cleanup is registered per user.
		String id = jdbc.queryForObject("select warning_id from JBPM_WARNING where create_person = ?", String.class, userId);
		assertEquals("list_action", call("/jbpm/warning/update.action", "warning.warningId", id, "warning.note", "moved",
				"warning.startDate", "2030-01-03"));
		// A new reminder has status 1, as the second test shows, and this call sets it to 0.
		assertEquals("list_action", call("/jbpm/warning/status.action", "warning.warningId", id));
		Map<String, Object> row = jdbc.queryForMap("select * from JBPM_WARNING where warning_id = ?", id);
		assertEquals("moved", row.get("note"));
		assertEquals("2030-01-03", row.get("start_date").toString().substring(0, 10));
		// status is compared as the integer the row map returns.
		assertEquals(0, row.get("status"));
		// a user who has seen version 0 is told of the three changes
		assertEquals("json", call("/jbpm/warning/version.action", "warningVersion.version", "0"));
		Map<String, String> out = (Map<String, String>) action().getOutData();
		assertEquals("3", out.get("version"));
		assertEquals("1", out.get("flag"));
		// a deleted reminder is gone, and the change is announced
		assertEquals("list_action", call("/jbpm/warning/delete.action", "warning.warningId", id));
		assertEquals(0, jdbc.queryForInt("select count(*) from JBPM_WARNING where warning_id = ?", id));
		// After the delete, a client that knew version 3 is told of version 4.
		call("/jbpm/warning/version.action", "warningVersion.version", "3");
		assertEquals("4", ((Map<String, String>) action().getOutData()).get("version"));
	}

	@Test
	public void anotherUsersReminderCanBeNeitherSeenNorChanged() throws Exception {
		String owner = userId;
		deleteAfter("delete from JBPM_WARNING where create_person = ?", owner);
		deleteAfter("delete from JBPM_WARNING_VERSION where user_id = ?", owner);
		call("/jbpm/warning/save.action", "warning.note", "mine", "warning.startDate", "2030-01-02");
		String id = jdbc.queryForObject("select warning_id from JBPM_WARNING where create_person = ?", String.class, owner);
		// From here on, calls run as a different user.
		signInNewUser();
		// Every call still answers list_action, so the row itself shows that nothing changed.
		assertEquals("list_action", call("/jbpm/warning/detail.action", "warning.warningId", id));
		assertEquals("list_action", call("/jbpm/warning/update.action", "warning.warningId", id, "warning.note", "theirs"));
		assertEquals("list_action", call("/jbpm/warning/status.action", "warning.warningId", id));
		assertEquals("list_action", call("/jbpm/warning/delete.action", "warning.warningId", id));
		Map<String, Object> row = jdbc.queryForMap("select * from JBPM_WARNING where warning_id = ?", id);
		assertEquals("mine", row.get("note"));
		// Status stays at the 1 a new reminder gets.
		assertEquals(1, row.get("status"));
	}
}
