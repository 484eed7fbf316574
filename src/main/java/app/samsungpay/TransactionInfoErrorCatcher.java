/*
 * Links a PartnerRequest failure to one PaymentManager.TransactionInfoListener. onError passes
 * that listener and the error type, code and bundle to PaymentManager.y. create returns a new
 * catcher on each call, typed as the ErrorCatcher interface.
 */
package app.samsungpay;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.ErrorType;
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

public final class TransactionInfoErrorCatcher implements PartnerRequest.ErrorCatcher {

    public final PaymentManager.TransactionInfoListener transactionInfoListener;

    public TransactionInfoErrorCatcher(PaymentManager.TransactionInfoListener transactionInfoListener) {
        this.transactionInfoListener = transactionInfoListener;
    }

    public static PartnerRequest.ErrorCatcher create(PaymentManager.TransactionInfoListener transactionInfoListener) {
        return new TransactionInfoErrorCatcher(transactionInfoListener);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.ErrorCatcher
    public final void onError(ErrorType errorType, int errorCode, Bundle bundle) {
        // The listener goes first, followed by the three error values exactly as received.
        PaymentManager.y(this.transactionInfoListener, errorType, errorCode, bundle);
    }
}
