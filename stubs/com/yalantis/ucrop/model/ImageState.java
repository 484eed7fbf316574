/*
 * Stand-in for the customised uCrop library (not served by any registry): the crop frame and image
 * rectangles with the image's scale and angle at the time of a crop. Written from this app's callers.
 */
package com.yalantis.ucrop.model;

import android.graphics.RectF;

/**
 * Unlike uCrop's ImageState, this stub has no getters for its values.
 */
public class ImageState {
    private final RectF cropRect;
    private final RectF currentImageRect;
    private final float currentScale;
    private final float currentAngle;

    public ImageState(RectF cropRect, RectF currentImageRect, float currentScale, float currentAngle) {
        this.cropRect = cropRect;
        this.currentImageRect = currentImageRect;
        this.currentScale = currentScale;
        this.currentAngle = currentAngle;
    }
}
