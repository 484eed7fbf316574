/*
 * Turns the review service's reply bundle into a ReviewInfoImpl and passes it to the task's zze,
 * after the base handler has handed the task on and logged.
 */
package app.review;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.internal.zzag;
import com.google.android.play.core.review.zzi;

public final class ReviewLaunchCallback extends ReviewFlowCallback {

    public final String packageName;

    public ReviewLaunchCallback(zzi reviewService, com.google.android.play.core.tasks.zzi task, String packageName) {
        // The logger tag is fixed here, so every instance logs under the same name.
        super(reviewService, new zzag("OnRequestInstallCallback"), task);
        this.packageName = packageName;
    }

    @Override // app.review.ReviewFlowCallback
    public final void zzb(Bundle bundle) throws RemoteException {
        super.zzb(bundle);
        // A missing confirmation_intent gives null, and the constructor then throws
        // NullPointerException before zze runs. A missing is_review_no_op reads as false.
        PendingIntent pendingIntent = (PendingIntent) bundle.get("confirmation_intent");
        boolean isNoOp = bundle.getBoolean("is_review_no_op");
        this.task.zze(new ReviewInfoImpl(pendingIntent, isNoOp));
    }
}
