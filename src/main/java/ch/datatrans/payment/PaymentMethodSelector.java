package ch.datatrans.payment;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Checks whether a wallet payment method is available before it is passed on. Samsung Pay and Google Pay are checked with their
 * availability checkers; any other {@code PaymentMethod} is passed directly to the listener.
 */
public class PaymentMethodSelector {

    public final DisplayContext displayContext;
    public final PaymentOptions paymentOptions;
    public final boolean testMode;

    public PaymentMethodSelector(@NonNull DisplayContext displayContext, @NonNull PaymentOptions paymentOptions, boolean testMode) {
        this.displayContext = displayContext;
        this.paymentOptions = paymentOptions;
        this.testMode = testMode;
    }

    /**
     * Selects a {@code PaymentMethod}. For Samsung Pay and Google Pay, the availability is checked first.
     *
     * @param paymentMethod a {@code PaymentMethod}
     * @param listener callback for signaling success or failure of a wallet payment type
     */
    public void select(@NonNull PaymentMethod paymentMethod, @NonNull PaymentMethodListener2 listener) {
        if (paymentMethod.getType() == PaymentMethodType.SAMSUNG_PAY) {
            checkSamsungPay(paymentMethod, listener);
        } else if (paymentMethod.getType() == PaymentMethodType.GOOGLE_PAY) {
            checkGooglePay(paymentMethod, listener);
        } else {
            listener.onPaymentMethodDeclined(paymentMethod);
        }
    }

    public final void checkSamsungPay(@NonNull PaymentMethod paymentMethod, @NonNull PaymentMethodListener2 listener) {
        SamsungPayConfig samsungPayConfig = paymentOptions.getSamsungPayConfig();
        SamsungPayAvailabilityChecker helper = new SamsungPayAvailabilityChecker(displayContext.getContext(), samsungPayConfig, testMode);
        helper.isSamsungPayAvailable(new SamsungPayListener(this, listener, paymentMethod));
    }

    public final void checkGooglePay(@NonNull PaymentMethod paymentMethod, @NonNull PaymentMethodListener2 listener) {
        Activity activity = displayContext.getActivity();
        new GooglePayAvailabilityChecker(paymentOptions.getGooglePayConfig(), activity, testMode).isGooglePayAvailable(new GooglePayAvailabilityHandler(this, listener, paymentMethod));
    }
}
