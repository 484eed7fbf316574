/*
 * Holds an MstManager, an MstPaymentInfo and an MstManager.d_2 until a PartnerRequest runs.
 * handleRequest then passes all three, in constructor order, followed by the service interface and
 * the request, to the static MstManager.n. create returns a new instance on each call, typed as
 * the RequestExecutor interface.
 */
package app.samsungpay;

import android.content.pm.PackageManager;
import android.os.IInterface;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.MstManager;
import com.samsung.android.sdk.samsungpay.v2.payment.MstPaymentInfo;

public final class MstPaymentRequestExecutor implements PartnerRequest.RequestExecutor {

    public final MstManager mstManager;

    /**
     * The info object is stored as given, so any change made to it before the request runs is what
     * n receives.
     */
    public final MstPaymentInfo mstPaymentInfo;

    public final MstManager.d_2 callback;

    public MstPaymentRequestExecutor(MstManager mstManager, MstPaymentInfo mstPaymentInfo, MstManager.d_2 callback) {
        this.mstManager = mstManager;
        this.mstPaymentInfo = mstPaymentInfo;
        this.callback = callback;
    }

    public static PartnerRequest.RequestExecutor create(MstManager mstManager, MstPaymentInfo mstPaymentInfo, MstManager.d_2 callback) {
        return new MstPaymentRequestExecutor(mstManager, mstPaymentInfo, callback);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.RequestExecutor
    public final void handleRequest(IInterface iInterface, PartnerRequest partnerRequest) throws PackageManager.NameNotFoundException, RemoteException {
        // Checked exceptions from n are not caught here.
        MstManager.n(this.mstManager, this.mstPaymentInfo, this.callback, iInterface, partnerRequest);
    }
}
