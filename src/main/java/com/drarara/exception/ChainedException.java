/*
 * Checked exception whose cause form keeps only ex.getMessage() and drops the given message. A
 * null ex throws NullPointerException.
 */
package com.drarara.exception;

public class ChainedException extends AppException {

	public ChainedException(String message) {
		super(message);
	}
	
	public ChainedException(String message, Exception ex) {
		super(message, ex.getMessage());
	}

}
