/*
 * Joins ErrorListener2, PaymentErrorListener and AliasCallback2 into one type that a single
 * implementer can satisfy.
 */
package ch.datatrans.payment;

public interface PaymentCallbacks extends ErrorListener2, PaymentErrorListener, AliasCallback2 {
}
