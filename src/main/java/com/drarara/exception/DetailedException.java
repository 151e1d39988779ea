package com.drarara.exception;

/**
 * DetailedException class : Exception with detail, ie.
 * 
 * Exception("message", detail);
 * 
 * When a detail is provided, it becomes the exception message.
 * 
 */
public final class DetailedException extends BaseException {
	public DetailedException(String message) {
		super(message);
	}

	public DetailedException(String message, String detail) {
		super(message, detail);
	}
}
