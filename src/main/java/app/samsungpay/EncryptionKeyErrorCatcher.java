/*
 * Links a PartnerRequest failure to one EncryptionKeyListener. onError passes that listener and
 * the error type, code and bundle to MstManager.j. create returns a new catcher on each call,
 * typed as the ErrorCatcher interface.
 */
package app.samsungpay;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.ErrorType;
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.EncryptionKeyListener;
import com.samsung.android.sdk.samsungpay.v2.payment.MstManager;

public final class EncryptionKeyErrorCatcher implements PartnerRequest.ErrorCatcher {

    public final EncryptionKeyListener encryptionKeyListener;

    public EncryptionKeyErrorCatcher(EncryptionKeyListener encryptionKeyListener) {
        this.encryptionKeyListener = encryptionKeyListener;
    }

    public static PartnerRequest.ErrorCatcher create(EncryptionKeyListener encryptionKeyListener) {
        return new EncryptionKeyErrorCatcher(encryptionKeyListener);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.ErrorCatcher
    public final void onError(ErrorType errorType, int errorCode, Bundle bundle) {
        // The error values are forwarded unchanged, including a null bundle if one arrives.
        MstManager.j(this.encryptionKeyListener, errorType, errorCode, bundle);
    }
}
