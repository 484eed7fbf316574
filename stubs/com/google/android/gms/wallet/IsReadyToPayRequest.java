package com.google.android.gms.wallet;

/**
 * Stand-in for Google Pay's IsReadyToPayRequest (play-services-wallet is not served): holds the request's JSON.
 */
public final class IsReadyToPayRequest {
    public final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
