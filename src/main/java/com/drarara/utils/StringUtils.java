package com.drarara.utils;

import java.util.StringTokenizer;

public final class StringUtils {


    /**
     * Only null and "" count as blank, so "  " is not blank.
     */
    public static boolean isBlank(String data) {
        if(data == null || "".equals(data))
            return true;
        return false;
    }

    /*
     * isEmpty is isBlank under the name 001 uses. 001's isNotEmpty and hasText, which meant the
     * same, are now isBlank at their callers: a record's isBlank() returns false at
     * the first field that is not blank, written "if (!StringUtils.isBlank(title)) return false;",
     * and TenantLease.getDisplayName returns the trading name when
     * "!StringUtils.isBlank(tradingName)". isEmpty, whose name fits, is true for null or "" too.
     */
    public static boolean isEmpty(String data) {
        return isBlank(data);
    }



    private static String nullToEmpty(String data) {
        if(data == null)
            return "";
        else
            return data;
    }



    private static int countLines(String content) {
        if(content == null)
            return 0;
        
        // StringTokenizer skips empty tokens, so "a\n\nb" counts 2 and a trailing newline adds
        // nothing.
        StringTokenizer st = new StringTokenizer(content, "\n");
        return st.countTokens();
    }



    private static String stackTraceToString(Throwable t) {
        StringBuffer sb = new StringBuffer();

        StackTraceElement[] st = t.getStackTrace();
        for(int i = 0; i < st.length; i++) {
            sb.append(st[i].getClassName() + "." +
                      st[i].getMethodName() + "." +
                      st[i].getLineNumber() + "\n");
        }

        return sb.toString();
    }

    
    
    
}
