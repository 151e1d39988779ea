/*
 * Turns a throwable or a plain message into a text report and shows it in a dialog parented to the
 * frame stored by setParentFrame. Every entry point builds the text as a message and/or "class :
 * message" header followed by one line per stack frame, then calls showErrorDialog. If the user
 * cancels, the process exits when exitAfterError is set. Otherwise the report text, comments and
 * email go to a background ErrorReportThread, which receives the same exit flag.
 */
package com.drarara.utils;

import com.drarara.ui.components.dialogs.ErrorReportDialog;
import com.drarara.workers.ErrorReportThread;

import javax.swing.JFrame;

/**
 * Class to report errors.
 */
public final class ErrorReporter {

    /**
     * Container frame for the alert dialog.
     */
    private static JFrame iMainFrame;
    
    /**
     * The static field stays null until this is called, so call it before reporting anything if
     * dialogs need a parent.
     */
    public static void setParentFrame(JFrame mainFrame) {
        iMainFrame = mainFrame;
    }



    /**
     * Show Throwable information.
     * @param t the throwable error.
     */
    public static void
    reportError(Throwable t) {
        displayThrowable(t);
    }



    /**
     * Generate a details message box to inform the user that an error occurred.
     */
    private static void displayThrowable(Throwable throwable) {

        // For example "java.io.IOException : disk full\n". A throwable with no message gives "...
        // : null".
        String exceptionMessage =
            throwable.getClass().getName() + " : " + throwable.getMessage() + "\n";

        String stackTrace = formatStackTrace( throwable.getStackTrace() );

        exceptionMessage = exceptionMessage + "\n" + stackTrace;
        
        showErrorDialog(exceptionMessage, true);
    }



    private static String
    formatStackTrace(StackTraceElement[] stackTrace) {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < stackTrace.length; i++) {
            // Each frame is written as class.method.line, for example "com.drarara.Foo.bar.42".
            sb.append(stackTrace[i].getClassName() + "." +
                      stackTrace[i].getMethodName() + "." +
                      stackTrace[i].getLineNumber() + "\n");
        }
        return sb.toString();
    }



    /**
     * Reports a text-only message
     */
    public static void
    reportMessage(String message) {
        // There is no throwable here, so the calling thread's own stack is formatted to show where
        // the report came from.
        String body = message + "\n\n" + formatStackTrace(Thread.currentThread().getStackTrace());
        showErrorDialog(body, true);
    }

    

    public static void showErrorDialog(String message, boolean exitAfterError) {
        ErrorReportDialog dlg =
            new ErrorReportDialog(iMainFrame, message);
        dlg.setVisible(true);
        
        int choice = dlg.getChoice();
        // 2 means the user cancelled the report
        if(choice == 2) {


            // With exitAfterError false, a cancel returns to the caller and nothing is sent.
            if(! exitAfterError)
                return;

            AppLogger.log((Object) "System exit");
            System.exit(-1);
        }

        String email = dlg.getEmail();
        String description = dlg.getComments();

        ErrorReportThread w =
            new ErrorReportThread(message,
                                  description,
                                  email,
                                  exitAfterError);
        // start runs the report on its own thread, so this method returns without waiting for it
        // to finish.
        w.start();

        dlg.dispose();
    }
    


    // The names 002's callers use for reportError.

    public static void reportException(Throwable t) {
        reportError(t);
    }

    public static void reportException(String message, Throwable t) {
        reportError(message, t);
    }

    public static void reportException(String message, Throwable t, boolean exitAfterError) {
        reportError(message, t, exitAfterError);
    }


    public static void
    reportError(String message, Throwable t) {
        // The two-argument form always asks for an exit once the report is handled.
        reportError(message, t, true);
    }
    
    
    public static void
    reportError(String message, Throwable throwable, boolean exitAfterError) {
        String exceptionMessage =
            throwable.getClass().getName() + " : " + throwable.getMessage() + "\n";

        String stackTrace = formatStackTrace(throwable.getStackTrace());

        // Layout example: "Saving failed\njava.io.IOException : disk full\n\n" followed by one
        // line per frame.
        message = message + "\n" + exceptionMessage+ "\n" + stackTrace;
        
        showErrorDialog(message, exitAfterError);
    }



    
}
