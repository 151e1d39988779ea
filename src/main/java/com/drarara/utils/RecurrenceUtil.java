/*
 * Names the recurrence periods a schedule can use and advances a date by one of them. The int
 * constants are indexes into PERIOD_NAMES, and addPeriod matches the period by its display name,
 * so the two must stay aligned.
 */
package com.drarara.utils;

import java.util.Calendar;
import java.util.Date;

import com.drarara.exception.AppRuntimeBaseException;

public class RecurrenceUtil {
	private static final String[] PERIOD_NAMES = 
		new String[] {"", "Daily", "Weekly", "2 weeks", "Monthly", "Quarterly", "6 months", "Yearly"};
	
	public static final int NONE = 0;
	public static final int DAILY = 1;
	public static final int WEEKLY = 2;
	public static final int TWO_WEEKS = 3;
	public static final int MONTHLY = 4;
	public static final int QUARTERLY = 5;
	public static final int SIX_MONTHS = 6;
	public static final int YEARLY = 7;

	/**
	 * An index outside 0 to 7 throws ArrayIndexOutOfBoundsException; getPeriodLabel returns the
	 * same value.
	 */
	public static String getPeriodName(int index) {
		return PERIOD_NAMES[index];
	}

	/**
	 * Returns the array itself, so a caller that changes an entry also changes what addPeriod
	 * accepts.
	 */
	public static String[] getPeriodNames() {
		return PERIOD_NAMES;
	}

	public static String getPeriodLabel(int index) {
		return PERIOD_NAMES[index];
	}

	public static Date addPeriod(Date date, String period) {
		// The empty name means no recurrence and returns the same Date. A null or unknown name
		// matches no entry and throws.
		if (PERIOD_NAMES[NONE].equals(period)) return date;
		else if (PERIOD_NAMES[DAILY].equals(period)) return addDaily(date);
		else if (PERIOD_NAMES[WEEKLY].equals(period)) return addWeekly(date);
		else if (PERIOD_NAMES[TWO_WEEKS].equals(period)) return addTwoWeeks(date);
		else if (PERIOD_NAMES[MONTHLY].equals(period)) return addMonthly(date);
		else if (PERIOD_NAMES[QUARTERLY].equals(period)) return addQuarterly(date);
		else if (PERIOD_NAMES[SIX_MONTHS].equals(period)) return addSixMonths(date);
		else if (PERIOD_NAMES[YEARLY].equals(period)) return addYearly(date);
		else throw new AppRuntimeBaseException("1607030450pm");
	}

	/**
	 * Works on a fresh Calendar, leaving the input Date untouched. Month steps clamp to the
	 * month's last day, so 31 January plus one month gives the end of February.
	 */
	private static Date addFields(Date date, int type, int period) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(type, period);
		return cal.getTime();
	}

	private static Date addDaily(Date date) {
		return addFields(date, Calendar.DAY_OF_MONTH, 1);
	}

	private static Date addWeekly(Date date) {
		return addFields(date, Calendar.DAY_OF_MONTH, 7);
	}

	private static Date addTwoWeeks(Date date) {
		return addFields(date, Calendar.DAY_OF_MONTH, 14);
	}

	private static Date addMonthly(Date date) {
		return addFields(date, Calendar.MONTH, 1);
	}

	private static Date addQuarterly(Date date) {
		return addFields(date, Calendar.MONTH, 3);
	}

	private static Date addSixMonths(Date date) {
		return addFields(date, Calendar.MONTH, 6);
	}

	private static Date addYearly(Date date) {
		return addFields(date, Calendar.YEAR, 1);
	}
}
