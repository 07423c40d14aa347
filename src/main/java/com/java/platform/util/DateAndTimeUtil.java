package com.java.platform.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  操作日期和时间的工具类.
 */
public class DateAndTimeUtil {
    private static Log log = LogFactory.getLog(DateAndTimeUtil.class);
    /**
     * These patterns start with a space so they append straight to the date pattern, e.g.
     * "yyyy-MM-dd" + " HH:mm" gives "yyyy-MM-dd HH:mm".
     */
    public static final String TIME_PATTERN = " HH:mm";
    public static final String TIME_DETAIL_PATTERN = " HH:mm:ss";
    public static final String DATE_FIRST = " 00:00:00";
    public static final String DATE_END = " 23:59:59";

    private DateAndTimeUtil() {
    }
    
    public static String getDatePattern(){
    	return "yyyy-MM-dd";
    }
    
    public static String getDateTimePattern(String timePattern){
    	return getDatePattern()+timePattern;
    }
    public static String getDate(Date dt){
    	String retStr = "";
        if (dt != null) {
            // A new SimpleDateFormat is built on each call because instances are not thread-safe.
            // A null date gives "".
            retStr = new SimpleDateFormat(getDatePattern()).format(dt);
        }
        return retStr;
    }
    
    public static String getCuurDateTime() {
    	return convertDateToString(new Date());
    }

    /**
     * Returns true if more than the given number of hours have passed since the given time
     *
     * @return boolean true if the elapsed time exceeds exceedtime hours; false
     * otherwise.
     */
    public static boolean isInRangeDates(Date time,int exceedtime) {
        Date currTime=new Date();
        Date starttime=time;
        Long l=currTime.getTime()-starttime.getTime();
        // The product is computed in long arithmetic, so large exceedtime values do not
        // overflow. A null time throws.
        if(l>(long)exceedtime*60*60*1000)
            return true;
        else
            return false;
    }

    /**
     * 取给定时间的时和分
     */
    public static String getTimeNow(Date theTime) {
        return getDateTime(TIME_PATTERN, theTime);
    }
    /**
     * 取当天起始时间
     * @return Date
     */
	public static Date getTodayFirst(){
		// Parsing tries yyyy-MM-dd HH:mm first, which stops before the seconds, so " 00:00:00"
		// yields midnight.
		String initialDate = convertDateToTrunkString(new Date())+DATE_FIRST;
		try {
			return convertStringToDate(initialDate);
		} catch (ParseException e) {
			return null;
		}
	}
    
