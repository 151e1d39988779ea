/*
 * Checked exception built from outside only with a message, prefixed "Error : ".
 */
package com.drarara.exception;

public final class ScopedException extends BaseException {
	public ScopedException(String message) {
		super(message);
	}

	private ScopedException(String message, String scope) {
		super(message, scope);
	}
}
