/*
 * Checked exception whose message is the given text prefixed with "Error : ".
 */
package com.drarara.exception;

public final class SimpleException extends BaseException {
	public SimpleException(String message) {
		super(message);
	}
}
