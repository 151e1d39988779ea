/*
 * Checked lookup error. The two-argument form keeps only the message and drops the title.
 */
package com.drarara.exception;

public class LookupException extends AppException {

	public LookupException(String message) {
		super(message);
	}
	
	public LookupException(String title, String message) {
		super(title, message);
	}

}
