/*
 * Answers a Samsung Pay card-info query by telling the availability listener whether any returned
 * card's brand matches a network that the checker's configuration supports. Query failures are
 * passed to the checker's failure handler.
 */
package ch.datatrans.payment;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

import java.util.List;

/**
 * Implementation of {@link PaymentManager.CardInfoListener}
 */
public class SamsungPayCardInfoListener implements PaymentManager.CardInfoListener {

    public final SamsungPayAvailabilityChecker checker;
    public final SamsungPayAvailabilityListener listener;


    @Override
    public void onResult(List<CardInfo> list) {

        final int flag = PaymentMethodType.controlFlag;

        // Success

        if (list != null) {
            // Configured networks are converted to Samsung brands, and each brand is compared with
            // every card; for example, brands VISA then MASTERCARD against a single MASTERCARD
            // card report available on the second brand.
            for (SpaySdk.Brand b : SamsungPayLauncher.toSamsungBrands(SamsungPayAvailabilityChecker.getSamsungPayConfig(checker).getSupportedNetworks())) {
                if (flag != 0) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (b.equals(list.get(i).getBrand())) {
                        listener.onSamsungPayAvailable();
                        return;
                    }
                }
            }
        }

        // Reached for a null list or when no card matches; -1 is passed as the reason.
        listener.onSamsungPayUnavailable(-1);
    }

    @Override
    public void onFailure(int errorCode, Bundle bundle) {

        // Error

        SamsungPayAvailabilityChecker.handleFailure(checker, listener, errorCode, bundle);
    }

    public SamsungPayCardInfoListener(SamsungPayAvailabilityChecker checker, SamsungPayAvailabilityListener listener) {
        this.checker = checker;
        this.listener = listener;
    }
}
