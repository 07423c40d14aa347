/*
 * Checks the runtime persistence actions on tables built by the designer. Save and update store
 * typed values and fill defaults, delete removes the chosen rows of a view, and many-to-one and
 * one-to-many columns link and show referenced rows. leaveForm fills the table and formId fields
 * that save and row read, so tests call it before them. The relation tests then overwrite those
 * fields with a second form.
 */
package com.java.dynamic.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.java.dynamic.DynamicTestCase;

public class PersistentActionTest extends DynamicTestCase<Object> {
	/**
	 * Holds the last form built by leaveForm or by a test itself; row and save always use this
	 * latest one.
	 */
	private String table;
	private String formId;

	/** A form with a key, a title, a number of days and the user who saved the row; its table created. */
	private void leaveForm() throws Exception {
		table = "t_" + newId();
		formId = newForm(table);
		column(formId, "id", "varchar", "32", "1", "1");
		column(formId, "title", "varchar", "40", "0", "1");
		column(formId, "days", "int", "0", "0", "1");
		// The creator column defaults to the current user and is hidden, so the test below expects
		// the value posted in save to be replaced.
		column(formId, "creator", "varchar", "32", "0", "1", "defaultValue", "${current_user}", "pageType", "hidden");
		call("/form_createTable.action", "form.formId", formId);
	}

	private String save(String title, String days) throws Exception {
		// An empty id asks for a new row, and creator is posted as "someone else" to show that the
		// default wins. The new row's key is read back from the action.
		assertEquals("form", call("/persistent_save.action", "form.formId", formId, "id", "", "title", title, "days", days,
				"creator", "someone else"));
		return ((PersistentAction) action()).getDataId();
	}

	private Map<String, Object> row(String id) {
		return jdbc.queryForMap("select * from " + table + " where id = ?", id);
	}

	@Test
	public void saveInsertsTheTypedRowWithItsDefaultsAndGoesToTheNextForm() throws Exception {
		leaveForm();
		String id = save("trip", "3");
		// newForm set redirect type 1 with the form as its own target, so the next page is this
		// form's integration action.
		assertTrue(response.getRedirectedUrl(), response.getRedirectedUrl().startsWith("/form_integration.action?form.formId=" + formId));
		// The posted text "3" is stored in the int column and comes back as the number 3.
		assertEquals(3, row(id).get("days"));
		assertEquals("trip", row(id).get("title"));
		assertEquals(userId, row(id).get("creator"));
		// an empty field stores null, also in a number column
		assertNull(row(save("rest", "")).get("days"));
	}

	@Test
	public void updateChangesTheRow() throws Exception {
		leaveForm();
		String id = save("trip", "3");
		// creator is not posted on update, and the checks below show it keeps the user from the
		// save.
		assertEquals("form", call("/persistent_update.action", "form.formId", formId, "id", id, "title", "long trip", "days", ""));
		assertEquals("long trip", row(id).get("title"));
		assertNull(row(id).get("days"));
		assertEquals(userId, row(id).get("creator"));
	}

