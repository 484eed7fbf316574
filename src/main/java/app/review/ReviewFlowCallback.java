/*
 * Base handler for a review-flow reply. zzb passes the held task to the service's a field when
 * that field is set, then logs the event name through the logger given at construction.
 * ReviewLaunchCallback calls this method before it reads the reply bundle.
 */
package app.review;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.internal.zzad;
import com.google.android.play.core.internal.zzag;
import com.google.android.play.core.internal.zzas;
import com.google.android.play.core.review.zzi;

public class ReviewFlowCallback extends zzad {

    public final zzi reviewService;

    /**
     * The subclass supplies a logger created with its own tag, so this class never builds one
     * itself.
     */
    public final zzag logger;

    public final com.google.android.play.core.tasks.zzi task;

    public ReviewFlowCallback(zzi reviewService, zzag logger, com.google.android.play.core.tasks.zzi task) {
        this.reviewService = reviewService;
        this.logger = logger;
        this.task = task;
    }

    @Override
    public void zzb(Bundle bundle) throws RemoteException {
        zzas connection;
        connection = this.reviewService.a;
        // The a field can be null, and then zzs is skipped rather than throwing; the log line
        // below still runs.
        if (connection != null) {
            connection.zzs(this.task);
        }
        this.logger.zzd("onGetLaunchReviewFlowInfo");
    }
}
