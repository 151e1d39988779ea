// LookupQueries: the name 002's address combo boxes use for LocationLookup (which is final), with their names for its members.
package com.drarara.sql.utils;

import com.drarara.exception.AccessException;

public final class LookupQueries
{
    /** The states entered anywhere (LookupComboBox is the state field). */
    public static String[] findLookupValues() throws AccessException
    {
        return LocationLookup.getStates();
    }

    /** The cities entered anywhere (ReferenceComboBox is the city field). */
    public static String[] findReferenceValues() throws AccessException
    {
        return LocationLookup.getCities();
    }

    /** The countries entered anywhere (CodeComboBox is the country field). */
    public static String[] findCodes() throws AccessException
    {
        return LocationLookup.getCountries();
    }
}
