// Stand-in for the report engine's old-package exception (com.jrefinery.report is not served): carries jfreereport 0.8.6's processing errors.
package com.jrefinery.report;

public class ReportProcessingException extends Exception {

    public ReportProcessingException(String message, Exception cause) {
        super(message, cause);
    }
}
