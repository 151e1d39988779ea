/*
 * Sorts Vector rows by the text in element 0, then by element 1 as an integer;
 * BuildingWorkorderReport passes it to sortRows for its unit table. Ties whose element 1 isn't a
 * whole number are logged and count as equal.
 */
package com.drarara.ui.reports.workorder.comparators;

import com.drarara.utils.DebugLog;

import java.util.Comparator;
import java.util.Vector;

public class TextThenNumberComparatorD
    implements Comparator
{
    public TextThenNumberComparatorD()
    {
    }

    public int compare(Object o1, Object o2)
    {
        Vector first = null;
        Vector second = null;
        String firstValue = null;
        String secondValue = null;

        int i;
        first = (Vector) o1;
        second = (Vector) o2;
        firstValue = first.elementAt(0).toString();
        secondValue = second.elementAt(0).toString();

        // A difference in the first element decides by String order alone, e.g. "A" before "B".
        if ( firstValue.compareTo(secondValue) != 0 )
        {
            i = firstValue.compareTo(secondValue);
            return i;
        }

        try
        {
            firstValue = first.elementAt(1).toString();
            secondValue = second.elementAt(1).toString();

            // Value order puts "9" before "10", where text order would put "10" first.
            Integer firstNumber = Integer.valueOf(firstValue);
            Integer secondNumber = Integer.valueOf(secondValue);

            return firstNumber.compareTo(secondNumber);
        }
        catch ( NumberFormatException e )
        {
            DebugLog.logException(e);
        }

        // Only a NumberFormatException reaches this; short rows or non-Vector arguments still
        // throw.
        return 0;
    }
}
