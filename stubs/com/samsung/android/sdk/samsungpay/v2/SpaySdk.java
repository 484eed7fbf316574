package com.samsung.android.sdk.samsungpay.v2;

/**
 * Stand-in for the Samsung Pay SDK's constants (the SDK is not served): card brands and service types.
 */
public class SpaySdk {
    public enum Brand {
        VISA,
        MASTERCARD,
        AMERICANEXPRESS,
        DISCOVER
    }

    public enum ServiceType {
        INAPP_PAYMENT
    }
}
