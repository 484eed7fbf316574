/*
 * Holds an MstManager, a TransactionResultInfo and an MstManager.e_2 until a PartnerRequest runs.
 * handleRequest then passes all three, in constructor order, followed by the service interface and
 * the request, to the static MstManager.l. create returns a new instance on each call, typed as
 * the RequestExecutor interface.
 */
package app.samsungpay;

import android.content.pm.PackageManager;
import android.os.IInterface;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.MstManager;
import com.samsung.android.sdk.samsungpay.v2.payment.TransactionResultInfo;

public final class TransactionResultRequestExecutor implements PartnerRequest.RequestExecutor {

    public final MstManager mstManager;

    /**
     * The info object is kept by reference, so l sees its state at the time the request runs, not
     * at the time this executor was created.
     */
    public final TransactionResultInfo transactionResultInfo;

    public final MstManager.e_2 callback;

    public TransactionResultRequestExecutor(MstManager mstManager, TransactionResultInfo transactionResultInfo, MstManager.e_2 callback) {
        this.mstManager = mstManager;
        this.transactionResultInfo = transactionResultInfo;
        this.callback = callback;
    }

    public static PartnerRequest.RequestExecutor create(MstManager mstManager, TransactionResultInfo transactionResultInfo, MstManager.e_2 callback) {
        return new TransactionResultRequestExecutor(mstManager, transactionResultInfo, callback);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.RequestExecutor
    public final void handleRequest(IInterface iInterface, PartnerRequest partnerRequest) throws PackageManager.NameNotFoundException, RemoteException {
        // Checked exceptions from l are not caught; they propagate through handleRequest to the
        // request runner.
        MstManager.l(this.mstManager, this.transactionResultInfo, this.callback, iInterface, partnerRequest);
    }
}
