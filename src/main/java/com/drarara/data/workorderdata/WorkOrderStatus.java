/*
 * Holds a work order progress code from 0 to 6 and maps it to a display label. The same label
 * strings also appear in codesByName for the reverse lookup. Each code is used directly as an
 * index into LABELS, so the constants and the array order must stay in step.
 */
package com.drarara.data.workorderdata;

import java.util.HashMap;

public final class WorkOrderStatus {

    public final static int ESTIMATED = 0;
    public final static int NOT_STARTED = 1;
    public final static int STARTED = 2;
    public final static int PARTIALLY_COMPLETED = 3;
    public final static int HALF_COMPLETED = 4;
    public final static int MOSTLY_COMPLETED = 5;
    public final static int COMPLETED = 6;
    public static final String ESTIMATED_TEXT = "Estimated";
    public static final String NOT_STARTED_TEXT = "Not started";
    public static final String STARTED_TEXT = "Started";
    public static final String PARTIALLY_COMPLETED_TEXT = "Partially completed";
    public static final String HALF_COMPLETED_TEXT = "Half completed";
    public static final String MOSTLY_COMPLETED_TEXT = "Mostly completed";
    public static final String COMPLETED_TEXT = "Completed";
    /**
     * Index i holds the label for code i, for example LABELS[2] is STARTED_TEXT because STARTED is
     * 2.
     */
    private final static String LABELS[] = {
            ESTIMATED_TEXT,
            NOT_STARTED_TEXT,
            STARTED_TEXT,
            PARTIALLY_COMPLETED_TEXT,
            HALF_COMPLETED_TEXT,
            MOSTLY_COMPLETED_TEXT,
            COMPLETED_TEXT,
    };
    private int status = NOT_STARTED;
    /**
     * Reverse lookup from exact label text to its code, filled once when the class loads.
     */
    private static final HashMap codesByName = new HashMap();

    static {
        codesByName.put(ESTIMATED_TEXT, new Integer(ESTIMATED));
        codesByName.put(NOT_STARTED_TEXT, new Integer(NOT_STARTED));
        codesByName.put(STARTED_TEXT, new Integer(STARTED));
        codesByName.put(PARTIALLY_COMPLETED_TEXT, new Integer(PARTIALLY_COMPLETED));
        codesByName.put(HALF_COMPLETED_TEXT, new Integer(HALF_COMPLETED));
        codesByName.put(MOSTLY_COMPLETED_TEXT, new Integer(MOSTLY_COMPLETED));
        codesByName.put(COMPLETED_TEXT, new Integer(COMPLETED));
    }

    public WorkOrderStatus() {
        this.status = NOT_STARTED;
    }

    private WorkOrderStatus(final int status) {
        this.status = status;
    }

    public static Integer codeFor(final String label) {
        // Returns null for any label that is not one of the seven texts, including a label with
        // different case or spacing.
        return (Integer) codesByName.get(label);
    }

    public static String[] getLabels() {
        // Hands out the internal array itself, so writing into the result changes the labels every
        // instance reports.
        return LABELS;
    }

    /**
     * No range check is made, so codes outside 0 to 6 are stored and only fail later when a label
     * is read.
     */
    public final void setStatus(final int status) {
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }

    public final String getLabel() {
        // A status below 0 or above 6 throws ArrayIndexOutOfBoundsException here and in toString.
        return LABELS[status];
    }

    @Override
    public final String toString() {
        return LABELS[status];
    }

    private boolean matches(final Object obj) {
        // Only another WorkOrderStatus that holds the same code matches, whatever its label text.
        if (!(obj instanceof WorkOrderStatus)) {
            return false;
        } else if (status == (
                (WorkOrderStatus) obj
        ).getStatus()

                ) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * The same members under the names the other parts call them by.
     */

    public static Integer idForLabel(final String label) {
        return codeFor(label);
    }

    public static String[] labels() {
        return getLabels();
    }

    public static String[] getStatusNames() {
        return getLabels();
    }

    public final void setStatusIndex(final int status) {
        setStatus(status);
    }

    public final int getStatusIndex() {
        return getStatus();
    }

    public final String getStatusLabel() {
        return getLabel();
    }
}
