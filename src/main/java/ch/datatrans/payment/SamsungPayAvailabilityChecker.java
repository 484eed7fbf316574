package ch.datatrans.payment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

/**
 * Asks Samsung Pay for the user's cards; Samsung Pay counts as available when one of them is of a network
 * the configuration offers.
 */
public class SamsungPayAvailabilityChecker {
    public final Context context;
    public final SamsungPayConfig config;
    public final boolean testMode;

    public SamsungPayAvailabilityChecker(@NonNull Context context, @NonNull SamsungPayConfig config, boolean testMode) {
        this.context = context;
        this.config = config;
        this.testMode = testMode;
    }

    public void isSamsungPayAvailable(@NonNull SamsungPayAvailabilityListener listener) {
        SamsungPayLauncher launcher = new SamsungPayLauncher(context, config.getServiceId(testMode));
        new PaymentManager(context, launcher.createPartnerInfo())
                .requestCardInfo(new Bundle(), new SamsungPayCardInfoListener(this, listener));
    }

    public static SamsungPayConfig getSamsungPayConfig(SamsungPayAvailabilityChecker checker) {
        return checker.config;
    }

    public static void handleFailure(SamsungPayAvailabilityChecker checker, SamsungPayAvailabilityListener listener,
                                     int errorCode, Bundle bundle) {
        PaymentLogger.logTrace(checker.getClass().getSimpleName() + " " + errorCode);
        listener.onSamsungPayUnavailable(errorCode);
    }
}
