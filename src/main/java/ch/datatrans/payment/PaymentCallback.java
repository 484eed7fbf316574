package ch.datatrans.payment;

/**
 * Receives the outcome of a PayPal payment.
 */
public interface PaymentCallback extends PaymentErrorCallback, PaymentErrorListener, AliasCreatedListener, ErrorListener2 {
}
