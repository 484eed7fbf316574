/*
 * Holds a PaymentManager until a PartnerRequest runs, then passes it, the service interface and
 * the request to the static PaymentManager.t. create returns a new instance on each call, typed as
 * the RequestExecutor interface.
 */
package app.samsungpay;

import android.content.pm.PackageManager;
import android.os.IInterface;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

public final class PaymentManagerRequestExecutorT implements PartnerRequest.RequestExecutor {

    public final PaymentManager paymentManager;

    public PaymentManagerRequestExecutorT(PaymentManager paymentManager) {
        this.paymentManager = paymentManager;
    }

    public static PartnerRequest.RequestExecutor create(PaymentManager paymentManager) {
        return new PaymentManagerRequestExecutorT(paymentManager);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.RequestExecutor
    public final void handleRequest(IInterface iInterface, PartnerRequest partnerRequest) throws PackageManager.NameNotFoundException, RemoteException {
        // The manager is an ordinary first argument to t; checked exceptions from t pass straight
        // through.
        PaymentManager.t(this.paymentManager, iInterface, partnerRequest);
    }
}
