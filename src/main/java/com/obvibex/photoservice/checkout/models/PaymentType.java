/*
 * Four payment methods; getName() returns name(), so PAYPAL yields "PAYPAL", and renaming a
 * constant changes that string.
 */
package com.obvibex.photoservice.checkout.models;

/**
 * The payment methods the checkout offers. The name is the server's paymentType string (payment
 * configuration, order and tracking); the constant itself is saved per country with name().
 */
public enum PaymentType {
    CREDITCARD,
    INVOICE,
    PAYPAL,
    POSTFINANCE;

    public String getName() {
        return name();
    }
}
