package com.drarara.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A utility class for helping manage dates for the application. 
 */
public final class DateUtils {
  
  // the array of month names
  private static final String[] MONTH_NAMES = {
      "January", "February", "March", "April",
      "May", "June", "July", "August",
      "September", "October", "November", "December"
  };
  // the array of short month names
  private static final String[] SHORT_MONTH_NAMES = {
      "Jan", "Feb", "Mar", "Apr",
      "May", "Jun", "Jul", "Aug",
      "Sep", "Oct", "Nov", "Dec"
  };
  /**
   * Private date format
   */
  private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");
  static {
    // Non-lenient parsing rejects impossible dates such as "02/30/2010" with ParseException
    // instead of rolling them into the next month.
    DATE_FORMAT.setLenient(false);
  }
  /**
   * Get the list of short month names for menus
   */
  public static String[] getShortMonthNames() {
    // Returns the shared array itself, so callers must not modify it.
    return SHORT_MONTH_NAMES;
  }
  public static String[] getMonthNames() {
    return MONTH_NAMES;  
  }

  /**
                                                                                                                                                                                                                                                                                       * Parsing a date from a text entry using current date format
                                                                                                                                                                                                                                                                                       * @param text
                                                                                                                                                                                                                                                                                       * @return
                                                                                                                                                                                                                                                                                       * @throws ParseException
                                                                                                                                                                                                                                                                                       */
  public static Date parseDate(String text) throws ParseException {
    // Blank input, as judged by StringUtils.isBlank, yields the minimum date from
    // com.drarara.sql.utils.DateUtils instead of null or an exception.
    if (StringUtils.isBlank(text)) {
      return com.drarara.sql.utils.DateUtils.getMinDate();    
    }
    return getDateFormat().parse(text);
  }

  /**
   * Get the date format for strongly typed date inputs
   * @return
   */
  public static SimpleDateFormat getDateFormat() {
    return DATE_FORMAT;
  }
  /**
   * Creating a date formatted with global dateFormat
   * @param d
   * @return
   */
  public static String formatDate(Date d) {
    // Any date that com.drarara.sql.utils.DateUtils.isBlank accepts is shown as an empty string.
    if (com.drarara.sql.utils.DateUtils.isBlank(d)) {
      return "";
    }
    // A fresh formatter is created on each call, so this method does not depend on the shared
    // DATE_FORMAT instance.
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
    return sdf.format(d);
  }
  /**
   * Creating a long date formatted as stated:
   * @param c date
   * @return text date
   */
	public static String formatLongDate(Calendar c) {
    // The pattern gives an abbreviated month name in the default locale and an unpadded day.
    SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy");
    return sdf.format(c.getTime());    
  }
  /**
   * Formatting using the dateFormat and a Calendar
   * @param c
   * @return
   */
  public static String formatCalendar(Calendar c) {
    return getDateFormat().format(c.getTime());
  }

  // True for a day before today, false for today.
  public static boolean isBeforeToday(Date d) {
    return isBefore(d, Calendar.getInstance().getTime());
  }
  /**
   * @param arg
   * @param value
   * @return
   */
	public static boolean isBefore(Date arg, Date value) {
    // Compares calendar days only and ignores the time of day. The test is strict, so two dates on
    // the same day return false.
    Calendar cal = Calendar.getInstance();
    cal.setTime(value);

    Calendar cal2 = Calendar.getInstance();
    cal2.setTime(arg);
    
    int a = toDateKey(cal);
    int b = toDateKey(cal2);

    if (b < a) {
      return true;
    }    
    else {
      return false;
    }
  }
  /**
   * Checks if the arg date is after the value date
   * @param arg
   * @param value
   * @return
   */
  private static boolean isAfter(Date arg, Date value) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(value);

    Calendar cal2 = Calendar.getInstance();
    cal2.setTime(arg);
    
    int a = toDateKey(cal);
    int b = toDateKey(cal2);

