/*
 * Pairs a stored payment-library alias (such as a saved card) with the checkout payment type. Both
 * are set once in the constructor and are only read back through getters, because there are no
 * setters.
 */
package com.obvibex.photoservice.checkout.models;

import ch.datatrans.payment.AliasPaymentMethod;

public class PaymentInformation {
  private AliasPaymentMethod aliasPaymentMethod;
  private PaymentType paymentMethodType;

  public PaymentInformation(AliasPaymentMethod aliasPaymentMethod, PaymentType paymentMethodType) {
    this.aliasPaymentMethod = aliasPaymentMethod;
    this.paymentMethodType = paymentMethodType;
  }

  public AliasPaymentMethod getAliasPaymentMethod() {
    return aliasPaymentMethod;
  }

  public PaymentType getPaymentMethodType() {
    return paymentMethodType;
  }
}
