/*
 * Mirrors every message to standard output and to a log file. Each log overload funnels into
 * log(Object), which first appends the text's string form plus a newline to the file and then
 * prints it. The file is held in one static field shared by all callers. Failures while writing it
 * are printed and swallowed, so logging never throws to the caller. logException writes the stack
 * trace to standard error and then logs each frame between two dashed rules.
 */
package com.drarara.utils;

import java.io.File;

/**
   Use this simple static helper class to print output to console and
   to log file.
*/

public final class AppLogger {

    public static final int LEVEL_DEBUG = 0;
    public static final int LEVEL_INFO  = 1;
    public static final int LEVEL_WARN  = 2;

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SILENT  = 0;


    /**
     * A relative path, so the file is created in the process's working directory.
     */
    private static File LOG_FILE = new File("llmax.log");


    public static void log(Object o) {
        writeToFile(o);
        System.out.println(o);
    }


    private static void logInt(int i) {
        log(Integer.toString(i));
    }

    private static void logArray(Object[] o) {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < o.length; i++) {
            // Every element, the last one included, is followed by ", ", so {"a", "b"} logs "a, b,
            // ".
            sb.append(o[i] + ", ");
        }

        log(sb.toString());
    }
    
    public static void log(String message) {
        // The cast selects log(Object). Without it this call would resolve to log(String) again
        // and recurse until the stack overflows.
        log((Object) message);
    }

    private static void logString(String message) {
        log((Object) message);
    }

    
    private static void logObject(Object o) {
        log(o);
    }

    
    private static void dumpStackTrace() {
        Thread.dumpStack();
    }

    private static void noOp() {
    }


    private static void
    logRefactor(String className, String methodName, String message) {
        log("REFACTOR : " + className + "." + methodName + " : " + message);
    }



    private static void logRefactorNote(String message) {
        log("REFACTOR : " + message);
    }



    public static void logException(Exception e) {
        // printStackTrace reaches standard error only. The frames logged below go through log, so
        // they also reach the file and standard output.
        e.printStackTrace();
        
        log("------------------------------------------------------------------------------");

        StackTraceElement[] st = e.getStackTrace();
        for(int i = 0; i < st.length; i++) {
            log(st[i]);
        }

        log("------------------------------------------------------------------------------");
    }



    /**
     * Holds the same steps as the Exception overload. An argument whose static type is Exception
     * picks that overload instead.
     */
    public static void logException(Throwable t) {
        t.printStackTrace();
        
        log("------------------------------------------------------------------------------");

        StackTraceElement[] st = t.getStackTrace();
        for(int i = 0; i < st.length; i++) {
            log(st[i]);
        }

        log("------------------------------------------------------------------------------");
    }



    private static void
    writeToFile(Object line) {
        
        try {
            // When the file is missing, writeString creates it with this first line, and later
            // calls append to it.
            if(LOG_FILE.exists()) {
                FileUtils.appendLine(line + "\n", LOG_FILE);
            }
            else {
                FileUtils.writeString(line + "\n", LOG_FILE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    
    
    
}
