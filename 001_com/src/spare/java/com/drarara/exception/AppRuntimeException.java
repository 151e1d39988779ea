/*
 * Unchecked exception; its base prefixes "Error : " to the message.
 */
package com.drarara.exception;

public class AppRuntimeException extends AppRuntimeBaseException {

	public AppRuntimeException(String message) {
		super(message);
	}

}
