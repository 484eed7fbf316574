/*
 * Receives a result on the given Handler and, whatever code and bundle arrive, calls the task's
 * zze with null.
 */
package app.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.review.zzd;
import com.google.android.play.core.tasks.zzi;

public final class ReviewResultReceiver extends ResultReceiver {
    public final zzi task;

    public ReviewResultReceiver(zzd source, Handler handler, zzi task) {
        // If the handler is null, ResultReceiver calls onReceiveResult on whatever thread sends
        // the result.
        super(handler);
        this.task = task;
    }

    @Override // android.os.ResultReceiver
    public final void onReceiveResult(int i, Bundle bundle) {
        // The result code and bundle are ignored, so every delivery looks the same to the task.
        this.task.zze(null);
    }
}
