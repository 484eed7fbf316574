/*
 * Starts a Samsung Pay in-app payment with a custom sheet for a given `Payment`. `startPayment`
 * divides the amount by 100, builds the sheet payment info and the partner info, and creates a
 * `PaymentManager` for the stored context. It then hands control to
 * `SamsungPayCustomSheetListener`, which receives that same manager, the total and the callback.
 * Card brands come from the config's supported networks, and an unsupported network throws
 * `IllegalArgumentException` before the sheet opens.
 */
package ch.datatrans.payment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.util.ArrayList;
import java.util.List;

public class SamsungPayLauncher {

    /**
     * First argument of the `AmountBoxControl` constructor; the payment's currency is the second.
     */
    public static final String currencyCode;

    /**
     * Index 0 is the second argument of `setAmountTotal`, index 1 the bundle key for the service
     * type, and indexes 2 and 3 surround the method in the unsupported-method message.
     */
    public static final String[] strings;

    public Context context;

    public String partnerId;

    static {
        final int[] key = {107, 38, 62, 47, 98};
        currencyCode = decode("", key);
        strings = new String[]{
                decode("", key),
                decode("", key),
                decode("", key),
                decode("", key)
        };
    }

    // XORs each character with the repeating key.
    private static String decode(final String value, final int[] key) {
        char[] chars = value.toCharArray();
        int index = 0;
        while (index < chars.length) {
            // With this key, index 5 wraps around to `key[0]`, which is 107.
            chars[index] ^= key[index % key.length];
            index++;
        }
        return new String(chars).intern();
    }

    public SamsungPayLauncher(@NonNull Context context, @NonNull String partnerId) {
        this.context = context;
        this.partnerId = partnerId;
    }

    @NonNull
    public static ArrayList<SpaySdk.Brand> toSamsungBrands(@NonNull final List<PaymentMethodType> methods) {
        ArrayList<SpaySdk.Brand> brands = new ArrayList<>();
        for (PaymentMethodType method : methods) {
            // Only the four card networks map to Samsung brands. An empty list gives an empty
            // brand list, and the first other type throws, discarding the brands gathered so far.
            switch (method) {
                case VISA:
                    brands.add(SpaySdk.Brand.VISA);
                    break;
                case MASTERCARD:
                    brands.add(SpaySdk.Brand.MASTERCARD);
                    break;
                case AMEX:
                    brands.add(SpaySdk.Brand.AMERICANEXPRESS);
                    break;
                case DISCOVER:
                    brands.add(SpaySdk.Brand.DISCOVER);
                    break;
                default:
                    throw new IllegalArgumentException(strings[2] + method + strings[3]);
            }
        }
        return brands;
    }

    @NonNull
    public final PartnerInfo createPartnerInfo() {
        final Bundle serviceParams = new Bundle();
        // The partner info carries one service-type entry set to the SDK's in-app payment type.
        serviceParams.putString(strings[1], SpaySdk.ServiceType.INAPP_PAYMENT.toString());
        return new PartnerInfo(partnerId, serviceParams);
    }

    @NonNull
    public final CustomSheetPaymentInfo buildPaymentInfo(
            @NonNull final Payment payment,
            final double grandTotal,
            @NonNull final SamsungPayConfig samsungPayConfig
    ) {
        CustomSheet customSheet = new CustomSheet();
        customSheet.addControl(createAmountBox(grandTotal, payment.getCurrency()));
        // The merchant id field receives `getReferenceNumber` and the order number receives
        // `getMerchantId`. Addresses are hidden, recurring is off, the cardholder name is enabled
        // and the protocol is 3DS.
        return new CustomSheetPaymentInfo.Builder()
                .setMerchantName(samsungPayConfig.getMerchantName())
                .setMerchantId(payment.getReferenceNumber())
                .setOrderNumber(payment.getMerchantId())
                .setPaymentProtocol(CustomSheetPaymentInfo.PaymentProtocol.PROTOCOL_3DS)
                .setAddressInPaymentSheet(CustomSheetPaymentInfo.AddressInPaymentSheet.DO_NOT_SHOW)
                .setAllowedCardBrands(toSamsungBrands(samsungPayConfig.getSupportedNetworks()))
                .setCardHolderNameEnabled(true)
                .setRecurringEnabled(false)
                .setCustomSheet(customSheet)
                .build();
    }

    @NonNull
    public final AmountBoxControl createAmountBox(final double grandTotal, @NonNull final String currency) {
        AmountBoxControl amountBoxControl = new AmountBoxControl(currencyCode, currency);
        amountBoxControl.setAmountTotal(grandTotal, strings[0]);
        return amountBoxControl;
    }

    public void startPayment(
            @NonNull final ResultCallback2 callback,
            @NonNull final Payment payment,
            @NonNull final SamsungPayConfig samsungPayConfig
    ) {
        // Dividing by `100.0` forces floating-point division, so an amount of 1250 gives 12.5.
        final double grandTotal = payment.getAmount() / 100.0;
        CustomSheetPaymentInfo paymentInfo = buildPaymentInfo(payment, grandTotal, samsungPayConfig);
        PartnerInfo partnerInfo = createPartnerInfo();
        // A new manager is created on each call and passed to the listener, which continues the
        // flow with it.
        PaymentManager mPaymentManager = new PaymentManager(context, partnerInfo);
        mPaymentManager.startInAppPayWithCustomSheet(paymentInfo, new SamsungPayCustomSheetListener(this, grandTotal, mPaymentManager, callback));
    }

}
