/*
 * Checked exception whose cause form keeps only ex.getMessage() as the message. The cause object
 * is not stored.
 */
package com.drarara.exception;

public class WrappedException extends AppException {

    public WrappedException(String message) {
        super(message);
    }
    public WrappedException(String message, Exception ex) {
        super(message, ex.getMessage());
    }
}
