package com.drarara.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.drarara.sql.utils.DateUtils;

public class DateUtil {

	private static final String[] MONTH_NAMES = new String[] {"January", "February", "March", "April", "May", "June", "July", 
					"August", "September", "October", "November", "December"};

	private static final String[] MONTH_ABBREVIATIONS = new String[] {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
		"Aug", "Sep", "Oct", "Nov", "Dec"};

	/**
	 * Shared by parseDate, formatShortDate and every getDateFormat caller, so changes to it affect
	 * them all.
	 */
	private static SimpleDateFormat DATE_FORMAT;
	static {
		DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");
		// Strict parsing: "02/30/2002" throws ParseException instead of rolling into March.
		DATE_FORMAT.setLenient(false);
	}

	static final long ONE_HOUR_MILLIS = 60L*60L*1000L;

	/**
	 * Returns the internal array, so edits by callers change it for everyone.
	 */
	public static String[] getMonthAbbreviations() {
		return MONTH_ABBREVIATIONS;
	}

	public static String[] getMonthNames() {
		return MONTH_NAMES;
	}

	public static Date parseDate(String dstr) throws ParseException {
		// Null or empty input gives DateUtils.getMinDate() rather than an exception.
		if (StringUtils.isEmpty(dstr)) return DateUtils.getMinDate();
		return getDateFormat().parse(dstr);
	}

	public static SimpleDateFormat getDateFormat() {
		return DATE_FORMAT;
	}

	public static String formatDate(Date date) {
		if (DateUtils.isBlank(date)) return "";
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
		return formatter.format(date);
	}

	/**
	 * Formats a date in the following format: Jul 4, 2002
	 * @param cal The calendar object with the date
	 * @return A string formatted as shown above
	 */
	public static String formatLongDate(Calendar cal) {
		SimpleDateFormat formatter = new SimpleDateFormat("MMM d, yyyy");
		return formatter.format(cal.getTime());
	}

	/**
	 * Formats a date in the following format: MM/dd/yyyy
	 * @param cal The calendar object with the date
	 * @return A string formatted as shown above
	 */
	public static String formatShortDate(Calendar cal) {
		return getDateFormat().format(cal.getTime());
	}

	/**
	 * Compares calendar days only, so earlier today is not "before today".
	 */
	public static boolean isBeforeToday(Date d) {
		Calendar today = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c2.setTime(d);
		if (dayKey(today) > dayKey(c2)) {
			return true;
		}
		return false;
	}

	/**
	 * Month is zero-based and day is below 100, so keys sort like dates: 4 Jul 2002 gives 20020000
	 * + 600 + 4 = 20020604.
	 */
	private static int dayKey(Calendar cal) {
		int key = 0;
		key += cal.get(Calendar.YEAR) * 10000;
		key += cal.get(Calendar.MONTH) * 100;
		key += cal.get(Calendar.DAY_OF_MONTH);
		return key;
	}

	public static boolean isYearBefore(Date d, int year) {
		Calendar c2 = Calendar.getInstance();
		c2.setTime(d);
		if (c2.get(Calendar.YEAR) < year) {
			return true;
		}
		return false;
	}

	public static boolean isAfterToday(Date d) {
		Calendar today = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c2.setTime(d);
		if (dayKey(c2) > dayKey(today)) {
			return true;
		}
		return false;
	}

	/**
	 * Compared in the default time zone. Time of day is ignored.
	 */
	public static boolean isToday(Date date) {
		Calendar today = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c2.setTime(date);
		if (c2.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
			return false;
		}
		if (c2.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
			return false;
		}
		if (c2.get(Calendar.DAY_OF_MONTH) != today.get(Calendar.DAY_OF_MONTH)) {
			return false;
		}
		return true;
	}

	public static Date now() {
		return Calendar.getInstance().getTime();
	}

	// The names 002's callers (DateParser) use for the members above and for 003's twins.

	public static Date today() {
		return now();
	}

	public static Date parse(String dstr) throws ParseException {
		return parseDate(dstr);
	}

	/** Formats as MM/dd/yyyy, like formatShortDate. */
	public static String toDateString(Calendar cal) {
		return formatShortDate(cal);
	}

	/** Formats as "Jul 4, 2002", like formatLongDate. */
	public static String toDisplayString(Calendar cal) {
		return formatLongDate(cal);
	}