    if (b > a) {
      return true;
    }    
    else {
      return false;
    }
  }
  /**
   * Converts a day month and year into a key for comparison
   * @param c
   * @return
   */
  private static int toDateKey(Calendar c) {
    // Month is Calendar's zero-based index. Year Y, March (index 2), day 5 gives Y * 10000 + 205.
    // Month and day are each below 100, so comparing keys orders dates correctly.
    int key = 0;
    
    // add in the year
    key = key + (c.get(Calendar.YEAR) * 10000);
    // add in the month
    key = key + (c.get(Calendar.MONTH) * 100);
    // finally add in the day and we have a key
    key = key + (c.get(Calendar.DAY_OF_MONTH));

    return key;
  }
  /**
   * Checks whether the passed date is in a year before the passed year
   * @param d date to check
   * @param year the year to check against
   * @return <code>true</code> if date is before the specified year
   */
  public static boolean isYearBefore(Date d, int year) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(d);
    
    if (cal.get(Calendar.YEAR) < year) {
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Checks if the date is in the future
   * @param b
   * @return
   */
  public static boolean isFuture(Date b) {
    // Only a later calendar day counts. A later time on the current day returns false.
    Calendar c = Calendar.getInstance();
    Calendar cal2 = Calendar.getInstance();
    cal2.setTime(b);
    
    int a = toDateKey(c);
    int b2 = toDateKey(cal2);

    if (b2 > a) {
      return true;
    }    
    else {
      return false;
    }
  }

  // True only for today.
  public static boolean isToday(Date b) {
    return isSameDay(b, Calendar.getInstance().getTime());
  }
  /**
   * Checks if two dates are on the same day. 
   * @param a
   * @param b
   * @return
   */
  public static boolean isSameDay(Date a, Date b) {
    // Both dates are read in the default time zone, and the time of day is ignored.
    Calendar cal = Calendar.getInstance();
    cal.setTime(a);
    Calendar cal2 = Calendar.getInstance();
    cal2.setTime(b);

    if (cal.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
      return false;
    }
    if (cal.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
      return false;
    }
    if (cal.get(Calendar.DAY_OF_MONTH) != cal2.get(Calendar.DAY_OF_MONTH)) {
      return false;
    }
    // if we got through this far then this is the same day
    return true;
  }
  /**
   * Returns the current date
   * @return
   */
  public static Date now() {
	  return Calendar.getInstance().getTime();  
  }

	/**
	 * Returns the number of days between two calendar dates. Assumes c1 is before c2.
	 * @param c1
	 * @param c2
	 * @return
	 */
	public static int daysBetween(Calendar c1, Calendar c2) {
    // In the same year this is the DAY_OF_YEAR difference. Day 365 of one non-leap year to day 1
    // of the next gives days2 = 1 + 365, so the result is 1.
    int d1 = c1.get(Calendar.DAY_OF_YEAR);
    int d2 = c2.get(Calendar.DAY_OF_YEAR);
 
    int year1 = c1.get(Calendar.YEAR);
    int year2 = c2.get(Calendar.YEAR);
    if (year1 != year2) //i.e. not same year
    {
        int days1 = d1;
        int days2 = d2;
 
        int y2 = year2;
 
        // The clone is stepped through the years, so c1 itself is never modified.
        Calendar tempCal = (Calendar) c1.clone();
 
        do
        {
            // still before year2: count the whole year towards the difference
            if (tempCal.get(Calendar.YEAR) < y2)
            {
                // Adds the full length of every year from c1's year up to, but not including, c2's
                // year.
                days2 += tempCal.getActualMaximum(Calendar.DAY_OF_YEAR); // the amount of days in tempYear, i.e. either 366 or 365
                tempCal.add(Calendar.YEAR, 1); // go to next year
            }
 
            // past year2: take the whole previous year off the difference
            if (tempCal.get(Calendar.YEAR) > y2)
            {
                tempCal.add(Calendar.YEAR, -1); // go to previous year
                days1 += tempCal.getActualMaximum(Calendar.DAY_OF_YEAR); // the amount of days in tempYear, i.e. either 366 or 365
            } 
        }
        while (tempCal.get(Calendar.YEAR) != y2); // repeat until both years are the same
 
        d1 = days1;
        d2 = days2;
    }  
 
    return d2 - d1;
	} 
	/**
	 * Get the current year.
	 * @return
	 */
  private static int currentYear() {
    return Calendar.getInstance().get(Calendar.YEAR);
  }
  /**
   * Adding an amount of a Calendar field to the current date. 
   * @param fieldName - the Calendar field to add to
   * @param amount
   * @return date
   */
  public static Date addToNow(int fieldName, int amount) {
    // The amount is in units of the field. addToNow(Calendar.DAY_OF_MONTH, -7) gives the same time
    // of day one week back.
    return addField(Calendar.getInstance(), fieldName, amount);
  }
  /**
   * Use calendar add method to return the date. 
   * @param cal
   * @param fieldName
   * @param millis
   * @return
   */
  private static Date addField(Calendar cal, int fieldName, int millis) {
    // Modifies cal in place, and the returned Date reflects that change.
    cal.add(fieldName, millis);
    return cal.getTime();
  }
  /**
   * Takes a date and adds some field to that date
   * @param date the date to add to
   * @param fieldName the field code to add to
   * @param amount the amount to add
   * @return new added to date
   */
  private static Date addFieldToDate(Date date, int fieldName, int amount) {
    Calendar cal = Calendar.getInstance(); 
    cal.setTime(date); // set the time
    return addField(cal, fieldName, amount); // add the field
  }
  /**
   * Return true if the date is between the dates, both days included.
   * The start and end calendars are modified.
   * @param dateToCheck
   * @param startDate
   * @param endDate
   * @return true if the date is between the dates
   */

  public static boolean isBetweenCalendars(Calendar dateToCheck, Calendar startDate, Calendar endDate) {
    //initialise return value
    boolean retVal = true;
    //widen the range by a day on each side
    startDate.add(Calendar.DAY_OF_MONTH, -1);
    // With the range widened by a day on each side, strict before/after still accepts dates on the
    // original start and end days. The comparison uses calendar days only.
    endDate.add(Calendar.DAY_OF_MONTH, 1);
    if (toDateKey(startDate) < toDateKey(dateToCheck) && toDateKey(endDate) > toDateKey(dateToCheck)) {
      retVal = true;
    }
    else {
      retVal = false;
    }
    
    return retVal;
  }
  /**
   * Return true if the date is between the dates. If both start and end date are null then return true
   * @param dateToCheck
   * @param startDate
   * @param endDate
   * @return
   */
  public static boolean isBetweenDates(Date dateToCheck, Date startDate, Date endDate) {
    //initialise return value
    boolean retVal = true;
    // With both bounds null every date passes. With one bound null the test is by calendar day and
    // strict, so a date on the given bound's day is excluded.
    if (startDate == null && endDate == null) {
      retVal = true;
    }
    else if (startDate == null) {
      //only the end date is given
      Calendar cal = Calendar.getInstance();
      cal.setTime(endDate);
      return isBefore(dateToCheck, cal.getTime());
    }
    else if (endDate == null) {
      //only the start date is given
      Calendar cal = Calendar.getInstance();
      cal.setTime(startDate);
      return isAfter(dateToCheck, cal.getTime());
    }
    else {
      //create start and end date
      Calendar s = Calendar.getInstance();
      s.setTime(startDate);
      Calendar e = Calendar.getInstance();
      e.setTime(endDate);
      Calendar d = Calendar.getInstance();
      d.setTime(dateToCheck);
      retVal = isBetweenCalendars(d, s, e);
    }
    return retVal;
  }

  /** The name LeaseReportTables uses for isBetweenDates. */
  public static boolean isBetween(Date dateToCheck, Date startDate, Date endDate) {
    return isBetweenDates(dateToCheck, startDate, endDate);
  }

  /**
   * 60 * 60 * 1000 = 3,600,000 milliseconds.
   */
  final static long ONE_HOUR_MILLIS = 3600000L;

}
