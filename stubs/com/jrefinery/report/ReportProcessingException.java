// Stand-in for the report engine's old-package exception (com.jrefinery.report is not served):
// carries a jfreereport 0.8.6 ReportProcessingException.
package com.jrefinery.report;

public class ReportProcessingException extends org.jfree.report.ReportProcessingException {

    public ReportProcessingException(String message, Exception cause) {
        super(message, cause);
    }
}
