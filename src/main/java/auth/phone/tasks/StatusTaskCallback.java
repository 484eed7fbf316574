package auth.phone.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api_phone.zzab;
import com.google.android.gms.internal.auth_api_phone.zzi;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusTaskCallback extends zzi {
    public final TaskCompletionSource completionSource;

    /**
     * Constructs a callback that sets the result for the specific [TaskCompletionSource]
     * based on the [Status] it receives.
     *
     * @param completionSource the [TaskCompletionSource] that this callback will modify
     */
    public StatusTaskCallback(zzab request, TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    /**
     * Sets the result for the [TaskCompletionSource] from the received [Status].
     *
     * @param resultCode the result of the API call
     */
    @Override
    public final void zzb(Status resultCode) {
        TaskUtil.setResultOrApiException(resultCode, completionSource);
    }
}
