/*
 * Checked exception where only the one-argument form prefixes "Error : ", and className is
 * ignored.
 */
package com.drarara.exception;

public class AppException extends Exception {
    public AppException(final String message) {
        super("Error : " + message);
    }

    public AppException(final String className,
                        final String message) {
        super(message);
    }
}
