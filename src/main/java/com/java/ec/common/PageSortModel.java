package com.java.ec.common;

import javax.servlet.http.HttpServletRequest;

import org.extremecomponents.table.context.HttpServletRequestContext;
import org.extremecomponents.table.limit.Limit;
import org.extremecomponents.table.limit.TableLimit;
import org.extremecomponents.table.limit.TableLimitFactory;

import com.java.ec.ECConstants;

/**
 * Paging and sorting of one eXtremeComponents table, read from the request parameters of the table
 * id. setTotalRows must come before getRowStart and getPageSize.
 */
public class PageSortModel {
	private final HttpServletRequest request;
	private final Limit limit;

	public PageSortModel(HttpServletRequest request, String tableId) {
		this.request = request;
		this.limit = new TableLimit(new TableLimitFactory(new HttpServletRequestContext(request), tableId));
	}

	/** "asc" or "desc"; null when the table is not sorted. */
	public String getOrder() {
		return limit.getSort().getSortOrder();
	}

	public String getProp() {
		return limit.getSort().getProperty();
	}

	/** True when the table is exported, so every row is wanted. */
	public boolean isAll() {
		return limit.isExported();
	}

	public void setTotalRows(int totalRows) {
		limit.setRowAttributes(totalRows, ECConstants.PAGE_DEFAULT_ROWS_DISPALAY);
		request.setAttribute(ECConstants.TOTAL_ROWS, totalRows);
	}

	public int getRowStart() {
		return limit.getRowStart();
	}

	public int getPageSize() {
		return limit.getCurrentRowsDisplayed();
	}
}
