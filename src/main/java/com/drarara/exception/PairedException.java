/*
 * Checked exception built from outside only with a detail, which becomes its message.
 */
package com.drarara.exception;

public final class PairedException extends BaseException {
	private PairedException(String message) {
		super(message);
	}

	public PairedException(String message, String detail) {
		super(message, detail);
	}
}
