/*
 * Covers the view designer and the runtime view. That includes query views built from forms with
 * fixed and user-entered conditions, joined forms, SQL views with named variables and tree views,
 * plus help pages, the script library and view categories. The form helper builds a form with a
 * key, given columns and a created table, and registers cleanup for the query rows tied to it. The
 * view helper posts the view form with either a table list or SQL. The rows helper runs the
 * integration action and returns one map per row, which titles reduces to a printed list of one
 * key. Each test builds uniquely named tables, so tests share no data.
 */
package com.java.dynamic.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import com.java.dynamic.DynamicTestCase;
import com.java.framework.web.struts.action.FrameworkAction;

public class ViewDesignerTest extends DynamicTestCase<FrameworkAction> {

	/** A form with a key "id" and the given varchar or int columns (code:type), its table created. */
	private String form(String table, String... columns) throws Exception {
		String formId = newForm(table);
		// (run last first)
		deleteAfter("delete from pws_query_table where form_id = ?", formId);
		deleteAfter("delete from pws_join_method where query_table_id in (select query_table_id from pws_query_table where form_id = ?)", formId);
		deleteAfter("delete from pws_query_condition where form_column_id in (select form_column_id from pws_form_column where form_id = ?)", formId);
		deleteAfter("delete from pws_condition_method where query_condition_id in (select query_condition_id from pws_query_condition"
				+ " where form_column_id in (select form_column_id from pws_form_column where form_id = ?))", formId);
		column(formId, "id", "varchar", "32", "1", "1");
		for (String c : columns) {
			// A spec like "days:int" gives code "days", type "int" and length "0". Any other type,
			// such as "title:varchar", gets length 40. Each column has key flag 0 and relation
			// type 1.
			column(formId, c.split(":")[0], c.split(":")[1], c.endsWith("int") ? "0" : "40", "0", "1");
		}
		call("/form_createTable.action", "form.formId", formId);
		return formId;
	}

	private String col(String formId, String code) {
		return id("select form_column_id from pws_form_column where form_id = ? and column_code = ?", formId, code);
	}

