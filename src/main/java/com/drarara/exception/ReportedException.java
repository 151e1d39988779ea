/*
 * Checked exception; given a second argument, that text alone becomes its message.
 */
package com.drarara.exception;

public final class ReportedException extends BaseException {
	public ReportedException(String message) {
		super(message);
	}

	public ReportedException(String message, String cause) {
		super(message, cause);
	}
}
