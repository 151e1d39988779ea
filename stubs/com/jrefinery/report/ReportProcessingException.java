// Stand-in for the report engine's old package (com.jrefinery.report is not served): the error of
// jfreereport 0.8.6 when a report cannot be laid out.
package com.jrefinery.report;

public class ReportProcessingException extends Exception {
	public ReportProcessingException(String message, Exception cause) {
		super(message, cause);
	}
}
