/*
 * Renders the two-column toolbar row of an extremecomponents table by overriding showLayout,
 * columnLeft and columnRight of TwoColumnRowLayout. The left column holds one export icon per
 * configured export. The right column holds the status message, first/previous/next/last page
 * links, a rows-per-page drop-down and a page-number text box. All output goes into the
 * HtmlBuilder passed in. Field names are the table id prefix plus a suffix, so several tables on
 * one page keep separate parameters. The generated JavaScript copies a chosen value into the
 * prefixed page field and then invokes the table action.
 */
package com.java.ec;

import java.util.Iterator;

import org.extremecomponents.table.bean.Export;
import org.extremecomponents.table.core.TableModel;
import org.extremecomponents.table.view.html.BuilderUtils;
import org.extremecomponents.table.view.html.TableActions;
import org.extremecomponents.table.view.html.TwoColumnRowLayout;
import org.extremecomponents.util.HtmlBuilder;

public class CustomToolbar extends TwoColumnRowLayout {
	public CustomToolbar(HtmlBuilder html, TableModel model) {
		super(html, model);
	}

	/**
	 * The row is skipped only when status bar, filter, exports, pagination and title are all
	 * turned off.
	 */
	protected boolean showLayout(TableModel model) {
		boolean showStatusBar = BuilderUtils.showStatusBar(model);
		boolean filterable = BuilderUtils.filterable(model);
		boolean showExports = BuilderUtils.showExports(model);
		boolean showPagination = BuilderUtils.showPagination(model);
		boolean showTitle = BuilderUtils.showTitle(model);
		if (!showStatusBar && !filterable && !showExports && !showPagination
				&& !showTitle) {
			return false;
		}
		return true;
	}

	protected void columnLeft(HtmlBuilder html, TableModel model) {
		boolean showStatusBar = BuilderUtils.showStatusBar(model);
		BuilderUtils.filterable(model);
		boolean showExports = BuilderUtils.showExports(model);
		// Export icons depend on both the status bar and exports being enabled. Each export gets
		// its own table cell.
		if (showStatusBar) {
			CustomToolbarBuilder toolbar = new CustomToolbarBuilder(html, model);
			if (showExports) {
				Iterator exports = model.getExportHandler().getExports()
						.iterator();
				while (exports.hasNext()) {
					html.td(5).close();
					Export export = (Export) exports.next();
					toolbar.exportItemAsImage(export);
					html.tdEnd();
				}
			}
		}
	}

	protected void columnRight(HtmlBuilder html, TableModel model) {
		boolean showPagination = BuilderUtils.showPagination(model);
		if (showPagination) {
			CustomToolbarBuilder toolbar = new CustomToolbarBuilder(html, model);
			// Opens one right-aligned cell holding an inner table and row. The matching trEnd,
			// tableEnd and tdEnd at the end of this block close them in reverse order, so any cell
			// added here must stay inside that nesting.
			html.td(4).styleClass("compactToolbar").align("right").close();
			html.table(4).border("0").cellPadding("1").cellSpacing("2")
					.close();
			html.tr(5).close();
			html.td(4).styleClass("statusBar").align("right").close();
			// StatusBar writes either the no-results or the results-found message into this same
			// builder.
			StatusBar statusBar = new StatusBar(html, model);
			statusBar.statusMessage();
			html.nbsp();
			html.tdEnd();
			if (showPagination) {
				html.td(5).close();
				toolbar.firstPageItemAsText();
				html.tdEnd();
				html.td(5).close();
				toolbar.prevPageItemAsText();
				html.tdEnd();
				html.td(5).close();
				toolbar.nextPageItemAsText();
				html.tdEnd();
				html.td(5).close();
				toolbar.lastPageItemAsText();
				html.tdEnd();
				html.td(5).close();
				toolbar.separator();
				html.tdEnd();
				html.td(5).close();

				// The rows-per-page drop-down sits between two texts read from the table's message
				// bundle.
				html
						.append(getTableModel().getMessages()
								.getMessage("statusbar.record.per.page"));
				rowsDisplayedDroplist(html, model);
				html.append(getTableModel().getMessages().getMessage(
						"statusbar.record"));
				html.tdEnd();
			}
			html.td(5).close();
			toolbar.separator();
			html.tdEnd();
			html.td(5).styleClass("statusBar").close();
			html.append(getTableModel().getMessages().getMessage(
					"statusbar.jump.to"));
			// The page-number box sits between the jump-to text and the page text.
			pagesDisplayedText(html, model);
			html.append(getTableModel().getMessages().getMessage(
					"statusbar.page"));
			html.tdEnd();
			html.trEnd(5);
			html.tableEnd(4);
			html.tdEnd();
		}
	}

	/**
	 * Emits one option per page, labelled page/total, and its change handler comes from
	 * getPageAction. For example, on page 2 of 3 the options read 1/3, 2/3 and 3/3, with 2/3
	 * selected. With zero total pages the select has no options.
	 */
	public void pagesDisplayedDroplist(HtmlBuilder html, TableModel model) {
		int totalPages = BuilderUtils.getTotalPages(model);
		int page = model.getLimit().getPage();
		html.select().name(
				model.getTableHandler().prefixWithTableId()
						+ ECConstants.CURRENT_PAGES_DISPLAYED);
		html.styleClass("page_control");
		StringBuffer onchange = new StringBuffer();
		onchange.append(getPageAction(new TableActions(model), model));
		html.onchange(onchange.toString());
		html.close();
		html.newline();
		html.tabs(4);
		for (int i = 1; i <= totalPages; i++) {
			html.option().value("" + i);
			if (page == i) {
				html.selected();
			}
			html.close();
			html.append("" + i + "/" + totalPages);
			html.optionEnd();
		}
		html.newline();
		html.tabs(4);
		html.selectEnd();
	}

