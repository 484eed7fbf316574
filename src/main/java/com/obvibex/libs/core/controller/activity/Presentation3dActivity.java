/*
 * Shows a 3D presentation of a project in sticky full-screen mode. onCreate loads the project from
 * a positive id extra and reads the preview file name, and createFragment places a
 * Presentation3dFragment for that project and file into the container. Without a file name extra,
 * no fragment is added.
 */
package com.obvibex.libs.core.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.view.fragment.Presentation3dFragment;

public class Presentation3dActivity extends AFullscreenActivity {

    public final static String ARG_PROJECT_ID = "projectId";
    public final static String ARG_PREVIEW_FILENAME = "previewFilename";

    private String previewFilename = null;
    private Presentation3dFragment displayedFragment = null;

    private Project project;

    private void createFragment() {
        // A missing or non-positive project id leaves project null, and then nothing is shown.
        if (project == null) {
            return;
        }
        displayedFragment = Presentation3dFragment.newInstance(project.getId(), previewFilename);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, displayedFragment)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mode = Mode.CUSTOM_STICKY;
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The project is loaded only when the id extra is positive; the default of 0 skips the
        // lookup.
        if (intent.getExtras().getLong(ARG_PROJECT_ID, 0) > 0) {
            project = getDaoSession().getProjectDao().load(getIntent().getExtras().getLong(ARG_PROJECT_ID));
        }
        // Without a preview file name, onCreate stops here and the container stays empty.
        if (!intent.hasExtra(ARG_PREVIEW_FILENAME)) {
            return;
        }
        previewFilename = intent.getStringExtra(ARG_PREVIEW_FILENAME);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        // Reuses a Presentation3dFragment already in the container; otherwise a new one is built.
        if (displayedFragment != null && fragment instanceof Presentation3dFragment) {
            displayedFragment = (Presentation3dFragment) fragment;
        } else {
            createFragment();
        }
    }
}
