/*
 * Links a PartnerRequest failure to one MstPaymentListener. onError forwards the listener and the
 * error type, code and bundle to MstManager.q. create returns a new catcher on each call, typed as
 * the ErrorCatcher interface.
 */
package app.samsungpay;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.ErrorType;
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.MstManager;
import com.samsung.android.sdk.samsungpay.v2.payment.MstPaymentListener;

public final class MstPaymentListenerErrorCatcher implements PartnerRequest.ErrorCatcher {

    public final MstPaymentListener mstPaymentListener;

    public MstPaymentListenerErrorCatcher(MstPaymentListener mstPaymentListener) {
        this.mstPaymentListener = mstPaymentListener;
    }

    public static PartnerRequest.ErrorCatcher create(MstPaymentListener mstPaymentListener) {
        return new MstPaymentListenerErrorCatcher(mstPaymentListener);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.ErrorCatcher
    public final void onError(ErrorType errorType, int errorCode, Bundle bundle) {
        // The target is q; MstPaymentErrorCatcher, built the same way, calls o instead.
        MstManager.q(this.mstPaymentListener, errorType, errorCode, bundle);
    }
}
