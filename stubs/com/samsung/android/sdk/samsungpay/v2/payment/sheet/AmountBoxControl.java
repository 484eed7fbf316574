package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

/**
 * Stand-in for the Samsung Pay SDK's amount control (the SDK is not served): the total and its currency.
 */
public class AmountBoxControl extends SheetControl {
    public final String currency;
    public double amountTotal;
    public String format;

    public AmountBoxControl(String id, String currency) {
        super(id);
        this.currency = currency;
    }

    public void setAmountTotal(double amountTotal, String format) {
        this.amountTotal = amountTotal;
        this.format = format;
    }
}
