/*
 * Small static string helpers for null and empty checks, line counting and stack-trace text.
 */
package com.drarara.utils;

import java.util.StringTokenizer;

/**
 * Utilities for Strings
 */

public final class StringUtils {

    public static boolean isBlank(final String stringToCheck) {
        // Only null and the empty string count as blank; a single space does not.
        return stringToCheck == null || "".equals(stringToCheck);
    }

    private static String nullToEmpty(final String string) {
        if (string == null) {
            return "";
        }
        return string;
    }

    private static int countLines(final String string) {
        if (string == null) {
            return 0;
        }
        // StringTokenizer skips empty tokens, so a\n\nb counts 2, a trailing newline adds nothing
        // and an empty string counts 0.
        final StringTokenizer st = new StringTokenizer(string, "\n");
        return st.countTokens();
    }

    private static String formatStackTrace(final Throwable t) {
        final StringBuffer sb = new StringBuffer();
        final StackTraceElement[] traces = t.getStackTrace();
        for (int i = 0; i < traces.length; i++) {
            sb.append(traces[i].getClassName() + "." + traces[i].getMethodName() + "." + traces[i].getLineNumber() + "\n");
        }
        return sb.toString();
    }
}
