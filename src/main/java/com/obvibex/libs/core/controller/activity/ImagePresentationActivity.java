/*
 * Shows one image full screen in sticky mode. newIntent packs a file name and a cache flag, and
 * onCreate reads them together with an optional URL extra to build an ImagePresentationFragment.
 * Tapping the container shows the system UI again.
 */
package com.obvibex.libs.core.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.view.fragment.ImagePresentationFragment;

public class ImagePresentationActivity extends AFullscreenActivity {

    public final static String ARG_PREVIEW_FILENAME = "previewFilename";
    public final static String ARG_PREVIEW_URL = "url";
    public static final String ARG_USE_CACHE = "useCache";

    private String previewFilename = null;
    private String previewUrl = null;

    public static Intent newIntent(Context context, String previewFilename, boolean useCache) {
        Intent intent = new Intent(context, ImagePresentationActivity.class);
        intent.putExtra(ARG_PREVIEW_FILENAME, previewFilename);
        intent.putExtra(ARG_USE_CACHE, useCache);

        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the superclass
        // sets itself up.
        mode = Mode.CUSTOM_STICKY;
        super.onCreate(savedInstanceState);
        previewFilename = getIntent().getStringExtra(ARG_PREVIEW_FILENAME);
        previewUrl = getIntent().getStringExtra(ARG_PREVIEW_URL);
        // Missing extra means no cache use; newIntent always sets it.
        boolean useCache = getIntent().getBooleanExtra(ARG_USE_CACHE, false);

        // Tapping the image brings back the UI that sticky mode hides.
        findViewById(R.id.fragmentContainer).setOnClickListener(v -> showUI());

        //* need to check in order to avoid creating the duplicate fragment after orientation change
        if (!(getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ImagePresentationFragment)) {
            // A URL extra takes precedence over the file name; newIntent never sets a URL, so
            // intents built by it always pass the file name.
            final ImagePresentationFragment fragment = ImagePresentationFragment.newInstance(previewUrl == null ? previewFilename : previewUrl, useCache);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit();
        }
    }

}
