/*
 * Supplies the factory that the Play services Api machinery calls to create the phone auth client,
 * with the same body as PhoneClientBuilder; apiOptions is dropped and the other arguments go
 * straight into a new zzw.
 */
package auth.phone.tasks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api_phone.zzw;

/**
 * Holds no fields, so it keeps no state between buildClient calls.
 */
public final class PhoneClientFactory extends Api.AbstractClientBuilder {
    /**
     * Returns the [Api.Client] for the phone auth API.
     */
    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object apiOptions,
            ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener failedListener) {
        // A new client is built on every call, with no caching.
        return new zzw(context, looper, clientSettings, connectionCallbacks, failedListener);
    }
}
