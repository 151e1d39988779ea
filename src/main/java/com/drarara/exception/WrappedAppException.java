/*
 * Checked exception whose cause form replaces the message with ex.getMessage(), which may be null.
 * The cause object itself is not kept.
 */
package com.drarara.exception;

public class WrappedAppException extends AppException {

    public WrappedAppException(String message) {
        super(message);
    }
    public WrappedAppException(String message, Exception ex) {
        super(message, ex.getMessage());
    }
}
