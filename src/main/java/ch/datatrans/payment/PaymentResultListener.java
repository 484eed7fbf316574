/*
 * Listener for the list of payment methods for a payment and for alias requests, and it also
 * receives payment errors.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

import java.util.List;

public interface PaymentResultListener extends PaymentErrorListener {
  void onPaymentMethods(@NonNull Payment payment, @NonNull List<PaymentMethod> paymentMethods);
  void onAliasRequest(@NonNull AliasRequest aliasRequest);
}
