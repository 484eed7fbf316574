/*
 * Payment flow callbacks: a start, a non-null result, or a failure with an exception and a
 * transaction id that may be null.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PaymentFlowListener {
    void onStart();
    void onResult(@NonNull final PaymentResult result);
    void onFailure(@NonNull final Exception exception, @Nullable final String transactionId);
}
