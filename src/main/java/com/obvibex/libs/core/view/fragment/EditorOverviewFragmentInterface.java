package com.obvibex.libs.core.view.fragment;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Methods an editor overview fragment offers its host for preview bitmaps, backside and page
 * state.
 */
public interface EditorOverviewFragmentInterface {
    /**
     * Callers must handle a missing preview.
     */
    @Nullable
    Bitmap getPreview();

    void savePreview(Bitmap bitmap);

    boolean hasBackside();

    boolean isMugWithRightLeftVariation();

    void setIsBacksideShowing(boolean isBacksideShowing);

    void setCurrentProjectPageTo(int page);

    void updateBottomMenuButtons();

    /**
     * Classes implementing this interface should take care of probably new project data.
     */
    void notifyProjectDataChanged();
}
