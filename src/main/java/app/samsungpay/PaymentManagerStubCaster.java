/*
 * Shared, stateless caster that turns an IBinder into the ISPaymentManager interface through the
 * AIDL-generated Stub.asInterface.
 */
package app.samsungpay;

import android.os.IBinder;
import android.os.IInterface;

import com.samsung.android.sdk.samsungpay.v2.StubBase;
import com.samsung.android.sdk.samsungpay.v2.payment.ISPaymentManager;

public final class PaymentManagerStubCaster implements StubBase.StubCaster {

    public static final PaymentManagerStubCaster INSTANCE = new PaymentManagerStubCaster();

    public static StubBase.StubCaster getInstance() {
        return INSTANCE;
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.StubBase.StubCaster
    public final IInterface castStub(IBinder iBinder) {
        // asInterface gives the local object for an in-process binder, a proxy otherwise, and null
        // for a null binder.
        return ISPaymentManager.Stub.asInterface(iBinder);
    }
}
