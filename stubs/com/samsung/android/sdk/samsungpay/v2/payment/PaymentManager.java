package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.util.List;

/**
 * Stand-in for the Samsung Pay SDK's payment manager (the SDK is not served): Samsung Pay is not
 * available here, so every request fails with {@link #ERROR_UNAVAILABLE}.
 */
public class PaymentManager {
    public static final int ERROR_UNAVAILABLE = -1;

    public final Context context;
    public final PartnerInfo partnerInfo;

    public PaymentManager(Context context, PartnerInfo partnerInfo) {
        this.context = context;
        this.partnerInfo = partnerInfo;
    }

    public void requestCardInfo(Bundle data, CardInfoListener listener) {
        listener.onFailure(ERROR_UNAVAILABLE, new Bundle());
    }

    public void startInAppPayWithCustomSheet(CustomSheetPaymentInfo info, CustomSheetTransactionInfoListener listener) {
        listener.onFailure(ERROR_UNAVAILABLE, new Bundle());
    }

    /** No sheet is shown here, so there is none to update. */
    public void updateSheet(CustomSheet sheet) {
    }

    public interface CardInfoListener {
        void onResult(List<CardInfo> cards);

        void onFailure(int errorCode, Bundle data);
    }

    public interface CustomSheetTransactionInfoListener {
        void onCardInfoUpdated(CardInfo card, CustomSheet sheet);

        void onSuccess(CustomSheetPaymentInfo info, String token, Bundle data);

        void onFailure(int errorCode, Bundle data);
    }
}
