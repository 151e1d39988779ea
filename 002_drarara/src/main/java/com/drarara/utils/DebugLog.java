package com.drarara.utils;

import java.io.File;

/**
 * Debug logging; only appendToLogFile writes to the log file.
 */
public final class DebugLog {

    public final static int LEVEL_OFF = 0;
    public final static int LEVEL_INFO = 1;
    public final static int LEVEL_WARN = 2;
    /**
     * LEVEL_DEBUG has the same value as LEVEL_INFO, and LEVEL_ERROR the same as LEVEL_OFF. These
     * levels cannot be told apart by value.
     */
    public static final int LEVEL_DEBUG = 1;
    public final static int LEVEL_ERROR = 0;

    /**
     * The relative path resolves against the process working directory.
     */
    private static File logFile = new File("llmax.log");

    public static void flush() {
    }

    private static void logInt(final int i) {
        Integer.toString(i);
    }

    private static void logArray(final Object[] array) {
        final StringBuffer buff = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            buff.append(array[i] + ", ");
        }
        buff.toString();
    }

    public static void logMessage(final String message) {
    }

    private static void logDebugMessage(final String message) {
    }

    private static void logObject(final Object ob) {
    }

    private static void clearBuffer() {
    }

    private static void resetState() {
    }

    private static void logRefactor(final String source, final String version, final String reason) {
        final String message = "REFACTOR : " + source + "." + version + " : " + reason;
    }

    private static void logRefactorNote(final String reason) {
        final String message = "REFACTOR : " + reason;
    }

    public static void close() {
    }

    public static void reset() {
    }

    /**
     * Each call writes one line, the object's string form. The file is created on first use and
     * appended to afterwards. Any exception is swallowed, so logging never interrupts the caller.
     */
    private static void appendToLogFile(final Object o) {
        try {
            if (logFile.exists()) {
                FileUtils.appendText(o + "\n", logFile);
            } else {
                FileUtils.writeText(o + "\n", logFile);
            }
        } catch (Exception e) {
            // failures to log are ignored
        }
    }
}
