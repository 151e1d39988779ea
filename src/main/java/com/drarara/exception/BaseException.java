/*
 * Checked base exception; one argument gets an "Error : " prefix, two arguments keep only the
 * detail.
 */
package com.drarara.exception;

/**
 * BaseException class : Generic exception
 * 
 */
public class BaseException extends Exception {
	public BaseException(String message) {
		super("Error : " + message);
	}

	public BaseException(String message, String detail) {
		super(detail);
	}
}
