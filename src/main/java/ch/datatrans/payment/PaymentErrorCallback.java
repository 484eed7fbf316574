package ch.datatrans.payment;

import androidx.annotation.Nullable;

@SuppressWarnings("WeakerAccess")
public interface PaymentErrorCallback extends AliasCallback2, AliasCallback {

    /**
     * Called when an error occurred.
     *
     * @param throwable error exception
     * @param transactionId transaction id
     */
    void onError(@Nullable Exception throwable, @Nullable final String transactionId);
}
