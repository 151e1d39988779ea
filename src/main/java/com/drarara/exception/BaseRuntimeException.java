/*
 * Unchecked exception prefixed "Error : "; every construction also reports the text through
 * ErrorReporter, and two arguments join as "message : detail".
 */
package com.drarara.exception;

import com.drarara.utils.ErrorReporter;

public class BaseRuntimeException extends RuntimeException {
	public BaseRuntimeException(String message) {
		super("Error : " + message);
		ErrorReporter.reportMessage(message);
	}

	public BaseRuntimeException(String message, String detail) {
		this(message + " : " + detail);
	}
}
