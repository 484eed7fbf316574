package ch.datatrans.payment;

/**
 * The states a payment process passes through.
 */
public enum PaymentProcessState {
    NOT_STARTED,
    STARTED,
    BEFORE_COMPLETION,
    IN_COMPLETION,
    COMPLETED,
    CANCELED,
    ERROR
}
