/*
 * Checked state error. The two-argument form keeps only the message and drops the title.
 */
package com.drarara.exception;

public class StateException extends AppException {

	public StateException(String message) {
		super(message);
	}
	
	public StateException(String title, String message) {
		super(title, message);
	}

}