	/** Saves a view (query type 1 over the tables of the name, value pairs, or 2 with its statements); gives its id. */
	private String view(String display, String... more) throws Exception {
		String code = "v_" + newId();
		deleteAfter("drop view if exists " + code);
		deleteAfter("delete from pws_view where view_code = ?", code);
		deleteAfter("delete from pws_query_column where view_id in (select view_id from pws_view where view_code = ?)", code);
		deleteAfter("delete from pws_view_button where view_id in (select view_id from pws_view where view_code = ?)", code);
		// The view's generated JSP is registered so it is deleted after the test.
		webFile("dynamicform/pages/freemarker/" + code + "_default_view.jsp");
		List<String> all = new ArrayList<String>(Arrays.asList("view.viewName", "n " + code, "view.viewCode", code, "view.displayType", display,
				"view.template.templateId", "2", "view.viewCategory.viewCategoryId", "1", "view.attachType", "1"));
		all.addAll(Arrays.asList(more));
		// A view.querySql pair marks an SQL view, which is saved with query type 2 through the
		// sqlView action; otherwise it uses query type 1 and the view action.
		boolean sql = all.contains("view.querySql");
		all.addAll(Arrays.asList("view.queryType", sql ? "2" : "1"));
		assertEquals("success", call(sql ? "/sqlView_save.action" : "/view_save.action", all.toArray(new String[0])));
		return id("select view_id from pws_view where view_code = ?", code);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> rows(String... params) throws Exception {
		assertEquals("success", call("/view_integration.action", params));
		// The integration action must succeed, and its data map list holds one map per row shown.
		return ((ViewAction) action()).getDataMapList();
	}

	private String titles(List<Map<String, Object>> rows, String key) {
		List<Object> titles = new ArrayList<Object>();
		for (Map<String, Object> row : rows) {
			titles.add(row.get(key));
		}
		// List.toString gives text such as "[trip, rest]", which the tests compare directly. A key
		// a row lacks prints as null.
		return titles.toString();
	}

	@Test
	public void aViewListsTheRowsOfItsFormFromItsMenuAndDeletesThem() throws Exception {
		String table = "t_" + newId(), formId = form(table, "title:varchar", "days:int");
		jdbc.update("insert into " + table + " (id, title, days) values ('a', 'trip', 3), ('b', 'rest', 1)");
		String viewId = view("1", "view.attachForm.formId", formId, "view.queryTableList[0].form.formId", formId,
				"view.queryTableList[0].queryColumnId", col(formId, "id") + "," + col(formId, "title") + "," + col(formId, "days"));
		call("/view_createView.action", "view.viewId", viewId);
		String domainId = newId();
		jdbc.update("insert into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, action_type, form_view_id)"
				+ " values (?, '500', 'd', 0, 1, 0, 2, ?)", domainId, viewId);
		deleteAfter("delete from SYS_DOMAIN where DOMAIN_ID = ?", domainId);

		// Given only the menu entry, the integration action finds the view and lists both rows.
		assertEquals("[trip, rest]", titles(rows("domain.domainId", domainId), "title"));
		String jsp = FileUtils.readFileToString(webFile(response.getForwardedUrl()), "UTF-8");
		assertTrue(jsp, jsp.contains("<input type=\"checkbox\" name=\"ids\" value=\"${row.id}\"/>"));
		// The column title comes from the column name, which the column helper sets to "col " plus
		// the code.
		assertTrue(jsp, jsp.contains("<ec:column property=\"days\" title=\"col days\"/>"));

		assertEquals("success", call("/persistent_delete.action", "view.viewId", viewId, "deleteIds", "b", "domain.domainId", domainId));
		// After the delete, the action redirects back to the view's integration page.
		assertTrue(response.getRedirectedUrl(), response.getRedirectedUrl().startsWith("/view_integration.action?view.viewId=" + viewId));
		assertEquals("[trip]", titles(rows("view.viewId", viewId), "title"));
	}

	@Test
	public void aFixedConditionIsWrittenIntoTheViewAndAQueryFieldFiltersIt() throws Exception {
		String table = "t_" + newId(), formId = form(table, "title:varchar", "days:int");
		jdbc.update("insert into " + table + " (id, title, days) values ('a', 'trip', 3), ('b', 'rest', 1), ('c', 'long trip', 5)");
		String viewId = view("1", "view.queryTableList[0].form.formId", formId,
				"view.queryTableList[0].queryColumnId", col(formId, "id") + "," + col(formId, "title"));
		// a fixed condition first, then a query field: the view's SQL ends with the fixed one
		call("/queryCondition_save.action", "view.viewId", viewId, "queryConditionList[0].formColumn.formColumnId", col(formId, "days"),
				"queryConditionList[0].condition", ">", "queryConditionList[0].valueOne", "1", "queryConditionList[0].isMust", "1",
				"queryConditionList[0].conditionMethod.condition", "and", "queryConditionList[1].formColumn.formColumnId", col(formId, "title"),
				"queryConditionList[1].condition", "like", "queryConditionList[1].conditionMethod.condition", "and");
		call("/view_createView.action", "view.viewId", viewId);
		// days > 1 keeps trip (3) and long trip (5) and drops rest (1).
		assertEquals("[trip, long trip]", titles(rows("view.viewId", viewId), "title"));

		// The query field's condition id is the key of its queryParams entry.
		String field = id("select query_condition_id from pws_query_condition where form_column_id = ?", col(formId, "title"));
		// Entering "long" for the title on top of days > 1 leaves only "long trip".
		assertEquals("[long trip]", titles(rows("view.viewId", viewId, "queryParams['" + field + "']", "long"), "title"));
		// a copy keeps both conditions, also when the view is deleted
		call("/view_copyView.action", "view.viewId", viewId);
		// A copy keeps the view code, so the copy is the other view with the original's code.
		String copyId = id("select max(view_id) from pws_view where view_code = (select view_code from pws_view where view_id = ?)"
				+ " and view_id <> ?", viewId, viewId);
		call("/view_delete.action", "deleteIds", viewId);
		// The add action loads the copy's query tables with their conditions, and both conditions
		// must survive the original's deletion.
		call("/queryCondition_add.action", "view.viewId", copyId);
		assertEquals(2, ((QueryConditionAction) action()).getQueryTableList().get(0).getQueryConditionList().size());
	}

	@Test
	public void aViewOverTwoJoinedFormsListsTheJoinedRowsAndItsCopyKeepsTheJoin() throws Exception {
		String trips = "t_" + newId(), tripForm = form(trips, "title:varchar");
		String notes = "t_" + newId(), noteForm = form(notes, "trip:varchar", "note:varchar");
		jdbc.update("insert into " + trips + " (id, title) values ('a', 'trip'), ('b', 'rest')");
		jdbc.update("insert into " + notes + " (id, trip, note) values ('n', 'a', 'by train')");
		String viewId = view("1", "view.queryTableList[0].form.formId", tripForm,
				"view.queryTableList[0].queryColumnId", col(tripForm, "id") + "," + col(tripForm, "title"),
				"view.queryTableList[0].joinMethod.joinMethod", "left join", "view.queryTableList[0].joinMethod.condition", "=",
				"view.queryTableList[0].joinMethod.columnOne.formColumnId", col(tripForm, "id"),
				"view.queryTableList[0].joinMethod.columnTwo.formColumnId", col(noteForm, "trip"),
				"view.queryTableList[1].form.formId", noteForm, "view.queryTableList[1].queryColumnId", col(noteForm, "note"));
		call("/view_createView.action", "view.viewId", viewId);
		// The left join keeps trip b, which has no note, so its note is null after trip a's "by
		// train".
		assertEquals("[by train, null]", titles(rows("view.viewId", viewId), "note"));

		// the condition editor shows the tables along the join, and so does a copy of the view once the view is deleted
		call("/queryCondition_add.action", "view.viewId", viewId);
		// The condition editor lists both tables of the join.
		assertEquals(2, ((QueryConditionAction) action()).getQueryTableList().size());
		call("/view_copyView.action", "view.viewId", viewId);
		String copyId = id("select c.view_id from pws_view c join pws_view v on c.view_code = v.view_code and c.view_id <> v.view_id"
				+ " where v.view_id = ?", viewId);
		call("/view_delete.action", "deleteIds", viewId);
		call("/queryCondition_add.action", "view.viewId", copyId);
		assertEquals(2, ((QueryConditionAction) action()).getQueryTableList().size());
	}

	@Test
	public void aViewThatCannotBeBuiltGivesTheDesignersMessageOrAnEmptyList() throws Exception {
		String table = "t_" + newId(), formId = form(table, "title:varchar");
		String viewId = view("1", "view.queryTableList[0].form.formId", formId, "view.queryTableList[0].queryColumnId", col(formId, "id"));
		// With the form's table dropped, building the view must end in the persistentError result.
		jdbc.update("drop table " + table);
		assertEquals("persistentError", call("/view_createView.action", "view.viewId", viewId));
		// The SQL view reads a table that does not exist; running it gives an empty list and a
		// totalRows of 0 rather than an error.
		String sqlViewId = view("1", "view.querySql", "select id, titel from no_such_table", "view.countSql", "select count(*) from no_such_table");
		assertTrue(rows("view.viewId", sqlViewId).isEmpty());
		assertEquals(0, request.getAttribute("totalRows"));
	}

	@Test
	public void anSqlViewFillsItsVariablesFromItsQueryFieldsAndLeavesEmptyOnesOut() throws Exception {
		String table = "t_" + newId(), formId = form(table, "title:varchar", "days:int");
		// The query and count statements share the named variables :t and :d.
		String where = " from " + table + " where title like :t and days = :d";
		String viewId = view("1", "view.querySql", "select title, days" + where + " order by id",
				"view.countSql", "select count(*)" + where);
		String label = "l" + viewId;
		deleteAfter("delete from pws_query_condition where column_name = ?", label);
		deleteAfter("delete from pws_condition_method where query_condition_id in (select query_condition_id from pws_query_condition"
				+ " where column_name = ?)", label);
		// its columns are known while the table is empty
		call("/component_sqlViewList.action", "view.viewId", viewId);
		// Both selected columns are found from the SQL while the table is still empty.
		assertEquals(2, ((ComponentAction) action()).getQueryColumnList().size());
		jdbc.update("insert into " + table + " (id, title, days) values ('a', 'trip', 3), ('b', 'rest', 1), ('c', 'walk', 5)");
		call("/component_sqlVariableList.action", "view.viewId", viewId);
		// The variable names are listed in the order they appear in the SQL.
		assertEquals("[t, d]", ((ComponentAction) action()).getVariableNameList().toString());
		call("/queryCondition_sqlViewSave.action", "view.viewId", viewId, "queryConditionList[0].variableName", "t",
				"queryConditionList[0].columnName", label, "queryConditionList[0].conditionMethod.condition", "and",
				"queryConditionList[1].variableName", "d", "queryConditionList[1].columnName", label);
		String t = id("select query_condition_id from pws_query_condition where column_name = ? and variable_name = 't'", label);
		String d = id("select query_condition_id from pws_query_condition where column_name = ? and variable_name = 'd'", label);

		// With t set to "r" and d set to 3, trip and rest both contain an r, but only trip has 3
		// days.
		assertEquals("[trip]", titles(rows("view.viewId", viewId, "queryParams['" + t + "']", "r", "queryParams['" + d + "']", "3"), "columnCode0"));
		// Both fields are left empty, so their conditions are dropped and all three rows come back
		// in id order.
		List<Map<String, Object>> rows = rows("view.viewId", viewId, "queryParams['" + t + "']", "", "queryParams['" + d + "']", "");
		assertEquals("[trip, rest, walk]", titles(rows, "columnCode0"));
		// SQL view rows key their values by select position: columnCode0 is title and columnCode1
		// is days.
		assertEquals("[3, 1, 5]", titles(rows, "columnCode1"));
	}

	@Test
	public void anSqlViewBindsItsVariableAlsoBesideATimeInAString() throws Exception {
		String table = "t_" + newId(), formId = form(table, "title:varchar", "days:int");
		jdbc.update("insert into " + table + " (id, title, days) values ('a', 'trip', 3), ('b', 'rest', 1), ('c', 'at 10:30', 5)");
		// The string 'at 10:30' holds a colon followed by digits that must not be read as a
		// variable; only :d is bound. The count statement has no spaces around its operators.
		String viewId = view("1", "view.querySql", "select title from " + table + " where title <> 'at 10:30' and days > :d order by id",
				"view.countSql", "select count(*) from " + table + " where title<>'at 10:30' and days>:d");
		String label = "l" + viewId;
		deleteAfter("delete from pws_query_condition where column_name = ?", label);
		deleteAfter("delete from pws_condition_method where query_condition_id in (select query_condition_id from pws_query_condition"
				+ " where column_name = ?)", label);
		call("/queryCondition_sqlViewSave.action", "view.viewId", viewId, "queryConditionList[0].variableName", "d",
				"queryConditionList[0].columnName", label);
		String d = id("select query_condition_id from pws_query_condition where column_name = ?", label);
		// d = 2 keeps trip (3) and 'at 10:30' (5), and the title test then removes the latter,
		// leaving only trip.
		assertEquals("[trip]", titles(rows("view.viewId", viewId, "queryParams['" + d + "']", "2"), "columnCode0"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aTreeViewGivesItsNodesFromTheRootItsInitAdds() throws Exception {
		String table = "t_" + newId(), formId = form(table, "pid:varchar", "name:varchar", "layer:varchar");
		// Display type 2 makes a tree, with id, pid and name as the current, parent and display
		// columns.
		String viewId = view("2", "view.queryTableList[0].form.formId", formId,
				"view.queryTableList[0].queryColumnId", col(formId, "id") + "," + col(formId, "pid") + "," + col(formId, "name"),
				"view.currentColumn.formColumnId", col(formId, "id"), "view.parentColumn.formColumnId", col(formId, "pid"),
				"view.displayColumn.formColumnId", col(formId, "name"));
		call("/view_createView.action", "view.viewId", viewId);
		call("/view_init.action", "view.viewId", viewId);
		// This child is inserted with pid '1'; the assertions below find it as the first child of
		// the first node.
		jdbc.update("insert into " + table + " (id, pid, name) values ('c', '1', 'child')");

		assertEquals("json", call("/persistent_tree.action", "view.viewId", viewId));
		List<Map<String, Object>> nodes = (List<Map<String, Object>>) action().getOutData();
		// The first node is the root added by init, and its property map carries the root's name.
		assertEquals("树型结点", ((Map<String, Object>) nodes.get(0).get("property")).get("name"));
		Map<String, Object> child = ((List<Map<String, Object>>) nodes.get(0).get("children")).get(0);
		assertEquals("c", ((Map<String, Object>) child.get("data")).get("id"));

		// a new child follows the layer of its last sibling, also on the fourth level, past the range of an int
		jdbc.update("insert into " + table + " (id, pid, name, layer) values ('g', 'c', 'g', '100000000'), ('h', 'g', 'h', '100000000000')");
		assertEquals("success", call("/form_integration.action", "form.formId", formId, "view.viewId", viewId, "dataId", "g"));
		// g's only child h has layer 100000000000, so a new child of g gets 100000000000 + 1 =
		// 100000000001, a value past the int range.
		assertEquals("100000000001", requestValue("layer"));
	}

	@Test
	public void aHelpPageRendersByItsNameThroughItsTemplateAndKeepsItsCreationTime() throws Exception {
		String name = "h" + newId();
		deleteAfter("delete from pws_help where name = ?", name);
		call("/help_save.action", "help.name", name, "help.summary", "about", "help.content", "<b>x</b>", "help.template.templateId", "3");
		// The creation time is read before the update so the test can check the update keeps it.
		String created = id("select create_time from pws_help where name = ?", name);
		call("/help_update.action", "help.helpId", id("select help_id from pws_help where name = ?", name), "help.name", name,
				"help.summary", "about", "help.content", "<b>hi</b>", "help.template.templateId", "3");
		assertEquals(created, id("select create_time from pws_help where name = ?", name));
		assertEquals("success", call("/help_detail.action", "help.name", name));
		String page = "/dynamicform/pages/freemarker/" + name + "_default_help.jsp";
		assertEquals(page, response.getForwardedUrl());
		// The help template wraps the updated content in a div.
		assertTrue(FileUtils.readFileToString(webFile(page), "UTF-8").contains("<div><b>hi</b></div>"));
		// A name with no help page gives the error result.
		assertEquals("error", call("/help_detail.action", "help.name", "x" + name));
	}

	@Test
	public void aScriptOfTheLibraryIsHandedToThePickerAndACategoryWithSubCategoriesStays() throws Exception {
		String description = "d" + newId();
		deleteAfter("delete from pws_javascript where description = ?", description);
		call("/javaScript_save.action", "javaScript.description", description, "javaScript.content", "alert(1);",
				"javaScript.javaScriptCategory.javaScriptCategoryId", "1");
		assertEquals("json", call("/component_findJavaScriptContent.action", "javaScript.javaScriptId",
				id("select javascript_id from pws_javascript where description = ?", description)));
		// outData holds the script's content, which prints as a one-element list.
		assertEquals("[alert(1);]", action().getOutData().toString());

		String name = "c" + newId();
		deleteAfter("delete from pws_view_category where name like ?", name + "%");
		call("/viewCategory_save.action", "viewCategory.name", name, "viewCategory.parent.viewCategoryId", "1");
		String categoryId = id("select view_category_id from pws_view_category where name = ?", name);
		call("/viewCategory_save.action", "viewCategory.name", name + "sub", "viewCategory.parent.viewCategoryId", categoryId);
		// Deleting a category that has a sub-category is refused, so both rows remain.
		call("/viewCategory_delete.action", "deleteIds", categoryId);
		assertTrue(action().getActionErrors().toString().contains("视图分类下有子分类，不能删除!"));
		assertEquals(2, jdbc.queryForInt("select count(*) from pws_view_category where name like ?", name + "%"));
	}
}
