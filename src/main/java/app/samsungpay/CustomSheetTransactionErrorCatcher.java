/*
 * Links a PartnerRequest failure to one CustomSheetTransactionInfoListener. When the request
 * reports an error, onError passes the saved listener together with the error type, code and
 * bundle to PaymentManager.A. create makes a separate catcher for each listener.
 */
package app.samsungpay;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.ErrorType;
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

public final class CustomSheetTransactionErrorCatcher implements PartnerRequest.ErrorCatcher {

    public final PaymentManager.CustomSheetTransactionInfoListener customSheetTransactionInfoListener;

    public CustomSheetTransactionErrorCatcher(PaymentManager.CustomSheetTransactionInfoListener customSheetTransactionInfoListener) {
        this.customSheetTransactionInfoListener = customSheetTransactionInfoListener;
    }

    public static PartnerRequest.ErrorCatcher create(PaymentManager.CustomSheetTransactionInfoListener customSheetTransactionInfoListener) {
        return new CustomSheetTransactionErrorCatcher(customSheetTransactionInfoListener);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.ErrorCatcher
    public final void onError(ErrorType errorType, int errorCode, Bundle bundle) {
        // The listener is passed first, then the three error values exactly as received, with
        // nothing checked or changed.
        PaymentManager.A(this.customSheetTransactionInfoListener, errorType, errorCode, bundle);
    }
}
