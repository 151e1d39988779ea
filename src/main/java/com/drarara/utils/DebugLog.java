/*
 * Holds level constants, a log file path and many log entry points, most with empty bodies. The
 * overloads that do work only build a string and forward it to log2, whose bodies are empty, so
 * those calls return without output. log(Throwable) forwards to the empty logException.
 * appendToLogFile adds one line per call to logFile and starts the file when it is absent.
 */
package com.drarara.utils;

import java.io.File;

/**
 * Debug logging; only appendToLogFile writes to the log file.
 */
public final class DebugLog {

    public final static int LEVEL_OFF = 0;
    public final static int LEVEL_INFO = 1;
    public final static int LEVEL_WARN = 2;
    public static final int LEVEL_DEBUG = 1;
    public final static int LEVEL_ERROR = 0;

    /**
     * A relative path, resolved against the process working directory.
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
            // Every element, the last one included, is followed by a comma and a space, and null
            // elements print as null.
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
        // Builds text in the form REFACTOR : source.version : reason.
        final String message = "REFACTOR : " + source + "." + version + " : " + reason;
    }

    private static void logRefactorNote(final String reason) {
        final String message = "REFACTOR : " + reason;
    }

    public static void close() {
    }

    // Members that 001's callers use, moved from 001's copy (src/spare); output stays disabled.

    public static void log(final String line, final String label, final String detail) {
    }

    public static void logThrowable(final Throwable e) {
    }

    public static void log(final int line) {
        log2((Object) Integer.toString(line));
    }

    public static void log(final Object line) {
    }

    public static void log(final Object[] line) {
        final StringBuffer buf = new StringBuffer();
        for (int i = 0; i < line.length; i++) {
            // An array {1, "a"} yields 1, a, with a trailing separator; a null array throws
            // NullPointerException before log2 is reached.
            buf.append(new StringBuffer().append(line[i]).append(", ").toString());
        }
        log2((Object) buf.toString());
    }

    public static void log(final String line) {
        log2((Object) line);
    }

    public static void log3(final String line) {
        log2((Object) line);
    }

    public static void log3(final Object line) {
        log2(line);
    }

    public static void log2(final String s) {
    }

    public static void log2(final Object o) {
    }

    public static void logNewline() {
    }

    public static void logException(final Exception e) {
    }

    public static void logException(final Throwable t) {
    }

    /** The call that 001's DebugLog.log(e) and DebugLog.log(e) make. */
    public static void log(final Throwable t) {
        logException(t);
    }

    public static void reset() {
    }

    private static void appendToLogFile(final Object o) {
        // Any exception, including one from FileUtils, is swallowed, so a logging failure never
        // reaches the caller.
        try {
            // An existing file goes through FileUtils.appendText; otherwise writeText handles the
            // first line.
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
