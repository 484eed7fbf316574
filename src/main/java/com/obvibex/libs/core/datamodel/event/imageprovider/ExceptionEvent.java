/*
 * Holds one Exception, fixed at construction, and returns it unchanged from its only getter.
 */
package com.obvibex.libs.core.datamodel.event.imageprovider;

public class ExceptionEvent {
    private Exception exception;

    public ExceptionEvent(Exception e) {
        exception = e;
    }

    public Exception getException() {
        return exception;
    }
}
