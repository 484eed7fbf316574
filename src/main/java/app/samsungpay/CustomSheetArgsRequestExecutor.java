/*
 * Holds a CustomSheet, an int code and a String until a PartnerRequest runs. handleRequest then
 * passes these three values, plus the service interface and the request itself, to
 * PaymentManager.J. The create factory returns a new instance on each call, typed as the
 * RequestExecutor interface.
 */
package app.samsungpay;

import android.content.pm.PackageManager;
import android.os.IInterface;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

public final class CustomSheetArgsRequestExecutor implements PartnerRequest.RequestExecutor {

    public final CustomSheet customSheet;

    public final int code;

    public final String text;

    public CustomSheetArgsRequestExecutor(CustomSheet customSheet, int code, String text) {
        this.customSheet = customSheet;
        this.code = code;
        this.text = text;
    }

    public static PartnerRequest.RequestExecutor create(CustomSheet customSheet, int code, String text) {
        return new CustomSheetArgsRequestExecutor(customSheet, code, text);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.RequestExecutor
    public final void handleRequest(IInterface iInterface, PartnerRequest partnerRequest) throws PackageManager.NameNotFoundException, RemoteException {
        // The saved values go first, in constructor order, followed by the interface and the
        // request. Both checked exceptions pass straight through to whoever runs the request.
        PaymentManager.J(this.customSheet, this.code, this.text, iInterface, partnerRequest);
    }
}
