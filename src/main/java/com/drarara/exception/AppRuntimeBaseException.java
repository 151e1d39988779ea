/*
 * Unchecked base exception: one argument gets "Error : " prefixed, while two arguments keep msg
 * and drop the title.
 */
package com.drarara.exception;

public class AppRuntimeBaseException extends RuntimeException {
	public AppRuntimeBaseException(String title) {
		super("Error : " + title);
	}
	public AppRuntimeBaseException(String title, String msg) {
		super(msg);
	}
}
