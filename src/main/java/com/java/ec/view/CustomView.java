package com.java.ec.view;

import org.extremecomponents.table.core.TableModel;
import org.extremecomponents.table.view.HtmlView;
import org.extremecomponents.util.HtmlBuilder;

import com.java.ec.CustomToolbar;

/**
 * The project's html view of eXtremeComponents tables (table.view.html in
 * extremecomponents.properties): the row above the column headers holds the status text and the
 * paging toolbar of CustomToolbar; the default toolbar above the table is left out.
 */
public class CustomView extends HtmlView {

	@Override
	protected void toolbar(HtmlBuilder html, TableModel model) {
	}

	@Override
	protected void statusBar(HtmlBuilder html, TableModel model) {
		new CustomToolbar(html, model).layout();
	}
}
