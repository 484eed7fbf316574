/*
 * Holds an MstManager and an MstPaymentListener until a PartnerRequest runs. handleRequest then
 * hands both, followed by the service interface and the request, to the static MstManager.p.
 * create returns a new instance on each call, typed as the RequestExecutor interface.
 */
package app.samsungpay;

import android.content.pm.PackageManager;
import android.os.IInterface;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.MstManager;
import com.samsung.android.sdk.samsungpay.v2.payment.MstPaymentListener;

public final class MstPaymentListenerRequestExecutor implements PartnerRequest.RequestExecutor {

    /**
     * The manager is passed to the static call as an ordinary first argument rather than being
     * used as the call's receiver.
     */
    public final MstManager mstManager;

    public final MstPaymentListener mstPaymentListener;

    public MstPaymentListenerRequestExecutor(MstManager mstManager, MstPaymentListener mstPaymentListener) {
        this.mstManager = mstManager;
        this.mstPaymentListener = mstPaymentListener;
    }

    public static PartnerRequest.RequestExecutor create(MstManager mstManager, MstPaymentListener mstPaymentListener) {
        return new MstPaymentListenerRequestExecutor(mstManager, mstPaymentListener);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.RequestExecutor
    public final void handleRequest(IInterface iInterface, PartnerRequest partnerRequest) throws PackageManager.NameNotFoundException, RemoteException {
        // Checked exceptions from p propagate unchanged through handleRequest.
        MstManager.p(this.mstManager, this.mstPaymentListener, iInterface, partnerRequest);
    }
}
