/*
 * Checked exception whose message is either "Error : " plus the text, or a given cause's message.
 */
package com.drarara.exception;

public final class WrappedCauseException extends BaseException {
	public WrappedCauseException(String detail) {
		super(detail);
	}

	public WrappedCauseException(String message, Exception cause) {
		super(message, cause.getMessage());
	}
}
