package com.drarara.sql.utils;

import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.utils.AppLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils
{
    /** The minimum date sometimes used to signify no date. */
    public static final Calendar MIN_CALENDAR;

    /**
     * Calendar.getInstance() starts at the current moment, and set(year, month, day) leaves the
     * time of day unchanged. The minimum is therefore 1 January 1800 at whatever time this class
     * loaded. Month 0 is January.
     */
    static
    {
        Calendar cal = Calendar.getInstance();
        cal.set(1800, 0, 1);
        MIN_CALENDAR = cal;
    }

    /**
     * Returns the minimum date we use.
     *
     * @return the minimum date we use.
     */
    public static Date getMinDate()
    {
        return MIN_CALENDAR.getTime();
    }

    /**
     * Returns <CODE>true</CODE> if the given date is AFTER the min date we use.
     *
     * @return <CODE>true</CODE> if the given date is AFTER the min date we use.
     */
    public static boolean isAfterMinDate(Date date)
    {
        // Compares exact instants, time of day included, so a date on the minimum day but earlier
        // in that day is not after it.
        if (MIN_CALENDAR.getTime().compareTo(date) < 0)
            return true;
        return false;
    }

    /**
     * Returns <CODE>true</CODE> if the given date is null or falls on the same day as the min date,
     * which means that it should not be shown.
     *
     * @return <CODE>true</CODE> if the given date is a special date.
     */
    public static boolean isBlank(Date otherDate)
    {
        // A null date is treated like the minimum, since both mean no date.
        if (otherDate == null)
            return true;

        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTime(otherDate);

        // Fields are compared in the default time zone, so any time on the minimum day matches.
        if (MIN_CALENDAR.get(Calendar.YEAR) != otherCalendar.get(Calendar.YEAR))
            return false;

        if (MIN_CALENDAR.get(Calendar.MONTH) != otherCalendar.get(Calendar.MONTH))
            return false;

        if (MIN_CALENDAR.get(Calendar.DATE) != otherCalendar.get(Calendar.DATE))
            return false;

        return true;
    }

    // The names that callers of the three parts use for isBlank (null or the minimum day).

    public static boolean isNull(Date date)
    {
        return isBlank(date);
    }

    public static boolean isEmpty(Date date)
    {
        return isBlank(date);
    }

    public static boolean isEmptyDate(Date date)
    {
        return isBlank(date);
    }

    public static boolean isBlankDate(Date date)
    {
        return isBlank(date);
    }


    /** The name some callers use for getMinDate. */
    public static Date emptyDate()
    {
        return getMinDate();
    }

    /** The date as SQL text (yyyy-mm-dd), as toSqlDate gives it inside a query string. */
    public static String formatSqlDate(Date date)
    {
        return String.valueOf(toSqlDate(date));
    }

    public static String format(Date date)
    {
        return formatSqlDate(date);
    }

    public static java.sql.Date toSqlDate(Date utilDate)
    {
        if (utilDate == null)
            return null;
        return new java.sql.Date(utilDate.getTime());
    }

    private static String formatToday()
    {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        return format.format(getMinDate());
    }

    public static String formatDate(Date date)
    {
        // Null and minimum dates format as "" so they show blank.
        if (date == null || isBlank(date))
            return "";

        // A new SimpleDateFormat is created per call, because a SimpleDateFormat keeps internal
        // state and cannot be shared between threads without locking.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        return format.format(date);
    }

    /**
     * The caller owns the returned ResultSet and must close both it and its Statement.
     */
    private static ResultSet executeQuery(String query) throws AccessException
    {
        Connection connection = DatabaseAccess.getConnection();
        try
        {
            Statement statement = connection.createStatement();
            return statement.executeQuery(query);
        }
        catch (SQLException error)
        {
            AppLogger.logException(error);
            throw new AccessException(error.getMessage());
        }
    }
}
