/*
 * Stand-in for the customised uCrop library the app was built with (not served by any registry;
 * the served com.yalantis:ucrop 2.2.0 lacks these options). Builds the Intent for the crop screen,
 * UCropActivity, and reads its result. Written from this app's callers.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.model.SerializableMatrix;
import com.yalantis.ucrop.model.UCropMaskParcelableDrawable;

public class UCrop {
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    /** Result extras read by the app: the image matrix (a Matrix), crop rectangle (a RectF) and indices. */
    static final String EXTRA_IMAGE_MATRIX = EXTRA_PREFIX + ".ImageMatrix";
    static final String EXTRA_CROP_RECT = EXTRA_PREFIX + ".CropRect";
    static final String EXTRA_PAGE_INDEX = EXTRA_PREFIX + ".PageIndex";
    static final String EXTRA_ELEMENT_INDEX = EXTRA_PREFIX + ".ElementIndex";

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptionsBundle = new Bundle();

    private UCrop(Uri source, @Nullable Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** Crops the image in source and writes the cropped image to destination. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Only the matrix and crop rectangle are returned; no image is written. */
    public static UCrop of(Uri source) {
        return new UCrop(source, null);
    }

    /** Fixes the crop frame's side ratio; the returned matrix maps the image into an x by y frame. */
    public UCrop withAspectRatio(int x, int y) {
        return withAspectRatio((float) x, (float) y);
    }

    /** Fixes the crop frame's side ratio; the returned matrix maps the image into an x by y frame. */
    public UCrop withAspectRatio(float x, float y) {
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        cropOptionsBundle.putAll(options.optionBundle);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    public Intent getIntent(Context context) {
        cropIntent.setClass(context, UCropActivity.class);
        cropIntent.putExtras(cropOptionsBundle);
        return cropIntent;
    }

    @Nullable
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    @Nullable
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** The crop screen's look and behaviour. */
    public static class Options {
        static final String TOOLBAR_COLOR = EXTRA_PREFIX + ".ToolbarColor";
        static final String STATUS_BAR_COLOR = EXTRA_PREFIX + ".StatusBarColor";
        static final String TOOLBAR_WIDGET_COLOR = EXTRA_PREFIX + ".ToolbarWidgetColor";
        static final String ACTIVE_CONTROLS_WIDGET_COLOR = EXTRA_PREFIX + ".ActiveControlsWidgetColor";
        static final String CROP_GRID_CORNER_COLOR = EXTRA_PREFIX + ".CropGridCornerColor";
        static final String DIMMED_LAYER_COLOR = EXTRA_PREFIX + ".DimmedLayerColor";
        static final String ROOT_VIEW_BACKGROUND_COLOR = EXTRA_PREFIX + ".RootViewBackgroundColor";
        static final String CIRCLE_DIMMED_LAYER = EXTRA_PREFIX + ".CircleDimmedLayer";
        static final String FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";
        static final String HIDE_BOTTOM_CONTROLS = EXTRA_PREFIX + ".HideBottomControls";
        static final String ROTATION_BOTTOM_CONTROLS_ONLY = EXTRA_PREFIX + ".RotationBottomControlsOnly";
        static final String RETURN_MATRIX_ONLY = EXTRA_PREFIX + ".ReturnMatrixOnly";
        static final String MASK_DRAWABLES = EXTRA_PREFIX + ".MaskDrawables";
        static final String MIN_PRINT_DPI = EXTRA_PREFIX + ".MinPrintDpi";
        static final String PAGE_CONFIG_DPI = EXTRA_PREFIX + ".PageConfigDpi";
        static final String TOOLBAR_TITLE = EXTRA_PREFIX + ".ToolbarTitle";
        static final String LOW_RESOLUTION_BANNER_TEXT = EXTRA_PREFIX + ".LowResolutionBannerText";
        static final String RESET_BUTTON_TEXT = EXTRA_PREFIX + ".ResetButtonText";
        static final String SHOW_CANCEL_DIALOG = EXTRA_PREFIX + ".ShowCancelDialog";
        static final String CANCEL_DIALOG_TITLE = EXTRA_PREFIX + ".CancelDialogTitle";
        static final String CANCEL_DIALOG_MESSAGE = EXTRA_PREFIX + ".CancelDialogMessage";
        static final String CANCEL_DIALOG_POSITIVE = EXTRA_PREFIX + ".CancelDialogPositive";
        static final String CANCEL_DIALOG_NEGATIVE = EXTRA_PREFIX + ".CancelDialogNegative";

        private final Bundle optionBundle = new Bundle();

        public void setToolbarColor(int color) { optionBundle.putInt(TOOLBAR_COLOR, color); }
        public void setStatusBarColor(int color) { optionBundle.putInt(STATUS_BAR_COLOR, color); }
        public void setToolbarWidgetColor(int color) { optionBundle.putInt(TOOLBAR_WIDGET_COLOR, color); }
        public void setActiveControlsWidgetColor(int color) { optionBundle.putInt(ACTIVE_CONTROLS_WIDGET_COLOR, color); }
        public void setCropGridCornerColor(int color) { optionBundle.putInt(CROP_GRID_CORNER_COLOR, color); }
        public void setDimmedLayerColor(int color) { optionBundle.putInt(DIMMED_LAYER_COLOR, color); }
        public void setRootViewBackgroundColor(int color) { optionBundle.putInt(ROOT_VIEW_BACKGROUND_COLOR, color); }
        public void setCircleDimmedLayer(boolean isCircle) { optionBundle.putBoolean(CIRCLE_DIMMED_LAYER, isCircle); }
        public void setFreeStyleCropEnabled(boolean enabled) { optionBundle.putBoolean(FREE_STYLE_CROP, enabled); }
        /** 0: the frame keeps its side ratio; any other mode lets the user drag its edges. */
        public void setFreeStyleCropMode(int mode) { optionBundle.putBoolean(FREE_STYLE_CROP, mode != 0); }
        public void setHideBottomControls(boolean hide) { optionBundle.putBoolean(HIDE_BOTTOM_CONTROLS, hide); }
        /** With the bottom controls hidden, still shows the rotate and reset controls. */
        public void setUseRotationBottomControlsOnly(boolean only) { optionBundle.putBoolean(ROTATION_BOTTOM_CONTROLS_ONLY, only); }
        /** Starting placement of the image in the frame (image pixels to frame units). */
        public void setImageMatrix(@Nullable SerializableMatrix matrix) { optionBundle.putSerializable(EXTRA_IMAGE_MATRIX, matrix); }
        /** Starting crop rectangle in image pixels, used when no image matrix is given. */
        public void setCropRect(@Nullable RectF cropRect) { optionBundle.putParcelable(EXTRA_CROP_RECT, cropRect); }
        public void setReturnMatrixOnly(boolean matrixOnly) { optionBundle.putBoolean(RETURN_MATRIX_ONLY, matrixOnly); }
        /** Drawn over the crop frame, e.g. the page's cut and fold areas. */
        public void setMaskDrawables(UCropMaskParcelableDrawable[] masks) { optionBundle.putParcelableArray(MASK_DRAWABLES, masks); }
        /** With setPageConfigDpi: below this print resolution the low-resolution banner shows. */
        public void setMinPrintDpi(float dpi) { optionBundle.putFloat(MIN_PRINT_DPI, dpi); }
        /** The dpi at which one frame unit is one printed pixel. */
        public void setPageConfigDpi(int dpi) { optionBundle.putInt(PAGE_CONFIG_DPI, dpi); }
        /** Handed back in the result, so the caller knows which element was cropped. */
        public void setPageIndex(int index) { optionBundle.putInt(EXTRA_PAGE_INDEX, index); }
        public void setElementIndex(int index) { optionBundle.putInt(EXTRA_ELEMENT_INDEX, index); }
        public void setToolbarTitle(@Nullable String title) { optionBundle.putString(TOOLBAR_TITLE, title); }
        public void setLowResolutionBannerText(String text) { optionBundle.putString(LOW_RESOLUTION_BANNER_TEXT, text); }
        public void setResetButtonText(String text) { optionBundle.putString(RESET_BUTTON_TEXT, text); }
        /** Asks before leaving the screen without applying the crop. */
        public void setShowCancelDialog(boolean show) { optionBundle.putBoolean(SHOW_CANCEL_DIALOG, show); }
        public void setCancelDialogTitleText(String text) { optionBundle.putString(CANCEL_DIALOG_TITLE, text); }
        public void setCancelDialogMessageText(String text) { optionBundle.putString(CANCEL_DIALOG_MESSAGE, text); }
        public void setCancelDialogPositiveButtonText(String text) { optionBundle.putString(CANCEL_DIALOG_POSITIVE, text); }
        public void setCancelDialogNegativeButtonText(String text) { optionBundle.putString(CANCEL_DIALOG_NEGATIVE, text); }
    }
}
