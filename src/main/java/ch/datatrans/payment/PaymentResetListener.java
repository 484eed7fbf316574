/*
 * Single-method callback; PaymentFlowController answers reset() by destroying its web-view
 * controller.
 */
package ch.datatrans.payment;

public interface PaymentResetListener {
    void reset();
}
