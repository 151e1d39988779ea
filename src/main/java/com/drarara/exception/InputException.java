/*
 * Checked input error. The two-argument form keeps only the message and drops the title.
 */
package com.drarara.exception;

public class InputException extends AppException {

	public InputException(String message) {
		super(message);
	}
	
	public InputException(String title, String message) {
		super(title, message);
	}

}
