package ch.datatrans.payment;

/**
 * Properties a payment method type can have.
 */
public enum PaymentMethodFlags {
    /** The method can run in an external browser that returns to the app. */
    EXTERNAL_WEB_PROCESS
}
