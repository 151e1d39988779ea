/*
 * Carries an error text, title and details into a background thread that hands them to
 * sendErrorReport of the server package's ErrorReporter, then ends the program with status -1 when
 * exitAfterRun is set.
 */
package com.drarara.workers;

import com.drarara.server.ErrorReporter;

/**
 * Sends an error report in the background,
 * then exits if asked to.
 */
public final class ErrorReportThread extends Thread {

    private String message;
    private String title;
    private String details;
    private boolean exitAfterRun = false;

    public ErrorReportThread(final String message, final String title, final String details, final boolean exitAfterRun) {
        this.message = message;
        this.title = title;
        this.details = details;
        this.exitAfterRun = exitAfterRun;
    }

    public void run() {
        ErrorReporter.sendErrorReport(this.message, this.title, this.details);
        if (this.exitAfterRun) {
            System.exit(-1);
        }
    }
}
