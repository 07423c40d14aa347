/*
 * Renders a paged eXtremeComponents table the way a JSP tag would, but by building the TableModel
 * by hand on a mock request. A PageSortModel reads the page parameter and yields the row window, a
 * list holding only that window goes into the request, and the assembled HTML is checked for the
 * status bar, the rows, the first and last links, the rows-per-page selector and the current-page
 * field.
 */
package com.java.ec;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.extremecomponents.table.bean.Column;
import org.extremecomponents.table.bean.Table;
import org.extremecomponents.table.context.HttpServletRequestContext;
import org.extremecomponents.table.core.TableModel;
import org.extremecomponents.table.core.TableModelImpl;
import org.junit.Test;
import org.springframework.mock.web.MockServletContext;

import com.java.ec.common.PageSortModel;
import com.java.platform.PlatformTestCase;

public class CustomViewTest extends PlatformTestCase<Object> {

	@Test
	public void aPlainListTableShowsTheProjectsStatusBarAndPagingToolbar() throws Exception {
		// as web.xml sets them
		MockServletContext application = (MockServletContext) request.getSession().getServletContext();
		application.addInitParameter("extremecomponentsPreferencesLocation", "/extremecomponents.properties");
		application.addInitParameter("extremecomponentsMessagesLocation", "com.java.ec.resource.extremecomponentsResourceBundle");
		// an action shows page 2 of 25 rows
		request.setParameter("list_p", "2");
		// Built with the prefix list, the same as the table id, which is also the prefix of the
		// list_p parameter set just above.
		PageSortModel psm = new PageSortModel(request, "list");
		psm.setTotalRows(25);
		List<Object> rows = new ArrayList<Object>();
		// Only the shown page's rows are built, as an action would fetch them. With a page size of
		// 10, page 2 starts at row 10 and the loop adds row10 to row19, which matches the 11-20
		// range and the 3 pages (25 / 10, rounded up) expected below.
		for (int i = psm.getRowStart(); i < psm.getRowStart() + psm.getPageSize(); i++) {
			rows.add(Collections.singletonMap("name", "row" + i));
		}
		// The attribute name must equal what setItems names below, or the table finds no rows.
		request.setAttribute("list", rows);

		// <ec:table tableId="list" items="list" var="row" action="/x.action"><ec:row><ec:column property="name"/>
		TableModel model = new TableModelImpl(new HttpServletRequestContext(request));
		Table table = model.getTableInstance();
		table.setTableId("list");
		table.setItems("list");
		table.setVar("row");
		table.setAction("/x.action");
		model.addTable(table);
		model.addRow(model.getRowInstance());
		Column column = model.getColumnInstance();
		column.setProperty("name");
		model.addColumn(column);
		// assemble() runs the whole render and gives the HTML that every assertion searches.
		String html = model.assemble().toString();

		assertTrue(html, html.contains("共25条记录，第11-20条，共3页"));
		assertTrue(html, html.contains(">row10<") && html.contains(">row19<"));
		assertTrue(html, html.contains("首页") && html.contains("尾页"));
		// list_rd is the rows-per-page field and list_cpn the current-page field, both taking the
		// table id as prefix.
		assertTrue(html, html.contains("每页") && html.contains("name=\"list_rd\""));
		assertTrue(html, html.contains("name=\"list_cpn\"") && html.contains("value=\"2\""));
	}
}