	/**
	 * Offers only the three sizes configured on the table. If the current size matches none of
	 * them, no option is marked selected. If two configured sizes are equal, both options are
	 * marked.
	 */
	public void rowsDisplayedDroplist(HtmlBuilder html, TableModel model) {
		int rowsDisplayed = model.getTableHandler().getTable()
				.getRowsDisplayed();
		int medianRowsDisplayed = model.getTableHandler().getTable()
				.getMedianRowsDisplayed();
		int maxRowsDisplayed = model.getTableHandler().getTable()
				.getMaxRowsDisplayed();
		int currentRowsDisplayed = model.getLimit().getCurrentRowsDisplayed();
		html.select().name(
				model.getTableHandler().prefixWithTableId() + "rd");
		html.styleClass("page_control");
		StringBuffer onchange = new StringBuffer();
		onchange.append(new TableActions(model).getRowsDisplayedAction());
		html.onchange(onchange.toString());
		html.close();
		html.newline();
		html.tabs(4);
		html.option().value("" + rowsDisplayed);
		if (currentRowsDisplayed == rowsDisplayed) {
			html.selected();
		}
		html.close();
		html.append("" + rowsDisplayed);
		html.optionEnd();
		html.option().value("" + medianRowsDisplayed);
		if (currentRowsDisplayed == medianRowsDisplayed) {
			html.selected();
		}
		html.close();
		html.append("" + medianRowsDisplayed);
		html.optionEnd();
		html.option().value("" + maxRowsDisplayed);
		if (currentRowsDisplayed == maxRowsDisplayed) {
			html.selected();
		}
		html.close();
		html.append("" + maxRowsDisplayed);
		html.optionEnd();
		html.newline();
		html.tabs(4);
		html.selectEnd();
	}

	/**
	 * The text box starts with the current page number, and pressing Enter submits it through the
	 * script from getPagesInputTextScript.
	 */
	public void pagesDisplayedText(HtmlBuilder html, TableModel model) {
		int totalPages = BuilderUtils.getTotalPages(model);
		int page = model.getLimit().getPage();
		html.input("text");
		html.name(model.getTableHandler().prefixWithTableId()
				+ ECConstants.CURRENT_PAGES_NUMBER);
		html.styleClass("page_control");
		html.value("" + page);
		html.size("1");
		html.onkeypress(getPagesInputTextScript(new TableActions(model),
				model, totalPages));
		html.close();
	}

	/**
	 * The script acts only on key code 13 (Enter). It rejects values below 1, above totalPages, or
	 * failing the regex, which needs digits with at least one non-zero digit, and shows the
	 * localized error alert. For example, with 5 pages typing 7 or 0 shows the alert and returns
	 * false. A valid value is copied into the form field named prefix plus "p" before the table
	 * action runs.
	 */
	public String getPagesInputTextScript(TableActions tableAction,
			TableModel model, int totalPages) {
		StringBuffer script = new StringBuffer();
		script.append("javascript111:if(event.keyCode==13){");
		script.append(tableAction.getClearedExportTableIdParameters());
		String form = BuilderUtils.getForm(model);
		script.append("var re = /^[0-9]*[1-9][0-9]*$/;");
		script.append("if(this.value < 1 || this.value > ");
		script.append(totalPages);
		script.append("|| !re.test(this.value)");
		script
				.append("){alert('")
				.append(
						getTableModel().getMessages().getMessage(
								ECConstants.STATUSBAR_INPUT_PAGE_ERROR_MESSAGE))
				.append("');return false;}");
		script.append("document.forms.").append(form).append(".");
		script.append(model.getTableHandler().prefixWithTableId()).append("p");
		script.append(".value=this.value;");
		script.append(tableAction.getOnInvokeAction());
		script.append("}");
		return script.toString();
	}

	/**
	 * The cleared export parameters come first, then the selected option is copied into the prefix
	 * plus "p" field, and only then is the table invoked.
	 */
	public String getPageAction(TableActions tableAction, TableModel model) {
		StringBuffer script = new StringBuffer("javascript:");
		script.append(tableAction.getClearedExportTableIdParameters());
		script.append(getPagesDisplayedFormParameter(model, "p"));
		script.append(tableAction.getOnInvokeAction());
		return script.toString();
	}

	/**
	 * Produces a statement like
	 * document.forms.F.<prefix><type>.value=this.options[this.selectedIndex].value; where F is the
	 * form name. Because it reads this.options, it only works inside a select element's handler.
	 */
	protected String getPagesDisplayedFormParameter(TableModel model,
			String type) {
		StringBuffer parameter = new StringBuffer();
		String form = BuilderUtils.getForm(model);
		String value = "this.options[this.selectedIndex].value";
		parameter.append("document.forms.").append(form).append(".");
		parameter.append(model.getTableHandler().prefixWithTableId()).append(
				type);
		parameter.append(".value=").append(value).append(";");
		return parameter.toString();
	}
}
