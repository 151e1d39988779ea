package com.drarara.sql.utils;

import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers built around a minimum date (1 January 1800), which marks a date
 * as not set. This class provides a method to easily check if a date has been set.
 */
public class DateUtils {

	// Minimum date.
	public static final Calendar MIN_DATE;
	static {
		// The instance keeps the current time of day and the default time zone, since only year,
		// month and day are set. MIN_DATE is therefore 1 January 1800 at the clock time when the
		// class loaded.
		Calendar cal = Calendar.getInstance();
		cal.set(1800, Calendar.JANUARY, 1);
		MIN_DATE = cal;
	}

	/**
	 * Return the minimum date.
	 * @return Minimum date.
	 */
	public static Date getMinDate() {
		return MIN_DATE.getTime();
	}

	/**
	 * Returns true if date is after the minimum date.
	 * @param date Date to check.
	 * @return True if date is after the minimum date, false if not.
	 */
	public static boolean isAfterMinDate(Date date) {
		// This compares full instants, not days. A time on 1 January 1800 later than the load-time
		// clock reading counts as after; isSameDay compares by day instead. date must not be null.
		return MIN_DATE.getTime().compareTo(date) < 0;
	}

	/**
	 * Checks if a calendar date is the same as the minimum date (only year, month
	 * and date is compared).
	 * @param date Date to check.
	 * @return True if date is null or on the minimum date.
	 */
	public static boolean isSameDay(Date date) {

		// A null date counts as not set.
		if (date == null) return(true);

		// Build calendar object.
		Calendar cal = Calendar.getInstance();
		// Both calendars use the default time zone, so the day boundary follows the local clock.
		cal.setTime(date);

		// Check fields.
		if (MIN_DATE.get(Calendar.YEAR) != cal.get(Calendar.YEAR)) return(false);
		if (MIN_DATE.get(Calendar.MONTH) != cal.get(Calendar.MONTH)) return(false);
		if (MIN_DATE.get(Calendar.DATE) != cal.get(Calendar.DATE)) return(false);
		return(true);
	}

	/**
	 * Converts the given regular date into an SQL date.
	 * @return Converted date.
	 */
	public static java.sql.Date toSqlDate(Date javaDate) {
		if (javaDate == null) return(null);
		return(new java.sql.Date(javaDate.getTime()));
	}

	/**
	 * Formats the minimum date as a string.
	 * @return Formatted representation of the minimum date.
	 */
	public static String formatMinDate() {
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
		return format.format(DateUtils.getMinDate());
	}

	/**
	 * Formats a date into a string. Null dates and dates on the minimum day are not formatted.
	 * @param date Date to format. May be null.
	 * @return Formatted date or blank if date is ignored.
	 */
	public static String formatDate(Date date) {
		if (date == null) return("");
		if (DateUtils.isSameDay(date)) return("");
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
		return(format.format(date));
	}

	/**
	 * Runs a given query and returns the results set.
	 * @param query Query to run.
	 * @return Results of the query.
	 * @throws AccessException Error running query.
	 */
	public static ResultSet runQuery(String query) throws AccessException {

    // Get the database connection.
		Connection con = AppDatabase.getConnection();

    // Run the query.
    try {
      Statement stmt = con.createStatement();
      // The statement is left open because closing it would also close the returned result set.
      // The caller must close both.
      return(stmt.executeQuery(query));
    } catch (SQLException ex) {
    	DebugLog.logException(ex);
    	throw new AccessException(ex.getMessage());
    }
  }
}
