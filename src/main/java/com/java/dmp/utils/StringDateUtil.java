/*
 * Parses date strings with the pattern yyyy-MM-dd HH:mm:ss, returning null for null, empty or
 * unparseable input, and derives the first instant of a yyyy-MM month or of the month after it.
 */
package com.java.dmp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringDateUtil
{

	/**
	 * 功能说明：将String类型的日期转换成Date类型
	 * 
	 * @param String
	 *            dateString 需要转换的String类型的日期
	 * @return Date
	 */
	public static Date formatStringToDate(String dateString)
	{
		Date date = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (dateString != null && !"".equals(dateString))
		{
			try
			{
				date = sdf.parse(dateString);
			} catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		return date;
	}
	
	/**
	 * 功能说明：将“yyyy-mm”格式的String类型的日期转换成Date类型
	 * 
	 * @param String
	 *            dateString 需要转换的String类型的日期，格式为“yyyy-mm”
	 * @return Date
	 */
	public static Date formatStringToStartDate(String dateString)
	{
		Date date = null;
		if (dateString != null && !"".equals(dateString))
		{
			// Appends the first day and midnight, so a month string ending in -04 becomes
			// ...-04-01 00:00:00.
			String sDate = dateString + "-01 00:00:00";
			date = formatStringToDate(sDate);
		}
		return date;
	}
	
	/**
	 * 功能说明：将"yyyy-mm"格式的String类型的日期转换成Date类型
	 * 
	 * @param String
	 *            dateString 需要转换的String类型的日期，格式为“yyyy-mm”
	 * @return Date
	 */
	public static Date formatStringToEndDate(String dateString)
	{
		Date date = null;
		if (dateString != null && !"".equals(dateString))
		{
			// Keeps the year and dash, then adds one to the two month digits: 04 gives 5, so the
			// text reads yyyy-5-01 00:00:00; a month of 12 gives 13, which the lenient
			// SimpleDateFormat rolls into January of the next year. Input shorter than seven
			// characters throws StringIndexOutOfBoundsException.
			String sDate = dateString.substring(0, 5);
			int j=Integer.parseInt(dateString.substring(5, 7))+1;
			String sjDate=String.valueOf(j);
			sjDate=sDate+sjDate+"-01 00:00:00";
			date = formatStringToDate(sjDate);
		}
		return date;
	}
}