	@Test
	public void deleteRemovesTheRowsOfTheView() throws Exception {
		leaveForm();
		// Two rows are saved so the test can show that deleting one keeps the other.
		String kept = save("a", "1"), gone = save("b", "2");
		String viewId = newId();
		jdbc.update("insert into pws_query_table (query_table_id, form_id) values (?, ?)", viewId, formId);
		// This is a minimal view over the form; the query table and the view share one id, and the
		// display type is 1.
		jdbc.update("insert into pws_view (view_id, query_table_id, display_type) values (?, ?, 1)", viewId, viewId);
		deleteAfter("delete from pws_query_table where query_table_id = ?", viewId);
		deleteAfter("delete from pws_view where view_id = ?", viewId);
		assertEquals("success", call("/persistent_delete.action", "view.viewId", viewId, "deleteIds", gone));
		assertEquals(1, jdbc.queryForInt("select count(*) from " + table));
		assertEquals(kept, id("select id from " + table));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aManyToOneColumnShowsTheReferencedRow() throws Exception {
		leaveForm();
		String tripId = save("trip", "3");
		// The first form becomes the referenced form: its id column is the value stored and its
		// title the one displayed.
		String referenced = formId, idColumn = id("select form_column_id from pws_form_column where form_id = ?"
				+ " and column_code = 'id'", formId), titleColumn = id("select form_column_id from pws_form_column where form_id = ?"
				+ " and column_code = 'title'", formId);
		table = "t_" + newId();
		formId = newForm(table);
		column(formId, "id", "varchar", "32", "1", "1");
		// Relation type 2 names the referenced form, key column and display column, so the trip
		// column stores the trip's id.
		column(formId, "trip", "varchar", "32", "0", "2", "referanceForm.formId", referenced, "referanceColumn.formColumnId", idColumn,
				"displayColumn.formColumnId", titleColumn);
		call("/form_createTable.action", "form.formId", formId);
		assertEquals("form", call("/persistent_save.action", "form.formId", formId, "id", "", "trip", tripId));
		String noteId = ((PersistentAction) action()).getDataId();
		assertEquals(tripId, row(noteId).get("trip"));

		assertEquals("success", call("/form_integration.action", "form.formId", formId, "dataId", noteId));
		// For a many-to-one column, the data map holds the referenced row as a map instead of the
		// raw id.
		Map<String, Object> trip = (Map<String, Object>) ((FormAction) action()).getDataMap().get("trip");
		assertEquals("trip", trip.get("title"));
		String jsp = org.apache.commons.io.FileUtils.readFileToString(webFile(response.getForwardedUrl()), "UTF-8");
		// The generated input carries the trip's id, and its title is shown beside it.
		assertTrue(jsp, jsp.contains("name=\"trip\" value=\"${dataMap.trip.id}\"/> ${dataMap.trip.title}"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aOneToManyColumnLinksTheChosenRowsAndShowsThem() throws Exception {
		String notes = "t_" + newId(), noteForm = newForm(notes);
		column(noteForm, "id", "varchar", "32", "1", "1");
		column(noteForm, "trip", "varchar", "32", "0", "1");
		column(noteForm, "note", "varchar", "40", "0", "1");
		call("/form_createTable.action", "form.formId", noteForm);
		// The three notes start with no trip; saving a trip should set trip on the chosen notes
		// only.
		jdbc.update("insert into " + notes + " (id, note) values ('n1', 'by train'), ('n2', 'by bus'), ('n3', 'on foot')");
		String tripColumn = id("select form_column_id from pws_form_column where form_id = ? and column_code = 'trip'", noteForm);
		String noteColumn = id("select form_column_id from pws_form_column where form_id = ? and column_code = 'note'", noteForm);
		table = "t_" + newId();
		formId = newForm(table);
		column(formId, "id", "varchar", "32", "1", "1");
		column(formId, "title", "varchar", "40", "0", "1");
		// Relation type 3 points at the notes' trip column, which receives the new trip's id.
		column(formId, "notes", "varchar", "32", "0", "3", "referanceForm.formId", noteForm, "referanceColumn.formColumnId", tripColumn,
				"displayColumn.formColumnId", noteColumn);
		call("/form_createTable.action", "form.formId", formId);
		// notes is a comma-separated list of note ids. Only n1 and n2 are chosen, so n3 stays
		// unlinked.
		assertEquals("form", call("/persistent_save.action", "form.formId", formId, "id", "", "title", "trip", "notes", "n1,n2"));
		String tripId = ((PersistentAction) action()).getDataId();
		assertEquals(2, jdbc.queryForInt("select count(*) from " + notes + " where trip = ?", tripId));

		assertEquals("success", call("/form_integration.action", "form.formId", formId, "dataId", tripId));
		// For a one-to-many column, the data map entry is the list of linked note rows.
		List<Map<String, Object>> shown = (List<Map<String, Object>>) ((FormAction) action()).getDataMap().get("notes");
		assertEquals(2, shown.size());
	}
}
