// SqlDateUtils: the name some 003 callers use for com.drarara.sql.utils.DateUtils (which is final), with their names for its members.
package com.drarara.sql.utils;

import java.util.Date;

public final class SqlDateUtils
{
    public static String formatDate(Date date)
    {
        return DateUtils.formatDate(date);
    }

    /** True for null or the minimum date, which stand for "no date". */
    public static boolean isBlank(Date date)
    {
        return DateUtils.isBlank(date);
    }

    public static boolean isUnset(Date date)
    {
        return DateUtils.isBlank(date);
    }
}
