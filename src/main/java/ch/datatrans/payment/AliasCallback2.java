package ch.datatrans.payment;

import androidx.annotation.NonNull;

/** Callback receiving a single string. */
public interface AliasCallback2 {

    /**
     * Callback handler receiving the string.
     *
     * @param transactionId the received value
     */
    void onAliasMessage(@NonNull String transactionId);
}
