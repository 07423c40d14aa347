package com.java.dynamic.utils;

/**
 * Template text: filterHtml escapes the HTML of an edited template for storing it, toHtml gives the
 * HTML back for the template file.
 */
public class StringUtil {

	public static String filterHtml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public static String toHtml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
	}
}
