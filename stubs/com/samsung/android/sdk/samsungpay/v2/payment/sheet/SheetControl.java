package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

/**
 * Stand-in for the Samsung Pay SDK's sheet control (the SDK is not served): a control found by its id.
 */
public abstract class SheetControl {
    public final String id;

    protected SheetControl(String id) {
        this.id = id;
    }
}
