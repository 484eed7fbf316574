/*
 * Groups a merchant id, a reference id and the payment methods to register, plus an optional
 * credit card kept apart. Every constructor ends in the collection one, which copies the input
 * into a new ArrayList.
 */
package ch.datatrans.payment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class AliasRequest {

    public String merchantId;
    public String referenceId;
    public List<PaymentMethod> paymentMethods;

    public PaymentMethodCreditCard creditCard;

    public AliasRequest(String merchantId, String referenceId, PaymentMethod paymentMethod) {
        // Wraps the single method in a one-element list that the main constructor then copies.
        this(merchantId, referenceId, Collections.singletonList(paymentMethod));
    }

    public AliasRequest(String merchantId, String referenceId, PaymentMethodCreditCard paymentMethodCreditCard) {
        // The card becomes both the only list entry and creditCard, so the same object is
        // reachable twice.
        this(merchantId, referenceId, (PaymentMethod) paymentMethodCreditCard);

        creditCard = paymentMethodCreditCard;
    }

    public AliasRequest(String merchantId, String referenceId, Collection<PaymentMethod> paymentMethods) {
        this.merchantId = merchantId;
        this.referenceId = referenceId;
        // Copying means later changes to the caller's collection do not reach this request; a null
        // collection throws NullPointerException.
        this.paymentMethods = new ArrayList<>(paymentMethods);
    }

    public PaymentMethodCreditCard getCreditCard() {
        return creditCard;
    }

    public List<PaymentMethod> getPaymentMethods() {
        // Returns the internal list itself, so changes made through it alter this request.
        return paymentMethods;
    }

    /**
     * Replaces only creditCard; paymentMethods is left as it is.
     */
    public void setCreditCard(PaymentMethodCreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getReferenceId() {
        return referenceId;
    }
}
