/*
 * Links a PartnerRequest failure to one TransactionResultListener. onError passes that listener
 * and the error type, code and bundle to MstManager.m. create returns a new catcher on each call,
 * typed as the ErrorCatcher interface.
 */
package app.samsungpay;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.ErrorType;
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.MstManager;
import com.samsung.android.sdk.samsungpay.v2.payment.TransactionResultListener;

public final class TransactionResultErrorCatcher implements PartnerRequest.ErrorCatcher {

    public final TransactionResultListener transactionResultListener;

    public TransactionResultErrorCatcher(TransactionResultListener transactionResultListener) {
        this.transactionResultListener = transactionResultListener;
    }

    public static PartnerRequest.ErrorCatcher create(TransactionResultListener transactionResultListener) {
        return new TransactionResultErrorCatcher(transactionResultListener);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.ErrorCatcher
    public final void onError(ErrorType errorType, int errorCode, Bundle bundle) {
        // Nothing is checked or changed here, so a null bundle or any code reaches m as it
        // arrived.
        MstManager.m(this.transactionResultListener, errorType, errorCode, bundle);
    }
}
