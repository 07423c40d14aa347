/*
 * Writes a table's status-bar message into its HtmlBuilder. When the total row count is zero it
 * shows the no-results text; otherwise it shows the results-found text filled with four numbers.
 * toString returns everything the builder holds so far.
 */
package com.java.ec;

import org.extremecomponents.table.core.TableModel;
import org.extremecomponents.table.view.html.BuilderUtils;
import org.extremecomponents.table.view.html.StatusBarBuilder;
import org.extremecomponents.util.HtmlBuilder;

public class StatusBar extends StatusBarBuilder {
	public StatusBar(HtmlBuilder html, TableModel model) {
		super(html, model);
	}

	public void statusMessage() {
		if (getTableModel().getLimit().getTotalRows() == 0) {
			getHtmlBuilder().append(
					getTableModel().getMessages().getMessage(
							"statusbar.noResultsFound"));
		} else {
			// Message parameters in order are total rows, first row shown, last row shown and
			// total pages. rowStart is zero-based, hence the +1; for example a rowStart of 10 is
			// shown as 11.
			Integer totalRows = new Integer(getTableModel().getLimit()
					.getTotalRows());
			Integer page = new Integer(getTableModel().getLimit()
					.getRowStart() + 1);
			Integer pageEnd = new Integer(getTableModel().getLimit()
					.getRowEnd());
			Integer totalPages = new Integer(BuilderUtils
					.getTotalPages(getTableModel()));
			Object[] params = new Object[] { totalRows, page, pageEnd,
					totalPages };
			getHtmlBuilder().append(
					getTableModel().getMessages().getMessage(
							"statusbar.page.resultsFound", params));
		}
	}

	@Override
	public String toString() {
		return getHtmlBuilder().toString();
	}
}
