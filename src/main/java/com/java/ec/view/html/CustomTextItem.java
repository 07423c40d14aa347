/*
 * Renders one eXtremeComponents toolbar entry as text: a bare span with the text when disabled, or
 * a link wrapping a styled span when enabled. The action decides the form of the link, and the
 * table's tooltip setting decides whether the span gets a title.
 */
package com.java.ec.view.html;

import java.util.regex.Pattern;

import org.extremecomponents.table.core.TableModel;
import org.extremecomponents.table.view.html.toolbar.AbstractItem;
import org.extremecomponents.table.view.html.toolbar.ToolbarItem;
import org.extremecomponents.util.HtmlBuilder;

public class CustomTextItem extends AbstractItem implements ToolbarItem {

	private static final Pattern actionPattern = Pattern.compile("javascript:.*", Pattern.CASE_INSENSITIVE);
	
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	public void disabled(HtmlBuilder html) {
		html.span().close().append(getText()).spanEnd();
	}

	public void enabled(HtmlBuilder html, TableModel model) {
		html.a();
		// "javascript:" actions are rendered as an onclick handler instead of an href
		if (actionPattern.matcher(getAction()).matches()) {
			html.append("'###'");
		    // Strips the 11 characters of "javascript:", whatever their case, so "JavaScript:go()"
		    // becomes the handler "go()".
		    html.onclick(getAction().substring(11));
		} else {
			html.quote();
			html.append(getAction());
			html.quote();
		}
		html.close();
		// The two branches differ only in the title attribute; style, class and mouse handlers are
		// written either way.
		if (model.getTableHandler().getTable().isShowTooltips()) {
			html.span().title(getTooltip());
			html.styleClass(getStyleClass()).style(getStyle());
			html.onmouseover(getOnmouseover()).onmouseout(getOnmouseout());
			html.close();
			html.append(getText());
			html.spanEnd();
		} else {
			html.span();
			html.styleClass(getStyleClass()).style(getStyle());
			html.onmouseover(getOnmouseover()).onmouseout(getOnmouseout());
			html.close();
			html.append(getText());
			html.spanEnd();
		}
		html.aEnd();
	}
}
