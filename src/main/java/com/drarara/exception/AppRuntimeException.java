/*
 * Unchecked exception that prefixes "Error : " and sends the bare message to ErrorReporter
 * whenever it is built.
 */
package com.drarara.exception;

import com.drarara.utils.ErrorReporter;

public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) {
        super("Error : " + message);
        ErrorReporter.reportMessage(message);
    }

    public AppRuntimeException(final String className,
                               final String message) {
        // Folds className into the message, so reporting happens once through the other
        // constructor.
        this(className + " : " + message);
    }
}
