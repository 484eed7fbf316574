package com.samsung.android.sdk.samsungpay.v2.payment;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

/**
 * Stand-in for the Samsung Pay SDK's card data (the SDK is not served): the card's brand.
 */
public class CardInfo {
    public final SpaySdk.Brand brand;

    public CardInfo(SpaySdk.Brand brand) {
        this.brand = brand;
    }

    public SpaySdk.Brand getBrand() {
        return brand;
    }
}
