/*
 * Combines the cancellation, payment-error, alias-created and alias callbacks into one listener
 * type.
 */
package ch.datatrans.payment;

public interface PaymentCallbacks2 extends ErrorListener2, PaymentErrorListener, AliasCreatedListener, AliasCallback {
}
