package ch.datatrans.payment;

import androidx.annotation.NonNull;

/**
 * Receives the alias payment method created for a transaction.
 */
public interface AliasCreatedListener {
    void onAliasCreated(@NonNull String transactionId, @NonNull AliasPaymentMethod aliasMethod);
}
