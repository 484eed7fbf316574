/*
 * Holds the data for authorizing a payment: a transaction id, a reference number, either an
 * auto-settlement flag or an amount with a currency, and merchant properties. The certificate
 * string is passed to the NamedValue superclass. The first constructor leaves amount and currency
 * null, and the second leaves autoSettlement false.
 */
package ch.datatrans.payment;

import java.util.HashMap;
import java.util.Map;

public class PaymentAuthorizationRequest extends NamedValue {
    public String transactionId;
    public String referenceNumber;
    /**
     * This is an Integer rather than an int, so it stays null when the object is built with the
     * settlement-flag constructor.
     */
    public Integer amount;
    public String currency;
    public boolean autoSettlement;
    public Map<String,String> merchantProperties ;


    public PaymentAuthorizationRequest(String certificate, String transactionId, String referenceNumber, boolean isAutoSettlement) {
        super(certificate);
        this.transactionId = transactionId;
        this.referenceNumber = referenceNumber;
        this.autoSettlement = isAutoSettlement;
        // Starts as an empty map, so getMerchantProperties returns non-null until
        // setMerchantProperties replaces it.
        merchantProperties = new HashMap<>();
    }

    public PaymentAuthorizationRequest(String certificate, String transactionId, String referenceNumber, int amount, String currency) {
        super(certificate);
        this.transactionId = transactionId;
        this.referenceNumber = referenceNumber;
        this.amount = amount;
        this.currency = currency;
        merchantProperties = new HashMap<>();
    }

    public void setMerchantProperties(Map<String,String> merchantProperties){
        // Replaces the map by reference; passing null makes the getter return null.
        this.merchantProperties = merchantProperties;
    }


    public String getTransactionId() {
        return transactionId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isAutoSettlement() {
        return autoSettlement;
    }

    public Map<String, String> getMerchantProperties() {
        return merchantProperties;
    }

    public void setAutoSettlement(boolean autoSettlement) {
        this.autoSettlement = autoSettlement;
    }
}