    public static Date getDayFirst(Date theDateDate) {
    	if(theDateDate==null){
    		return null;
    	}
    	String initialDate = convertDateToTrunkString(theDateDate)+DATE_FIRST;
		try {
			return convertStringToDate(initialDate);
		} catch (ParseException e) {
			return null;
		}
    }
    
    
    //获得当前分起始时间
    public static Date getMinuteFirst(Date begin) {
		if(begin==null){
    		return null;
    	}
    	// Keeps the minute and sets the seconds explicitly, e.g. 10:15:42 becomes 10:15:00 here
    	// and 10:15:59 in getMinuteEnd. Milliseconds come out as zero.
    	String initialDate = getDateAndTime(begin, "yyyy-MM-dd HH:mm")+":00";
		try {
			return convertStringToDate("yyyy-MM-dd HH:mm:ss",initialDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
    }
    
    //获得当前分结束时间
    public static Date getMinuteEnd(Date begin) {
		if(begin==null){
    		return null;
    	}
    	String initialDate = getDateAndTime(begin, "yyyy-MM-dd HH:mm")+":59";
		try {
			return convertStringToDate("yyyy-MM-dd HH:mm:ss",initialDate);
		} catch (ParseException e) {
			return null;
		}
    
    }
    
    public static Date getDayEnd(Date begin) {
    	if(begin==null){
    		return null;
    	}
    	// The yyyy-MM-dd HH:mm:ss parse keeps the seconds, so the result is 23:59:59 of that day.
    	String initialDate = convertDateToTrunkString(begin)+DATE_END;
		try {
			return convertStringToDate(getDateTimePattern(TIME_DETAIL_PATTERN), initialDate);
		} catch (ParseException e) {
			return null;
		}
    }
    
    public static Date getTodayEnd() {
    	String initialDate = convertDateToTrunkString(new Date())+DATE_END;
		try {
			return convertStringToDate(getDateTimePattern(TIME_DETAIL_PATTERN), initialDate);
		} catch (ParseException e) {
			return null;
		}
    }

    /**
     * 产生要求格式化后的时间
     *
     * @return String 格式化后的时间
     */
    public static String getDateTime(String pattern, Date theTime) {
        SimpleDateFormat df = null;
        String returnValue = "";

        if (theTime == null) {
            if (log.isDebugEnabled()) {
                log.debug("aDate is null!");
            }
        } else {
            df = new SimpleDateFormat(pattern);
            returnValue = df.format(theTime);
        }

        return (returnValue);
    }


    /**
     * Formats a date as yyyy-MM-dd HH:mm:ss.
     *
     * @param aDate the date to format
     * @return formatted string, or an empty string if the date is null
     */
    public static String convertDateToString(Date aDate) {
    	return getDateTime(getDateTimePattern(TIME_DETAIL_PATTERN), aDate);
    }

    public static String convertDateToString(String format,Date aDate) {
        return getDateTime(format, aDate);
    }

    
    /**
     * Convert a date string to a date
     *
     * @param aMask        the date pattern the string is in
     * @param strDate      a string representation of a date
     * @return a converted Date object, or null if the string doesn't match the format
     * @see java.text.SimpleDateFormat
     */
    public static Date convertStringToDate(String aMask, String strDate) throws ParseException {
        SimpleDateFormat df = null;
        Date date = null;
        df = new SimpleDateFormat(aMask);

        if (log.isDebugEnabled()) {
            log.debug("converting '" + strDate + "' to date with mask '" + aMask + "'");
        }

        // The ParseException is swallowed and null returned, so callers get null rather than an
        // exception for bad input.
        try {
            date = df.parse(strDate);
        } catch (ParseException pe) {
        }

        return (date);
    }

    public static String convertDateToTrunkString(Date aDate){
    	return getDateTime(getDatePattern(), aDate);
    }
	
	/**
     * Convert a date string to a date, trying yyyy-MM-dd HH:mm first and then yyyy-MM-dd
     *
     * @param strDate      a string representation of a date
     * @return a converted Date object, or null if neither format matches
     * @see java.text.SimpleDateFormat
     */
    public static Date convertStringToDate(String strDate) throws ParseException {
        Date aDate = null;

        try {
        	// Tries date with hours and minutes, then date only. Text with extra trailing
        	// characters still parses, since parse reads only a matching prefix.
        	aDate = convertStringToDate(getDateTimePattern(TIME_PATTERN), strDate);
        	if(aDate == null){
        		aDate = convertStringToDate(getDatePattern(), strDate);
        	}
        } catch (ParseException pe) {
            log.debug("Could not convert '" + strDate + "' to a date, throwing exception");
            throw new ParseException(pe.getMessage(), pe.getErrorOffset());
        }

        return (aDate);
    }
    
    public final static String getDateAndTime(String aMask){
    	return new SimpleDateFormat(aMask).format(new java.util.Date());
    }
    
    /**
     * 由两个Date计算天数（同一天计为1天）
     * 
     * @param start
     *            开始日期
     * @param end
     *            结束日期
     */
    public static int rangeTwoDate(Date start, Date end) {
	if (start == null || end == null) {
	    return 0;
	} else {
	    // Counts whole 24-hour spans, truncated toward zero, then adds one. From 23:00 one day to
	    // 01:00 the next is 0 spans, giving 1, and exactly two days apart gives 3. A null in
	    // either argument gives 0.
	    Long days = (end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24);
	    int result = days.intValue();
	    if (result == 0)
		return 1;
	    else
		return result + 1;
	}

    }
    
/**
     * 由两个Date计算天数
     * 
     * @param start
     *            开始日期
     * @param end
     *            结束日期
     */
    public static int betweenDate(Date start, Date end) {
    	// This is the same count as rangeTwoDate, but without the null check.
    	Long days = (end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24);
        int result = days.intValue();
        return result+1;
    }
    
    /**
     * 由给定时间后推一周
     * @param date
     * @return
     */
    public static Date getWeekDateByCurrentDate(Date date) {
		// Adds a fixed 7 × 24 hours, so across a daylight-saving change the wall-clock time shifts
		// by an hour.
		Long time = date.getTime() + (long) 24 * 60 * 60 * 1000 * 7;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);

		return calendar.getTime();
	}
    
    // 按格式返回当前时间前推preInt天的日期和时间
    public static String getDateAndTime(int preInt, String aMask) {
	// The (long) cast keeps the product from overflowing int once preInt exceeds 24.
	Long cal = new Date().getTime() - (long) 24 * 60 * 60 * 1000 * preInt;
	return new SimpleDateFormat(aMask).format(cal);
    }

    public final static Integer getDaysByYearAndMonth(Integer year, Integer month) {
	Calendar a = Calendar.getInstance();
	a.set(Calendar.YEAR, year.intValue());
	a.set(Calendar.DATE, 1);
	// month is 1-based here, while Calendar months start at 0.
	a.set(Calendar.MONTH, month.intValue() - 1);
	return a.getActualMaximum(Calendar.DATE);
    }
    
    /**
     * 设置日期上下班的时间
     * @param strDate
     * @param strHours
     * @param strMinutes
     * @return
     */
    public static Date setDate(String strDate,String strHours,String strMinutes){
		Date result = null;
		try{
			// Null or blank text gives null. Non-numeric hours or minutes fall back to 0.
			if (strDate == null || strDate.trim().length() == 0){
				return null;
			}
			result = DateAndTimeUtil.convertStringToDate(strDate);
			if (result == null){
				return null;
			}
			int hours = 0;
			try {
				hours = Integer.valueOf(strHours);
			} catch (Exception e) {
			}
			// setHours and setMinutes work in the local time zone.
			result.setHours(hours);
			int minutes = 0;
			try {
				minutes = Integer.valueOf(strMinutes);
			} catch (Exception e) {
			}
			result.setMinutes(minutes);
		}catch (ParseException pe) {
	        log.debug("Could not convert '" + strDate + "' to a date, throwing exception");
	    }
		
		return result;
	}
    
    
    /**
     *  获取当前时间加上指定小时数后的时间
     */
    public static Date getTimeAfterHours(int hours){
    	// hours is widened to long before multiplying, so large offsets do not overflow.
    	Long time = new Date().getTime() + (long)hours*1000*60*60;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return calendar.getTime();
    } 
    
    public static Long getCurrentTime(){
    	return new Date().getTime();
    }
    
	public static String getDateAndTime(Date date, String format) {
		// A null format defaults to yyyy-MM-dd HH:mm:ss.
		if (format == null)format = "yyyy-MM-dd HH:mm:ss";
		return new SimpleDateFormat(format).format(date);
	}
	
	public static Date getCuurDate() {
		return new Date();
	}
	
	public static String getCurrentDateTime(){
		Date currentTime = new java.util.Date();
		// Produces 17 digits with no separators, down to milliseconds.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		return formatter.format(currentTime);
	}
}
