/*
 * Holds a CustomSheet until a PartnerRequest runs, then hands it, the service interface and the
 * request to PaymentManager.H. create returns a new instance on each call, typed as the
 * RequestExecutor interface, so each request carries its own sheet.
 */
package app.samsungpay;

import android.content.pm.PackageManager;
import android.os.IInterface;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

public final class CustomSheetHandleRequestExecutor implements PartnerRequest.RequestExecutor {

    public final CustomSheet customSheet;

    public CustomSheetHandleRequestExecutor(CustomSheet customSheet) {
        this.customSheet = customSheet;
    }

    public static PartnerRequest.RequestExecutor create(CustomSheet customSheet) {
        return new CustomSheetHandleRequestExecutor(customSheet);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.RequestExecutor
    public final void handleRequest(IInterface iInterface, PartnerRequest partnerRequest) throws PackageManager.NameNotFoundException, RemoteException {
        // Checked exceptions from this call are not caught; they propagate through handleRequest
        // to the request runner.
        PaymentManager.H(this.customSheet, iInterface, partnerRequest);
    }
}
