package com.java.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers of the framework; both give null for null or empty input.
 */
public class DateUtil {

	/** Reads "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"; null when the text is empty or not a date. */
	public static Date strToDate(String s) {
		if (StringUtils.isNull(s)) {
			return null;
		}
		String pattern = s.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
		try {
			return new SimpleDateFormat(pattern).parse(s.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	public static java.sql.Timestamp getSQLDate(Date date) {
		return date == null ? null : new java.sql.Timestamp(date.getTime());
	}
}
