/*
 * Links a PartnerRequest failure to one StatusListener. onError passes the listener and the error
 * type, code and bundle to PaymentManager.C. create returns a new catcher on each call.
 */
package app.samsungpay;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.ErrorType;
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

public final class StatusErrorCatcherC implements PartnerRequest.ErrorCatcher {

    public final StatusListener statusListener;

    public StatusErrorCatcherC(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public static PartnerRequest.ErrorCatcher create(StatusListener statusListener) {
        return new StatusErrorCatcherC(statusListener);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.ErrorCatcher
    public final void onError(ErrorType errorType, int errorCode, Bundle bundle) {
        // StatusErrorCatcherU has the same shape but calls u; which class is used decides which
        // static handler receives the error.
        PaymentManager.C(this.statusListener, errorType, errorCode, bundle);
    }
}
