/*
 * Unchecked reporting exception that only this class itself can construct.
 */
package com.drarara.exception;

public final class CoreRuntimeException extends BaseRuntimeException {
	private CoreRuntimeException(String message) {
		super(message);
	}
}
