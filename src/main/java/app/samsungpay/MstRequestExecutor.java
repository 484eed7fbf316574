/*
 * Holds an MstManager and an MstManager.c_2 until a PartnerRequest runs. handleRequest then passes
 * them, the service interface and the request to the static MstManager.i. create returns a new
 * instance on each call, typed as the RequestExecutor interface.
 */
package app.samsungpay;

import android.content.pm.PackageManager;
import android.os.IInterface;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.MstManager;

public final class MstRequestExecutor implements PartnerRequest.RequestExecutor {

    public final MstManager mstManager;

    public final MstManager.c_2 callback;

    public MstRequestExecutor(MstManager mstManager, MstManager.c_2 callback) {
        this.mstManager = mstManager;
        this.callback = callback;
    }

    public static PartnerRequest.RequestExecutor create(MstManager mstManager, MstManager.c_2 callback) {
        return new MstRequestExecutor(mstManager, callback);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.RequestExecutor
    public final void handleRequest(IInterface iInterface, PartnerRequest partnerRequest) throws PackageManager.NameNotFoundException, RemoteException {
        // The argument order is manager, then the c_2 value, then interface and request; checked
        // exceptions pass through.
        MstManager.i(this.mstManager, this.callback, iInterface, partnerRequest);
    }
}
