/*
 * Read-only payment setup: an optional additional shipping fee, the currency, and the list of
 * PaymentConfiguration options.
 */
package com.obvibex.photoservice.api.models.checkout;

import com.obvibex.photoservice.api.models.CurrencyModel;

import java.util.List;

public class PaymentConfigurationResponse {
    private Double addShippingFee;
    private CurrencyModel currency;
    /**
     * Explicitly null, so it stays null unless filled in, and callers must check before iterating.
     */
    private List<PaymentConfiguration> paymentConfigurations = null;

    public Double getAddShippingFee() {
        return addShippingFee;
    }

    public CurrencyModel getCurrency() {
        return currency;
    }

    public List<PaymentConfiguration> getPaymentConfigurations() {
        return paymentConfigurations;
    }
}
