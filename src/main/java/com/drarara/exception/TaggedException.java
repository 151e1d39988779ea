/*
 * Checked exception built from outside only with a detail, which becomes its message.
 */
package com.drarara.exception;

public final class TaggedException extends BaseException {
	private TaggedException(String message) {
		super(message);
	}

	public TaggedException(String message, String detail) {
		super(message, detail);
	}
}
