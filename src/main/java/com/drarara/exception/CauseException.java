package com.drarara.exception;

/**
 * CauseException class : Exception with cause, ie.
 * 
 * Exception("message", cause); When a cause is provided, its message becomes the exception message.
 * 
 */
public final class CauseException extends BaseException {
	public CauseException(String message) {
		super(message);
	}

	public CauseException(String message, Exception cause) {
		super(message, cause.getMessage());
	}
}
