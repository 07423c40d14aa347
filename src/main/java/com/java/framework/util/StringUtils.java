package com.java.framework.util;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * String helpers of the framework.
 */
public class StringUtils {

	/** True for null or "". */
	public static boolean isNull(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotNull(String s) {
		return !isNull(s);
	}

	/** The object as text; "" for null. */
	public static String getString(Object o) {
		return getString(o, "");
	}

	/** The object as text; the default for null or "". */
	public static String getString(Object o, String defaultValue) {
		if (o == null || "".equals(o.toString())) {
			return defaultValue;
		}
		return o.toString();
	}

	/** The number in the text; the default when it is not a number. */
	public static int getInt(String s, int defaultValue) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	public static long getLong(String s, long defaultValue) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/** Splits at each occurrence of the separator, taken literally; empty pieces stay. */
	public static String[] split(String s, String separator) {
		List<String> parts = new ArrayList<String>();
		int start = 0;
		int at;
		while ((at = s.indexOf(separator, start)) >= 0) {
			parts.add(s.substring(start, at));
			start = at + separator.length();
		}
		parts.add(s.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	/** Java strings are already Unicode, so the text is handed back as it is. */
	public static String toGBK(String s) {
		return s;
	}

	/** The client's address, taking the first address a proxy forwarded for. */
	public static String getIpAddr(HttpServletRequest request) {
		String ip = request.getHeader("x-forwarded-for");
		if (isNull(ip) || "unknown".equalsIgnoreCase(ip)) {
			return request.getRemoteAddr();
		}
		return split(ip, ",")[0].trim();
	}
}
