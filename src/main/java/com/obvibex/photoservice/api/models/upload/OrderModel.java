/*
 * Top-level order payload that gathers client and payment references, language, billing, delivery,
 * greeting, payment details, the order summary, a software version and a tracking code. Unlike its
 * parts, it is not Parcelable. The constructor only copies each argument into a public field and
 * does no checks.
 */
package com.obvibex.photoservice.api.models.upload;

public class OrderModel {

    public int clientId;

    /**
     * A primitive int, so it cannot be absent; when unset it is 0.
     */
    public int referencePaymentId;

    public String languageIso;

    public BillingInfoModel billingInfo;

    public DeliveryInfoModel deliveryInfo;

    public GreetingModel greetings;

    public PaymentInfoModel paymentInfo;

    public OrderSummaryModel orderSummary;

    public String softwareVersion;

    public String trackingCode;

    public OrderModel(int clientId, int referencePaymentId, String languageIso, BillingInfoModel billingInfo, DeliveryInfoModel deliveryInfo,
                      GreetingModel greetings, PaymentInfoModel paymentInfo, OrderSummaryModel orderSummary, String softwareVersion, String trackingCode) {
        this.clientId = clientId;
        this.referencePaymentId = referencePaymentId;
        this.languageIso = languageIso;
        this.billingInfo = billingInfo;
        this.deliveryInfo = deliveryInfo;
        this.greetings = greetings;
        this.paymentInfo = paymentInfo;
        this.orderSummary = orderSummary;
        this.softwareVersion = softwareVersion;
        this.trackingCode = trackingCode;
    }
}
