/*
 * Builds error text from a throwable or a plain message, shows it in a SaveReportDialog, and then
 * exits, returns, or hands the text with the user's title and details to an ErrorReportThread.
 * Every public report method ends in showErrorDialog. parentFrame is static state read each time a
 * dialog is built, so setParentFrame only affects dialogs opened after it.
 */
package com.drarara.utils;

import com.drarara.ui.components.dialogs.SaveReportDialog;
import com.drarara.workers.ErrorReportThread;

import javax.swing.JFrame;

/**
 * Shows an error dialog for exceptions and messages,
 * and sends the error report.
 */
public final class ErrorReporter {
    /**
     * Stays null until setParentFrame runs, and a dialog built before then gets a null parent.
     */
    private static JFrame parentFrame = null;

    /**
     * Set the frame used as parent of the error dialog.
     */
    public static void setParentFrame(final JFrame frame) {
        parentFrame = frame;
    }

    public static void reportException(final Throwable t) {
        showException(t);
    }

    private static void showException(final Throwable t) {
        final String header = t.getClass().getName() + " : " + t.getMessage() + "\n";
        final String stackTrace = formatStackTrace(t.getStackTrace());
        final String errorText = header + "\n" + stackTrace;
        // Passes true, so a report from this path always ends the program, either here or after
        // sending.
        showErrorDialog(errorText, true);
    }

    private static String formatStackTrace(final StackTraceElement[] traces) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < traces.length; i++) {
            sb.append(traces[i].getClassName() + "." + traces[i].getMethodName() + "." + traces[i].getLineNumber() + "\n");
        }
        return sb.toString();
    }

    /**
     * Report a message with the current stack trace, no exception
     */
    public static void reportMessage(final String message) {
        String errorText = message + "\n\n";
        // The current thread's frames include the reporting calls themselves as well as the
        // caller's.
        final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        errorText = errorText + formatStackTrace(stack);

        showErrorDialog(errorText, true);
    }

    public static void showErrorDialog(final String errorText, final boolean exitAfterRun) {
        final SaveReportDialog saveErrorReport = new SaveReportDialog(parentFrame, errorText);
        saveErrorReport.setVisible(true);
        // 2: the report was not to be sent
        if (saveErrorReport.getResult() == 2) {
            if (!exitAfterRun) {
                return;
            } else {
                // Exits with status -1 without sending anything; the sending path exits later,
                // inside ErrorReportThread.
                System.exit(-1);
            }
        }
        final String details = saveErrorReport.getDetails();
        final String title = saveErrorReport.getReportTitle();

        final ErrorReportThread errorThread = new ErrorReportThread(errorText, title, details, exitAfterRun);
        errorThread.start();

        saveErrorReport.dispose();
    }

    public static void reportException(final String title, final Throwable t) {
        reportException(title, t, true);
    }

    public static void reportException(final String title, final Throwable t, final boolean shouldExit) {
        final String header = t.getClass().getName() + " : " + t.getMessage() + "\n";
        final String stackTrace = formatStackTrace(t.getStackTrace());
        final String errorText = title + "\n" + header + "\n" + stackTrace;
        showErrorDialog(errorText, shouldExit);
    }
}
