/*
 * Checked exception built from outside only with a message, prefixed "Error : ".
 */
package com.drarara.exception;

public final class StrictException extends BaseException {
	public StrictException(String message) {
		super(message);
	}

	private StrictException(String message, String detail) {
		super(message, detail);
	}
}
