/*
 * Stand-in for the customised uCrop library the app was built with (not served by any registry):
 * a Drawable that can travel in an Intent to the crop screen. Written from this app's callers.
 */
package com.yalantis.ucrop.model;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;

public abstract class ParcelableDrawable extends Drawable implements Parcelable {
}
