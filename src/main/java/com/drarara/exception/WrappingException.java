/*
 * Checked exception whose message is either "Error : " plus the text, or a given cause's message.
 */
package com.drarara.exception;

public final class WrappingException extends BaseException {
	public WrappingException(String detail) {
		super(detail);
	}

	public WrappingException(String message, Exception cause) {
		super(message, cause.getMessage());
	}
}
