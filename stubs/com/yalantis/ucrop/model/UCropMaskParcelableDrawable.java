/*
 * Stand-in for the customised uCrop library (not served by any registry): a mask the crop screen
 * draws over its crop frame (cut, fold or gap areas of the page). Written from this app's callers.
 */
package com.yalantis.ucrop.model;

import android.graphics.Rect;

import androidx.annotation.Nullable;

public abstract class UCropMaskParcelableDrawable extends ParcelableDrawable {

    /** Sizes of the masked bands at the frame's left, top, right and bottom, or null if none. */
    @Nullable
    public abstract Rect getOffsetMargins();
}
