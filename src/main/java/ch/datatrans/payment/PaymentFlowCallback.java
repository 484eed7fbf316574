/*
 * Joins ErrorCallback2 and PaymentFlowListener into one type, adding nothing.
 */
package ch.datatrans.payment;

public interface PaymentFlowCallback extends ErrorCallback2, PaymentFlowListener { }
