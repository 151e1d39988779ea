/*
 * Checked application exception whose one-argument form prefixes "Error : " to the title.
 */
package com.drarara.exception;

public class AppException extends Exception {
	public AppException(String title) {
		super("Error : " + title);
	}
	/**
	 * The title is discarded and msg alone becomes the message.
	 */
	public AppException(String title, String msg) {
		super(msg);
	}
}
