package auth.phone.tasks;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.auth_api_phone.zzv;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallbackAlt extends IStatusCallback.Stub {
    public final TaskCompletionSource completionSource;

    /**
     * Constructs a [IStatusCallback.Stub] that sets the result for the specific
     * [TaskCompletionSource] based on the [Status] it receives.
     *
     * @param completionSource the [TaskCompletionSource] that this callback will modify
     */
    public StatusCallbackAlt(zzv request, TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    /**
     * Sets the result for the [TaskCompletionSource] from the received [Status].
     * Status code 6 always fails the task.
     *
     * @param resultCode the result of the API call
     */
    @Override
    public final void onResult(Status resultCode) {
        if (resultCode.getStatusCode() == 6) {
            ApiException apiException = ApiExceptionUtil.fromStatus(resultCode);
            completionSource.trySetException(apiException);
        } else {
            TaskUtil.setResultOrApiException(resultCode, completionSource);
        }
    }
}
