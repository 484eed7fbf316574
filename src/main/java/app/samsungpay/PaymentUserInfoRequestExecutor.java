/*
 * Holds a PaymentManager, an array of RequestType values and a UserInfoListener until a
 * PartnerRequest runs. handleRequest then passes all three, in constructor order, followed by the
 * service interface and the request, to the static PaymentManager.z. create returns a new instance
 * on each call, typed as the RequestExecutor interface.
 */
package app.samsungpay;

import android.content.pm.PackageManager;
import android.os.IInterface;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.service.RequestType;
import com.samsung.android.sdk.samsungpay.v2.service.UserInfoListener;

public final class PaymentUserInfoRequestExecutor implements PartnerRequest.RequestExecutor {

    public final PaymentManager paymentManager;

    /**
     * The array is stored by reference, not copied, so element changes the caller makes before the
     * request runs are what z receives; an empty or null array is passed on as is.
     */
    public final RequestType[] requestTypeArr;

    public final UserInfoListener userInfoListener;

    public PaymentUserInfoRequestExecutor(PaymentManager paymentManager, RequestType[] requestTypeArr, UserInfoListener userInfoListener) {
        this.paymentManager = paymentManager;
        this.requestTypeArr = requestTypeArr;
        this.userInfoListener = userInfoListener;
    }

    public static PartnerRequest.RequestExecutor create(PaymentManager paymentManager, RequestType[] requestTypeArr, UserInfoListener userInfoListener) {
        return new PaymentUserInfoRequestExecutor(paymentManager, requestTypeArr, userInfoListener);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.RequestExecutor
    public final void handleRequest(IInterface iInterface, PartnerRequest partnerRequest) throws PackageManager.NameNotFoundException, RemoteException {
        // Checked exceptions from z propagate through handleRequest.
        PaymentManager.z(this.paymentManager, this.requestTypeArr, this.userInfoListener, iInterface, partnerRequest);
    }
}
