/*
 * Checked data-access error. The two-argument form keeps only the message and drops the title.
 */
package com.drarara.exception;

public class AccessException extends AppException {

	public AccessException(String message) {
		super(message);
	}
	
	public AccessException(String title, String message) {
		super(title, message);
	}

}
