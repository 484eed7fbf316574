/*
 * Opens a URL from its start intent in a Custom Tab on the first resume, optionally tied to a
 * package picked by MelrivelAppResolver. When a later intent with a data URI arrives, it passes
 * that URL to ExternalProcessManager.completeWith and finishes. The launched flag is saved under
 * stateKey so a recreated activity does not open the tab again. After a restart without a URL, a
 * task that finishes the activity is posted to run 100 ms later, and onPause cancels it.
 */
package ch.datatrans.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Activity that starts the external process and relays the intent it returns with.
 */
public class ExternalProcessRelayActivity extends Activity {

    /**
     * stateKey names the saved flag; extraKey names the intent extra that carries the URL.
     */
    public static final String stateKey = decode("");
    public static final String extraKey = decode("");

    public boolean launched = false;
    /**
     * Only onRestart sets this, so it is true once the user has come back from another activity.
     */
    public boolean restarted;
    public Handler handler;
    public Runnable timeoutTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            launched = savedInstanceState.getBoolean(stateKey, false);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // On a first start launched is false and the tab opens; when the user returns from the
        // tab, onRestart has run and the finish task is scheduled unless the start intent has a
        // data URI.
        if (!launched) {
            launchExternal();
        } else if (restarted && !isFinishing() && !hasUrl(getIntent())) {
            scheduleTimeout();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        bundle.putBoolean(stateKey, launched);
    }

    public final void launchExternal() {
        String url = getUrlExtra();
        // Without a URL there is nothing to open, so the external step is cancelled and launched
        // stays false.
        if (url == null) {
            PaymentLogger.logWarningMessage(getLookupString(2));
            ExternalProcessManager.cancelExternal();
        } else {
            String packageName = MelrivelAppResolver.resolvePackageName(this, url);
            PaymentLogger.logTrace(getClass().getName() + getLookupString(1) + packageName);

            launchCustomTab(url, packageName);
        }
    }

    public final void launchCustomTab(@Nullable String url, @Nullable String packageName) {
        // Set before launching so the next onResume and onSaveInstanceState see the tab as already
        // opened.
        launched = true;

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        // A null package leaves the choice of app open.
        customTabsIntent.intent.setPackage(packageName);

        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    public final boolean hasUrl(@NonNull Intent intent) {
        return !TextUtils.isEmpty(getIntentUrl(intent));
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);

        String url = getIntentUrl(intent);
        if (url != null) {
            ExternalProcessManager.completeWith(url);
            finish();
        } else {
            PaymentLogger.logErrorMessage(getClass().getName() + getLookupString(0));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // handler and timeoutTask are set together in scheduleTimeout, so handler is non-null
        // here.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler = null;
            timeoutTask = null;
        }
    }

    public final void scheduleTimeout() {
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = new ActivityFinishTask(this);
        handler.postDelayed(timeoutTask, 100L);
    }

    public final @Nullable String getUrlExtra() {
        return getIntent().getStringExtra(extraKey);
    }

    /**
     * Returns null when the intent has no data URI.
     */
    public final @Nullable String getIntentUrl(@NonNull Intent intent) {
        Uri uri = intent.getData();
        String url = null;
        if (uri != null) {
            url = uri.toString();
        }
        return url;
    }

    /**
     * Returns the lookup string at the given index.
     */
    private static String getLookupString(int index) {
        return lookupStrings[index];
    }

    public static final String[] lookupStrings = new String[]{
            decode(""),
            decode(""),
            decode(""),
    };

    /**
     * Reverses the XOR masking of a lookup string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int position = i % 5;
            chars[i] = (char) (chars[i] ^ (position == 0 ? 3 : position == 1 ? 56 : position == 2 ? 75 : position == 3 ? 31 : 67));
        }
        return new String(chars).intern();
    }
}
