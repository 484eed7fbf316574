/*
 * Delays a call to MstManager.k with a saved Activity and boolean until run is invoked, for
 * example from a Handler or executor. The Activity stays referenced until then.
 */
package app.samsungpay;

import android.app.Activity;

import com.samsung.android.sdk.samsungpay.v2.payment.MstManager;

public final class MstManagerRunnable implements Runnable {

    public final Activity activity;

    public final boolean flag;

    public MstManagerRunnable(Activity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    /**
     * Returns a new Runnable on each call, so each posted task keeps its own values.
     */
    public static Runnable create(Activity activity, boolean flag) {
        return new MstManagerRunnable(activity, flag);
    }

    @Override // java.lang.Runnable
    public final void run() {
        MstManager.k(this.activity, this.flag);
    }
}
