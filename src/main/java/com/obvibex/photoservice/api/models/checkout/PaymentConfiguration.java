/*
 * Mutable description of one payment option. It holds a type string, a default flag, a list of
 * PaymentElement and an optional DataTransConfiguration for the provider. Getters and setters
 * store and return values unchanged. A list passed to setPaymentElements is kept by reference, so
 * later changes to that list show through.
 */
package com.obvibex.photoservice.api.models.checkout;

import java.util.List;

public class PaymentConfiguration {

    private DataTransConfiguration dataTransConfiguration;
    /**
     * Boxed, so it is null when unset, and unboxing it into a boolean would then throw
     * NullPointerException.
     */
    private Boolean isDefault;
    private List<PaymentElement> paymentElements;
    private String paymentType;

    public DataTransConfiguration getDataTransConfiguration() {
        return dataTransConfiguration;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public List<PaymentElement> getPaymentElements() {
        return paymentElements;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setDataTransConfiguration(DataTransConfiguration dataTransConfiguration) {
        this.dataTransConfiguration = dataTransConfiguration;
    }

    public void setIsDefault(Boolean _default) {
        isDefault = _default;
    }

    public void setPaymentElements(List<PaymentElement> paymentElements) {
        this.paymentElements = paymentElements;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

}
