/*
 * An unchecked payment failure with a message and an optional cause; the fixed serialVersionUID
 * keeps serialized instances compatible.
 */
package ch.datatrans.payment;

public final class PaymentException extends RuntimeException {

    private static final long serialVersionUID = 20110121L;

    public PaymentException(String message, Throwable cause) {
        super(message, cause);
    }

    public PaymentException(String message) {
        super(message);
    }
}
