/*
 * Called with the process itself, so the listener reads the new state from it.
 */
package ch.datatrans.payment;

/**
 * Is told each time the state of a {@link PaymentProcessAndroid} changes.
 */
public interface IPaymentProcessStateListener {
    void paymentProcessStateChanged(PaymentProcessAndroid process);
}
