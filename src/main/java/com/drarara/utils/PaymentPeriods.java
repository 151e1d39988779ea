/*
 * Holds the labels of the payment periods and moves a date forward by one period chosen by its
 * label. The int constants index DATA, so DATA[MONTHLY] is "Monthly". addPeriod compares the given
 * label against each entry in turn and delegates to a helper that adds days, months or years
 * through a Calendar. Label text and constant order must stay in step, since callers pass labels
 * while the code resolves them through the indexes.
 */
package com.drarara.utils;

import com.drarara.exception.BaseRuntimeException;

import java.util.Calendar;
import java.util.Date;

/**
   The available payment periods, ranging from a daily to a yearly
   payment
*/
public final class PaymentPeriods {

    /**
     * Index 0 is the empty label that stands for no recurrence.
     */
    private static final String[] DATA =
        {"",
         "Daily",
         "Weekly",
         "2 weeks",
         "4 weeks",
         "Monthly",
         "Quarterly",
         "6 months",
         "Yearly"};

    
    private static String getData(int i) { return DATA[i]; }

    
    /**
     * Returns DATA itself, the same array addPeriod reads, with the empty NONE label first.
     */
    public static String[] getLabels() { return DATA; }


    private static String getLabel(int i) { return DATA[i]; }


    
    public static final int NONE         = 0;
    public static final int DAILY        = 1;
    public static final int WEEKLY       = 2;
    public static final int TWO_WEEKS    = 3;
    public static final int FOUR_WEEKS   = 4;
    public static final int MONTHLY      = 5;
    public static final int QUARTERLY    = 6;
    public static final int SIX_MONTHS   = 7;
    public static final int YEARLY       = 8;


    public static Date addPeriod(Date startDate, String recurrence) {
        
        if(DATA[NONE].equals(recurrence)) {
            // The empty label returns the same Date object, unchanged.
            return startDate;
        }
        if(DATA[DAILY].equals(recurrence)) {
            return addOneDay(startDate);
        }
        
        if(DATA[WEEKLY].equals(recurrence)) {
            return addOneWeek(startDate);
        }
        
        if(DATA[TWO_WEEKS].equals(recurrence)) {
            return addTwoWeeks(startDate);
        }

        if(DATA[FOUR_WEEKS].equals(recurrence)) {
            return addFourWeeks(startDate);
        }
        
        if(DATA[MONTHLY].equals(recurrence)) {
            return addOneMonth(startDate);
        }
        
        if(DATA[QUARTERLY].equals(recurrence)) {
            return addThreeMonths(startDate);
        }
        
        if(DATA[SIX_MONTHS].equals(recurrence)) {
            return addSixMonths(startDate);
        }

        if(DATA[YEARLY].equals(recurrence)) {
            return addOneYear(startDate);
        }
        
        // Any other label ends here, null included, since equals(null) is false for every entry.
        throw new BaseRuntimeException("1607030450pm");
    }
    


    /** The name 002's callers use for addPeriod: the due date one period after startDate. */
    public static Date nextDueDate(Date startDate, String recurrence) {
        return addPeriod(startDate, recurrence);
    }


    private static Date addCalendarUnits(Date startDate, int timePeriod, int periods) {
        // Uses the default time zone and locale, so day arithmetic follows local calendar days.
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        cal.add(timePeriod, periods);
        return cal.getTime();
    }


    private static Date addOneDay(Date date) {
        return addCalendarUnits(date, Calendar.DAY_OF_MONTH, 1);
        
    }


    private static Date addOneWeek(Date startDate) {
        // Week periods are added as 7, 14 or 28 days.
        return addCalendarUnits(startDate, Calendar.DAY_OF_MONTH, 7);
    }


    private static Date addTwoWeeks(Date startDate) {
        return addCalendarUnits(startDate, Calendar.DAY_OF_MONTH, 14);
    }
    

    private static Date addFourWeeks(Date startDate) {
        return addCalendarUnits(startDate, Calendar.DAY_OF_MONTH, 28);
    }
    

    private static Date addOneMonth(Date startDate) {
        // Calendar clamps to the last day of a shorter month: January 31 plus one month gives
        // February 28, or February 29 in a leap year.
        return addCalendarUnits(startDate, Calendar.MONTH, 1);
    }


    private static Date addThreeMonths(Date startDate) {
        return addCalendarUnits(startDate, Calendar.MONTH, 3);
    }


    private static Date addSixMonths(Date startDate) {
        return addCalendarUnits(startDate, Calendar.MONTH, 6);
    }

    
    private static Date addOneYear(Date startDate) {
        // February 29 plus one year gives February 28.
        return addCalendarUnits(startDate, Calendar.YEAR, 1);
    }

}
