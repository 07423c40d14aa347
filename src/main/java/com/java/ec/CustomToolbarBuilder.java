/*
 * Extends the library toolbar builder with methods that render the first, previous, next, last,
 * filter, clear and export items as CustomTextItem text links. Each method creates a fresh item
 * and fills in its tooltip and text. For the page, filter and clear items these come from the
 * table's message bundle; for an export they come from the Export. The item is then handed to the
 * matching ToolbarItemUtils builder, which writes into this builder's HtmlBuilder.
 */
package com.java.ec;

import com.java.ec.view.html.CustomTextItem;

import org.extremecomponents.table.bean.Export;
import org.extremecomponents.table.core.TableModel;
import org.extremecomponents.table.view.html.ToolbarBuilder;
import org.extremecomponents.table.view.html.toolbar.ToolbarItemUtils;
import org.extremecomponents.util.HtmlBuilder;

public class CustomToolbarBuilder extends ToolbarBuilder {
	/**
	 * Starts from a new, empty HtmlBuilder, so the output must be read back through
	 * getHtmlBuilder.
	 */
	public CustomToolbarBuilder(TableModel model) {
		this(new HtmlBuilder(), model);
	}

	public CustomToolbarBuilder(HtmlBuilder html, TableModel model) {
		super(html, model);
	}

	/**
	 * Message keys follow the toolbar.tooltip.* and toolbar.text.* pattern, and the navigation and
	 * filter/clear methods below share it.
	 */
	public void firstPageItemAsText() {
		CustomTextItem tti = new CustomTextItem();
		tti.setTooltip(getMessages().getMessage("toolbar.tooltip.firstPage"));
		tti.setText(getMessages().getMessage("toolbar.text.firstPage"));
		ToolbarItemUtils.buildFirstPage(getHtmlBuilder(), getTableModel(), tti);
	}

	public void prevPageItemAsText() {
		CustomTextItem tti = new CustomTextItem();
		tti.setTooltip(getMessages().getMessage("toolbar.tooltip.prevPage"));
		tti.setText(getMessages().getMessage("toolbar.text.prevPage"));
		ToolbarItemUtils.buildPrevPage(getHtmlBuilder(), getTableModel(), tti);
	}

	public void nextPageItemAsText() {
		CustomTextItem tti = new CustomTextItem();
		tti.setTooltip(getMessages().getMessage("toolbar.tooltip.nextPage"));
		tti.setText(getMessages().getMessage("toolbar.text.nextPage"));
		ToolbarItemUtils.buildNextPage(getHtmlBuilder(), getTableModel(), tti);
	}

	public void lastPageItemAsText() {
		CustomTextItem tti = new CustomTextItem();
		tti.setTooltip(getMessages().getMessage("toolbar.tooltip.lastPage"));
		tti.setText(getMessages().getMessage("toolbar.text.lastPage"));
		ToolbarItemUtils.buildLastPage(getHtmlBuilder(), getTableModel(), tti);
	}

	public void filterItemAsText() {
		CustomTextItem tti = new CustomTextItem();
		tti.setTooltip(getMessages().getMessage("toolbar.tooltip.filter"));
		tti.setText(getMessages().getMessage("toolbar.text.filter"));
		ToolbarItemUtils.buildFilter(getHtmlBuilder(), getTableModel(), tti);
	}

	public void clearItemAsText() {
		CustomTextItem tti = new CustomTextItem();
		tti.setTooltip(getMessages().getMessage("toolbar.tooltip.clear"));
		tti.setText(getMessages().getMessage("toolbar.text.clear"));
		ToolbarItemUtils.buildClear(getHtmlBuilder(), getTableModel(), tti);
	}

	/**
	 * Tooltip and text come from the Export's own configuration rather than the message bundle.
	 */
	public void exportItemAsText(Export export) {
		CustomTextItem eti = new CustomTextItem();
		eti.setTooltip(export.getTooltip());
		eti.setText(export.getText());
		ToolbarItemUtils.buildExport(getHtmlBuilder(), getTableModel(), eti,
				export);
	}
}
