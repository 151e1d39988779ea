/*
 * Checked exception built from outside only with a message, which gets the "Error : " prefix.
 */
package com.drarara.exception;

public final class RestrictedException extends BaseException {
	public RestrictedException(String message) {
		super(message);
	}

	private RestrictedException(String message, String detail) {
		super(message, detail);
	}
}
