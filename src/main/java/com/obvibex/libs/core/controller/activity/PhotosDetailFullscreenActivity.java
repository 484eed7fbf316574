/*
 * Pages through a project's display images full screen. The project id and position come from the
 * intent on first start or from saved state after recreation, and the position is written back to
 * saved state and returned in the result when leaving. Page selections from the pager update the
 * position and the title. UI visibility and sticky mode changes are forwarded to the pager
 * fragment.
 */
package com.obvibex.libs.core.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.logic.PhotosProjectController;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.view.fragment.PhotosDetailFullscreenFragment;
import com.obvibex.libs.core.view.fragment.PhotosDetailFullscreenPagerFragment;

public class PhotosDetailFullscreenActivity extends AFullscreenActivity
        implements PhotosDetailFullscreenPagerFragment.ActionListenerInterface, PhotosDetailFullscreenFragment.ActionListenerInterface {

    public final static String ARG_PROJECT_ID = "projectId";
    public final static String ARG_IMAGE_POSITION = "imagePosition";

    public final static String EXTRA_IMAGE_POSITION = "imagePosition";

    private long projectId;
    /**
     * Zero-based index into the project's display images; the title shows it one-based.
     */
    private int imagePosition = 0;
    private PhotosDetailFullscreenPagerFragment imagePreviewPagerFragment;

    private Project project;

    private void updateTitle() {
        // Example: at position 0 with 12 display images, the page text is formatted from 1 and 12.
        int count = PhotosProjectController.getDisplayPoolImages(project).size();

        String title = getResources().getString(R.string.IfoProductCategoryTypePhotos);
        String pagerText = getResources().getString(R.string.pageNumber, imagePosition + 1, count);

        setTitle(getResources().getString(R.string.picture_prints_detail_view_title, title, pagerText));
    }

    @Override
    public void onBackPressed() {
        // The pager gets the first chance to consume back; only if it declines is the position
        // returned and the activity closed.
        if (imagePreviewPagerFragment.onBackPressed()) {
            return;
        }
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_IMAGE_POSITION, imagePosition);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        mode = Mode.CUSTOM_STICKY;
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // The id is taken only when it is positive; otherwise projectId stays 0 and the
            // position stays 0.
            if (getIntent().getExtras().getLong(ARG_PROJECT_ID, -1) > 0) {
                projectId = getIntent().getLongExtra(ARG_PROJECT_ID, -1);
                imagePosition = getIntent().getIntExtra(ARG_IMAGE_POSITION, 0);
            }
        } else {
            // After recreation the saved values replace the intent, so the user returns to the
            // page last shown.
            projectId = savedInstanceState.getLong(ARG_PROJECT_ID, -1);
            imagePosition = savedInstanceState.getInt(ARG_IMAGE_POSITION, 0);
        }
        project = getDaoSession().getProjectDao().load(projectId);
        // Must follow the project load because updateTitle counts the project's display images.
        onImageFullscreenPageSelected(imagePosition);
        imagePreviewPagerFragment = (PhotosDetailFullscreenPagerFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        // A restored pager is reused; a new one starts at the resolved position.
        if (imagePreviewPagerFragment == null) {
            imagePreviewPagerFragment = PhotosDetailFullscreenPagerFragment.newInstance(projectId, imagePosition);
        }

        final boolean showUI = !getIsFullscreen();
        imagePreviewPagerFragment.updateUI(showUI);

        // The replace runs even for a restored pager, committing the same fragment into the
        // container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, imagePreviewPagerFragment)
                .commit();

        updateTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ARG_PROJECT_ID, projectId);
        outState.putInt(ARG_IMAGE_POSITION, imagePosition);
    }

    @Override
    public void onImageFullscreenPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onImageFullscreenPageSelected(int position) {
        // Stored so onSaveInstanceState and onBackPressed report the current page.
        this.imagePosition = position;
        updateTitle();
    }

    @Override
    public void onStickyModeChangeRequested(boolean stickyMode) {
        // Leaving sticky mode switches to the regular mode and shows the UI at once.
        if (stickyMode) {
            setMode(Mode.CUSTOM_STICKY);
        } else {
            setMode(Mode.REGULAR);
            showUI();
        }
    }

    //* delegate to pager
    @Override
    public void updateCustomViews(boolean showUI) {
        super.updateCustomViews(showUI);
        // Null until onCreate assigns the pager, so calls made before then are ignored.
        if (imagePreviewPagerFragment != null) {
            imagePreviewPagerFragment.updateUI(showUI);
        }
    }
}
