package ch.datatrans.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class ExternalProcessManager implements PaymentFlowListener {

    public static final String[] texts;

    static {
        final String[] values = new String[4];
        String encoded = "";
        int stage = -1;
        int index = 0;
        while (true) {
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int n = 0;
            // XOR-decodes the current obfuscated constant
            while (length > n) {
                chars[n] ^= (new char[]{35, 42, 58, 41, 40}[n % 5]);
                n++;
            }
            values[index] = new String(chars).intern();
            if (stage == 2) {
                break;
            }
            if (stage == 1) {
                encoded = "";
                index = 3;
                stage = 2;
            } else if (stage == 0) {
                encoded = "";
                index = 2;
                stage = 1;
            } else {
                encoded = "";
                index = 1;
                stage = 0;
            }
        }
        texts = values;
    }

    @SuppressLint("StaticFieldLeak")
    public static ExternalProcessManager instance;

    public final ResultCallback callback;
    public final RedirectUrlHandler relay;
    public final Activity activity;

    @NonNull
    public static ExternalProcessManager start(@NonNull final Activity activity, @NonNull final ResultCallback callback, @NonNull final UrlPrefixes config) {
        instance = new ExternalProcessManager(activity, callback, config);
        return instance;
    }

    public ExternalProcessManager(@NonNull final Activity activity, @NonNull final ResultCallback callback, @NonNull final UrlPrefixes config) {
        this.activity = activity;
        this.callback = callback;
        this.relay = new RedirectUrlHandler(config, this);
    }

    public void launch(@NonNull String url) {
        setRelayEnabled(true);
        Intent intent = new Intent(activity, ExternalProcessRelayActivity.class);
        intent.putExtra(texts[3], url);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static boolean isActive() {
        return instance != null;
    }

    public static void completeWith(@NonNull String data) {
        if (isActive()) {
            instance.setRelayEnabled(false);
            instance.forwardUrl(data);
        }
        instance = null;
    }

    public static void cancelExternal() {
        if (isActive()) {
            instance.setRelayEnabled(false);
            instance.abort();
        }
        instance = null;
    }

    @Override
    public void onStart() {
        instance = null;
        callback.onCancel();
    }

    @Override
    public void onResult(@NonNull final PaymentResult paymentResult) {
        instance = null;
        callback.onSuccess(paymentResult);
    }

    @Override
    public void onFailure(@NonNull Exception e, String orderId) {
        instance = null;
        callback.onError(e, orderId);
    }

    public final void forwardUrl(@NonNull final String url) {
        relay.store(url);
    }

    public final void abort() {
        callback.onCancel();
    }

    public final void setRelayEnabled(final boolean newState) {
        activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(
            new ComponentName(activity.getPackageName(), ExternalProcessRelayActivity.class.getName()),
            newState ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        );
    }

    public static boolean isExternalProcessSupported(@NonNull final PaymentMethodType type, @NonNull final Activity activity) {
        boolean supported = type.hasFlag(PaymentMethodFlags.EXTERNAL_WEB_PROCESS);
        boolean isMelrivelInstalled = MelrivelAppResolver.isMelrivelInstalled(activity);
        PaymentLogger.logTrace(texts[0] + type + texts[2] + supported + texts[1] + isMelrivelInstalled);
        return supported && isMelrivelInstalled;
    }

}
