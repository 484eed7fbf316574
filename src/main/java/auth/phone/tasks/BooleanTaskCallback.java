package auth.phone.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api_phone.zzf;
import com.google.android.gms.internal.auth_api_phone.zzr;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanTaskCallback extends zzf {
    public final TaskCompletionSource completionSource;

    /**
     * Constructs a callback that sets the result for the specific [TaskCompletionSource]
     * based on the [Boolean] it receives.
     *
     * @param completionSource the [TaskCompletionSource] that this callback will modify
     */
    public BooleanTaskCallback(zzr request, TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    /**
     * Sets the result for the [TaskCompletionSource] from the received [Boolean].
     *
     * @param status the status of the API call
     * @param result the received value
     */
    @Override
    public final void zzb(Status status, boolean result) {
        TaskUtil.setResultOrApiException(status, Boolean.valueOf(result), completionSource);
    }
}
