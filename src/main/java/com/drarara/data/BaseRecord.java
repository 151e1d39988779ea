package com.drarara.data;

import com.drarara.data.datadata.DatedRecord;

import java.io.Serializable;
import java.util.Vector;

/**
 * BaseRecord is an abstraction of a record that can be stored in the database.
 * Every record has an ID, a status and a list of dated notes.
*/

public abstract class BaseRecord implements Serializable {

    /** indicates that the record does not have an ID */
    public static final int NO_ID = -1;


    /** marks the record for deletion */
    public static final String DELETE_STATUS = "delete";

    /** indicate nothing special to do */
    public static final String NORMAL_STATUS = "normal";

    /**
     * Each subclass decides which of its fields must be filled.
     */
    abstract public boolean isValid();

    public int getRowId() {
        return rowId;
    }

    public String getStatus () {
        return status;
    }

    /**
     * Only the exact DELETE_STATUS string counts; any other status, including one set through
     * setStatus, reads as not deleted.
     */
    public boolean isDeleted () {
        if (DELETE_STATUS.equals(status))
            return true;
        else
            return false;
    }

    /**
     * Passing false always writes NORMAL_STATUS, replacing whatever status was there.
     */
    public void setDeleted (boolean value) {
        if (value)
            status = DELETE_STATUS;
        else
            status = NORMAL_STATUS;
    }

    public void setStatus (String s) {
        status = s;
    }

    /**
     * Equality rests on rowId alone, so records of different subclasses with the same rowId are
     * equal, and two records still at NO_ID are equal.
     */
    public boolean equals(Object other) {
        boolean result = true;
        if (other == null)
            result = false;
        else if (other instanceof BaseRecord) {
            if (getRowId() != ((BaseRecord)other).getRowId()) {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public int hashCode() {
        return getRowId();
    }

    public void setRowId(int id) {
        rowId = id;
    }

    public Vector getEntries() {
        return entries;
    }

    /**
     * The first entry is taken as the primary value; with no entries, firstElement throws
     * NoSuchElementException.
     */
    public String getPrimaryValue() {
        DatedRecord d = (DatedRecord)entries.firstElement();
        return d.getText();

    }
    public void removeEntry(DatedRecord a) {
        entries.remove(a);
    }

    public void addEntry(DatedRecord a) {
        entries.add(a);
    }

    public DatedRecord getEntry(int i) {
        return (DatedRecord)entries.elementAt(i);
    }

    public void setEntries(Vector e) {
        entries = e;
    }

    /**
     * Replaces the entry list with a new Vector, so later changes to the array do not reach this
     * record.
     */
    public void setEntriesFromArray (DatedRecord[] a) {
        entries = new Vector();
        for (int i = 0; i < a.length; i++)
            entries.add(a[i]);
    }

    private Vector entries = new Vector();
    private String status = NORMAL_STATUS;
    private int rowId = NO_ID;
}
