/*
 * Holds shared constants: default and small rows-per-page counts, suffixes appended to the table
 * id prefix to name form fields, and message-bundle keys used by the custom status bar and
 * toolbar.
 */
package com.java.ec;

public final class ECConstants {

	public static final int PAGE_DEFAULT_ROWS_DISPALAY = 10;

	public static final int PAGE_LITTLE_ROWS_DISPALAY = 4;


	public static final String TOTAL_ROWS = "totalRows";
	public static final String STATUSBAR_PAGE_RESULTS_FOUND = "statusbar.page.resultsFound";
	/**
	 * Added to the table id prefix to name the page select and the page-number input fields.
	 */
	public static final String CURRENT_PAGES_DISPLAYED = "cpd";
	public static final String CURRENT_PAGES_NUMBER = "cpn";
	public static final String STATUSBAR_PAGE = "statusbar.page";
	public static final String STATUSBAR_JUMP_TO = "statusbar.jump.to";
	public static final String STATUSBAR_RECORD = "statusbar.record";
	public static final String STATUSBAR_RECORD_PER_PAGE = "statusbar.record.per.page";
	public static final String STATUSBAR_INPUT_PAGE_ERROR_MESSAGE = "statusbar.input.page.error.message";
	
   public static final String BUSINESSDEPARTMENTTYPE = "1";
	
}
