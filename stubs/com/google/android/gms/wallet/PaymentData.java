package com.google.android.gms.wallet;

import android.content.Intent;

/**
 * Stand-in for Google Pay's result data (play-services-wallet is not served). Google Pay never runs
 * here, so no result carries payment data.
 */
public final class PaymentData {
    public final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        // Always null; the library reads the intent.
        return null;
    }

    public String toJson() {
        return json;
    }
}
