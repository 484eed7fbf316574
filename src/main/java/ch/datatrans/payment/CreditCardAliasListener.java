package ch.datatrans.payment;

import androidx.annotation.NonNull;

/**
 * Listens for the creation of a credit card alias as well as errors.
 */
public interface CreditCardAliasListener extends ErrorListener2, PaymentErrorListener {

    /**
     * Called when an alias has been created
     *
     * @param transactionId transaction id
     * @param aliasPaymentMethod payment method with alias
     */
    void onCreditCardAliasReady(@NonNull String transactionId, @NonNull AliasPaymentMethodCreditCard aliasPaymentMethod);
}
