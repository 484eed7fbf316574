/*
 * Callback for a failed payment, given the cause and the transaction id when one is known.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PaymentErrorListener {

    void onPaymentError(@NonNull final Exception e, @Nullable final String transactionId);
}
