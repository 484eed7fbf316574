/*
 * Shows the rate-my-app dialog at most once per app version code, and handles the user's choices:
 * storing an opt-out flag, or opening the app's store listing. showRateIfPossible stops early when
 * the stored prompt flag is off or the current version code has already been prompted. Otherwise
 * it shows the dialog and records the version code.
 */
package com.obvibex.libs.core.controller.logic;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.PreferenceWrapper;
import com.obvibex.libs.core.controller.activity.AObvibexActivity;
import com.obvibex.libs.core.view.fragment.dialog.RateMyAppDialogFragment;

public class AppRater {

	public static void dontAskAgain(Context context) {
		PreferenceWrapper prefs = PreferenceWrapper.getInstance(context);
        prefs.setCannotPromptUserToRate();
	}

	public static void openPlayStoreEntry(Context context) {
		try {
			// The store URI comes from a format string resource with this app's package name
			// substituted in.
			Uri uri = Uri.parse(context.getString(R.string.play_store_base_uri, context.getPackageName()));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			// Reached when no installed app can handle the view intent; the user gets a short
			// toast instead of a crash.
			Toast.makeText(context, context.getText(R.string.no_playstore_on_device_toast), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Can be called every time -> decides itself if to show the dialog
	 * @param activity
	 */
    public static void showRateIfPossible(AObvibexActivity activity) {
        PreferenceWrapper prefs = PreferenceWrapper.getInstance(activity);

        if (!prefs.getCanPromptUserToRate()) {
            return;
        }

        int versionCode = activity.getObvibexApplication().getInjector().getAppInfo().getVersionCode();
        // Equal or lower version codes return. For example, stored 12 and current 12 is skipped,
        // while a new build 13 passes.
        if (versionCode <= prefs.getVersionCodeAtLastRatePrompt()) {
            return;
        }

        RateMyAppDialogFragment fragment = new RateMyAppDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), "RateMyAppDialogFragment");

        // Recorded right after show() is called, not after the user answers, so dismissing the
        // dialog still counts as prompted for this version.
        prefs.setVersionCodeAtLastRatePrompt(versionCode);

    }
}
