// IdGenerator: the name the data classes of 002 and 003 use for TableIds (the id counters), with their names for its members.
package com.drarara.sql;

import com.drarara.exception.AccessException;
import com.drarara.utils.DebugLog;

import java.sql.ResultSet;

/**
 * Hands out new row ids through TableIds. The images and genericPreferences tables, which
 * TableIds does not count, get counters that are read from the table on first use.
 */
public class IdGenerator extends TableIds {

    /** Counters of the tables TableIds does not count; -1 until read from the database. */
    private static int imageIdCounter = -1;
    private static int preferenceIdCounter = -1;

    /** The database version the caller is setting up; kept for callers that ask for it. */
    private static String version = null;

    /** Reads every counter from the database; must run once the schema exists. */
    public static synchronized void initialize() throws AccessException {
        loadIdCounters();
        imageIdCounter = -1;
        preferenceIdCounter = -1;
    }

    public static synchronized void start() throws AccessException {
        initialize();
    }

    public static synchronized void setVersion(String databaseVersion) {
        version = databaseVersion;
    }

    public static synchronized String getVersion() {
        return version;
    }

    /** An id that is free in every table, for callers that do not name their table. */
    public static synchronized int nextId() {
        loadExtraCounters();
        int id = raiseAllCounters(Math.max(imageIdCounter, preferenceIdCounter));
        imageIdCounter = id;
        preferenceIdCounter = id;
        return id;
    }

    public static synchronized int nextImageId() {
        loadExtraCounters();
        return ++imageIdCounter;
    }

    public static synchronized int nextPreferenceId() {
        loadExtraCounters();
        return ++preferenceIdCounter;
    }

    public static int nextAttributeId() {
        return nextAttributesId();
    }

    public static int nextLinkId() {
        return nextLandlordBuildingId();
    }

    public static int nextSuggestedEntryId() {
        return nextSuggestedAccountEntryId();
    }

    public static int nextSuggestedPaymentId() {
        return nextSuggestedInvoicePaymentsId();
    }

    public static int nextToDoId() {
        return nextTodoId();
    }

    public static int nextWorkOrderId() {
        return nextWorkorderId();
    }

    private static void loadExtraCounters() {
        if (imageIdCounter < 0) {
            imageIdCounter = queryMaxId("images");
        }
        if (preferenceIdCounter < 0) {
            preferenceIdCounter = queryMaxId("genericPreferences");
        }
    }

    /** The highest id in the table, or 0 when the table is empty or missing. */
    private static int queryMaxId(String table) {
        try {
            ResultSet rs = DatabaseManager.executeQueryOnDefault("SELECT MAX(id) FROM " + table);
            try {
                return rs.next() ? rs.getInt(1) : 0;
            } finally {
                rs.getStatement().close();
            }
        } catch (Exception e) {
            DebugLog.logException(e);
            return 0;
        }
    }
}
