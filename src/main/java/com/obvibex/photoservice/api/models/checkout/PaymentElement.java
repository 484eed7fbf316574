package com.obvibex.photoservice.api.models.checkout;

/**
 * One element of a payment configuration's paymentElements list. The app reads none of its fields.
 */
public class PaymentElement {
}
