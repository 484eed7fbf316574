/*
 * Mutable holder for four string settings of a payment provider: an access id, a payment key, a
 * provider URL and a request type. Each field has a plain getter and setter with no validation, so
 * any value, including null, is stored as given. PaymentConfiguration carries one instance of this
 * class.
 */
package com.obvibex.photoservice.api.models.checkout;

public class DataTransConfiguration {

    private String accessId;
    private String paymentKey;
    private String providerUrl;
    private String requestType;

    public String getAccessId() {
        return accessId;
    }

    public String getPaymentKey() {
        return paymentKey;
    }

    public String getProviderUrl() {
        return providerUrl;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setPaymentKey(String paymentKey) {
        this.paymentKey = paymentKey;
    }

    public void setProviderUrl(String providerUrl) {
        this.providerUrl = providerUrl;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

}
