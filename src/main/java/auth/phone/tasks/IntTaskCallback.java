package auth.phone.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api_phone.zzd;
import com.google.android.gms.internal.auth_api_phone.zzr;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntTaskCallback extends zzd {
    public final TaskCompletionSource completionSource;

    /**
     * Constructs a callback that sets the result for the specific [TaskCompletionSource]
     * based on the [Integer] it receives.
     *
     * @param completionSource the [TaskCompletionSource] that this callback will modify
     */
    public IntTaskCallback(zzr request, TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    /**
     * Sets the result for the [TaskCompletionSource] from the received [Integer].
     *
     * @param status the status of the API call
     * @param result the received value
     */
    @Override
    public final void zzb(Status status, int result) {
        TaskUtil.setResultOrApiException(status, Integer.valueOf(result), completionSource);
    }
}
