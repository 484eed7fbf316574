/*
 * Shared error catcher with no listener that forwards the error type, code and bundle to
 * PaymentManager.G.
 */
package app.samsungpay;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.ErrorType;
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

public final class PaymentErrorCatcherG implements PartnerRequest.ErrorCatcher {

    /**
     * Built once when the class initializes; getInstance always returns this same object, and the
     * class keeps no other state.
     */
    public static final PaymentErrorCatcherG INSTANCE = new PaymentErrorCatcherG();

    public static PartnerRequest.ErrorCatcher getInstance() {
        return INSTANCE;
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.ErrorCatcher
    public final void onError(ErrorType errorType, int errorCode, Bundle bundle) {
        PaymentManager.G(errorType, errorCode, bundle);
    }
}
