/*
 * Holds a payment request's settings in public fields that the Builder fills on one instance it
 * keeps, and build returns that same instance, so setter calls made after build still change the
 * returned object.
 */
package com.samsung.android.sdk.samsungpay.v2.payment;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.util.List;

/**
 * Stand-in for the Samsung Pay SDK's payment request (the SDK is not served): what the payment sheet
 * would show.
 */
public class CustomSheetPaymentInfo {
    public String merchantName;
    public String merchantId;
    public String orderNumber;
    public PaymentProtocol paymentProtocol;
    public AddressInPaymentSheet addressInPaymentSheet;
    public List<SpaySdk.Brand> allowedCardBrands;
    public boolean cardHolderNameEnabled;
    public boolean recurringEnabled;
    public CustomSheet customSheet;

    public enum PaymentProtocol {
        PROTOCOL_3DS
    }

    public enum AddressInPaymentSheet {
        DO_NOT_SHOW
    }

    public static class Builder {
        private final CustomSheetPaymentInfo info = new CustomSheetPaymentInfo();

        public Builder setMerchantName(String merchantName) {
            info.merchantName = merchantName;
            return this;
        }

        public Builder setMerchantId(String merchantId) {
            info.merchantId = merchantId;
            return this;
        }

        public Builder setOrderNumber(String orderNumber) {
            info.orderNumber = orderNumber;
            return this;
        }

        public Builder setPaymentProtocol(PaymentProtocol paymentProtocol) {
            info.paymentProtocol = paymentProtocol;
            return this;
        }

        public Builder setAddressInPaymentSheet(AddressInPaymentSheet addressInPaymentSheet) {
            info.addressInPaymentSheet = addressInPaymentSheet;
            return this;
        }

        public Builder setAllowedCardBrands(List<SpaySdk.Brand> allowedCardBrands) {
            info.allowedCardBrands = allowedCardBrands;
            return this;
        }

        public Builder setCardHolderNameEnabled(boolean cardHolderNameEnabled) {
            info.cardHolderNameEnabled = cardHolderNameEnabled;
            return this;
        }

        public Builder setRecurringEnabled(boolean recurringEnabled) {
            info.recurringEnabled = recurringEnabled;
            return this;
        }

        public Builder setCustomSheet(CustomSheet customSheet) {
            info.customSheet = customSheet;
            return this;
        }

        public CustomSheetPaymentInfo build() {
            return info;
        }
    }
}
