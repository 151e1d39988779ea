// Stand-in for the report engine's old-package processing error (com.jrefinery.report is not served): carries jfreereport 0.8.6's org.jfree.report.ReportProcessingException.
package com.jrefinery.report;

public class ReportProcessingException extends Exception {

    public ReportProcessingException(String message, Exception cause) {
        super(message, cause);
    }
}