	/**
	 * True when date falls on a calendar day before limit's day. Same day gives false.
	 */
	public static boolean isBefore(Date date, Date limit) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(limit);
		return dayKey(c1) < dayKey(c2);
	}

	/**
	 * True when both dates fall on the same calendar day.
	 */
	public static boolean isSameDay(Date date, Date limit) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(limit);
		return dayKey(c1) == dayKey(c2);
	}

	/**
	 * With both bounds null every date is in. With one bound null the test is by calendar day and
	 * strict. With both, the days of start and end are included (see isBetweenDays).
	 */
	public static boolean isInPeriod(Date date, Date start, Date end) {
		if (start == null && end == null) return true;
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		if (start == null) {
			Calendar e = Calendar.getInstance();
			e.setTime(end);
			return dayKey(c) < dayKey(e);
		}
		if (end == null) {
			Calendar s = Calendar.getInstance();
			s.setTime(start);
			return dayKey(c) > dayKey(s);
		}
		Calendar s = Calendar.getInstance();
		s.setTime(start);
		Calendar e = Calendar.getInstance();
		e.setTime(end);
		return isBetweenDays(c, s, e);
	}

	/**
	 * Returns B minus A in days, negative when B is earlier.
	 */
	public static int daysBetween(Calendar calendarA, Calendar calendarB) {
	  int days = calendarB.get(Calendar.DAY_OF_YEAR) - calendarA.get(Calendar.DAY_OF_YEAR);
	  int calAYear = calendarB.get(Calendar.YEAR);
	  int calBYear =calendarA.get(Calendar.YEAR);

	  if (calBYear != calAYear) {
	    //i.e. not the same year
	    Calendar calA = (Calendar) calendarA.clone();
	    // Walking A forward adds each whole year's length: A = 31 Dec 2020 (day 366), B = 1 Jan
	    // 2021 (day 1) gives 1 - 366 + 366 = 1.
	    do {
	      if (calA.get(Calendar.YEAR) < calAYear) {
	        days += calA.getActualMaximum(Calendar.DAY_OF_YEAR);
	         calA.add(Calendar.YEAR, 1);
	      }
	      if (calA.get(Calendar.YEAR) > calAYear) {
	        calA.add(Calendar.YEAR, -1);
	        days -= calA.getActualMaximum(Calendar.DAY_OF_YEAR);
	      }
	    } while (calA.get(Calendar.YEAR) != calAYear);
	  }
	  return days;
	}

	public static int currentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * Allows the user to add a time period to the current date and returns
	 * the new date as a {@link Date}
	 * @param field A {@link Calendar} field such as {@link Calendar#DAY_OF_MONTH}
	 * @param numFields The number of fields to add to the current date
	 * @return A {@link Date} instance incremented by the specified number
	 *  of fields
	 * @see DateUtil#addToCalendar(Calendar, int, int)
	 */
	public static Date addToNow(int field, int numFields) {
		return addToCalendar( Calendar.getInstance(), field, numFields );
	}

	/**
	 * Allows the user to add fields to the specified <code>Calendar</code> 
	 * instance and returns the new date
	 * 
	 * @param calendar A {@link Calendar} instance
	 * @param field One of the {@link Calendar} fields such as
	 *  {@link Calendar#DAY_OF_MONTH}
	 * @param numFields The number of fields to add to <code>calendar</code>
	 * @return The new date with the added fields
	 */
	public static Date addToCalendar(Calendar calendar, int field, int numFields) {
		calendar.add(field, numFields);
		return calendar.getTime();
	}

	/**
	 * Allows the user to check if the first {@link Calendar} passed in is
	 * in between the second and last date, inclusively, by calendar day
	 * @param checkDate The date to validate
	 * @param firstDate The first date to check time validity against
	 * @param lastDate The last date to check time validity against
	 * @return <code>true</code> if <code>checkDate</code> is between
	 *  <code>firstDate</code> and <code>lastDate</code>
	 */
	public static boolean isBetweenDays(Calendar checkDate, Calendar firstDate,
		Calendar lastDate) {
		firstDate.add(Calendar.DAY_OF_MONTH, -1);
		lastDate.add(Calendar.DAY_OF_MONTH, 1);
		if (dayKey(firstDate) < dayKey(checkDate) && dayKey(lastDate) > dayKey(checkDate)) return true;
		return false;
	}

}
