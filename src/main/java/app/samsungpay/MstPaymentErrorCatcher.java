/*
 * Links a PartnerRequest failure to one MstPaymentListener. onError passes the listener and the
 * error type, code and bundle to MstManager.o. create returns a new catcher on each call.
 */
package app.samsungpay;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.ErrorType;
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.MstManager;
import com.samsung.android.sdk.samsungpay.v2.payment.MstPaymentListener;

public final class MstPaymentErrorCatcher implements PartnerRequest.ErrorCatcher {

    public final MstPaymentListener mstPaymentListener;

    public MstPaymentErrorCatcher(MstPaymentListener mstPaymentListener) {
        this.mstPaymentListener = mstPaymentListener;
    }

    public static PartnerRequest.ErrorCatcher create(MstPaymentListener mstPaymentListener) {
        return new MstPaymentErrorCatcher(mstPaymentListener);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.ErrorCatcher
    public final void onError(ErrorType errorType, int errorCode, Bundle bundle) {
        // This catcher and MstPaymentListenerErrorCatcher have the same shape; only the static
        // target differs, o here and q there.
        MstManager.o(this.mstPaymentListener, errorType, errorCode, bundle);
    }
}
