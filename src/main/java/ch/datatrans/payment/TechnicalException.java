package ch.datatrans.payment;

/**
 * A payment failed for a technical reason: a bad request, an unreadable answer or a fault in the SDK.
 */
public class TechnicalException extends RuntimeException {

    public TechnicalException(String message) {
        super(message);
    }

    public TechnicalException(String message, Throwable cause) {
        super(message, cause);
    }
}
