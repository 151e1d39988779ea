/*
 * Holds one tenant status as an int code and turns it into a display label by indexing LABELS with
 * that code. LABELS must therefore stay in the same order as the five code constants. A new
 * instance starts at POTENTIAL_CODE (3, label "Potential"), and setValue stores any int without a
 * check.
 */
package com.drarara.data.tenantdata;

public final class TenantStatus   {

    public final static int CURRENT_CODE = 0;
    public final static int EVICTED_CODE = 1;
    public final static int NON_POTENTIAL_CODE = 2;
    public final static int POTENTIAL_CODE = 3;
    public final static int PAST_CODE = 4;

    public final static String CURRENT_LABEL = "Current";
    public final static String EVICTED_LABEL = "Evicted";
    public final static String NON_POTENTIAL_LABEL = "Non-potential";
    public final static String POTENTIAL_LABEL = "Potential";
    public final static String PAST_LABEL = "Past";

    /**
     * Each index equals its code: LABELS[0] is "Current" and LABELS[4] is "Past". Inserting a
     * label here shifts the label of every later code.
     */
    private final static String[] LABELS = {
        CURRENT_LABEL,
        EVICTED_LABEL,
        NON_POTENTIAL_LABEL,
        POTENTIAL_LABEL,
        PAST_LABEL
        };

    private int value;

    public TenantStatus()
    {
        value = POTENTIAL_CODE;
    }

    private TenantStatus (int i)
    {
        value = i;
    }

    public static String[] getLabels() {
        return LABELS;
    }

    public final void setValue (int i)
    {
        value = i;
    }

    public final int getValue()
    {
        return value;
    }

    public final String getLabel()
    {
        // A value outside 0 to 4 throws ArrayIndexOutOfBoundsException, both here and in toString.
        return LABELS [value];
    }

    @Override
    public final String toString()
    {
        return LABELS [value];
    }


    private boolean isSameStatus (Object object) {
        if (!(object instanceof TenantStatus)) {
            return false;
        }
        if (this.value != ((TenantStatus)object).getValue()) {
            return false;
        }
        return true;
    }
}
