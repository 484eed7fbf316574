/*
 * Sends one remote review request when zza runs. It takes the interface held behind the service's
 * a field and calls its zzc with the zzi.b value, the PlayCoreVersion.zza("review") result and a
 * new ReviewLaunchCallback that shares this task, so any reply reaches the task through that
 * callback. A RemoteException ends the call instead; it is logged and then handed to the task's
 * zzd.
 */
package app.review;

import android.os.RemoteException;

import com.google.android.play.core.common.PlayCoreVersion;
import com.google.android.play.core.internal.zzac;
import com.google.android.play.core.internal.zzah;
import com.google.android.play.core.review.zzi;

public final class RequestReviewTask extends zzah {

    public final zzi reviewService;

    public final com.google.android.play.core.tasks.zzi task;

    public RequestReviewTask(zzi reviewService, com.google.android.play.core.tasks.zzi sourceTask, com.google.android.play.core.tasks.zzi task) {
        // The superclass keeps sourceTask, and this class keeps task as the one that receives the
        // callback's output or the failure.
        super(sourceTask);
        this.reviewService = reviewService;
        this.task = task;
    }

    @Override // com.google.android.play.core.internal.zzah
    public final void zza() {
        try {
            zzi service = this.reviewService;
            ((zzac) service.a.zze()).zzc(zzi.b(this.reviewService), PlayCoreVersion.zza("review"), new ReviewLaunchCallback(this.reviewService, this.task, zzi.b(this.reviewService)));
        } catch (RemoteException e) {
            // The format argument is the same zzi.b value that was passed to zzc, so the log names
            // the target of the failed request.
            zzi.a().zzc(e, "error requesting in-app review for %s", zzi.b(this.reviewService));
            // RemoteException is a checked exception, so it is wrapped in a RuntimeException
            // before being passed to zzd.
            this.task.zzd(new RuntimeException(e));
        }
    }
}
