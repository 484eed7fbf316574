/*
 * Every finished task, success too, returns RESULT_ERROR here; the library returns RESULT_OK with
 * the result on success.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Pay's result helper (play-services-wallet is not served): Google Pay shows no
 * sheet here, so a task's end comes back to the activity as an error result.
 */
public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, completed -> {
            PendingIntent result = activity.createPendingResult(requestCode, new Intent(),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            try {
                result.send(RESULT_ERROR);
            } catch (PendingIntent.CanceledException e) {
                // the activity is gone and waits for no result
            }
        });
    }

    /** No result here carries a status. */
    public static Status getStatusFromIntent(Intent data) {
        return null;
    }
}
