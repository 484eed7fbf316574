/*
 * Builds Glide's output bitmap by drawing the source through one matrix that scales it just enough
 * to cover the output, multiplies that scale by zoom, and centers the result. The bitmap comes
 * from Glide's pool in the source's config. Equality, hash and the disk cache key let Glide reuse
 * cached results made with the same zoom.
 */
package com.obvibex.libs.core.view.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that center-crops the bitmap to the output size and then zooms into its
 * center by a factor (1.2 shows the middle 1/1.2 of the crop). equals, hashCode and the disk cache
 * key depend on the zoom only.
 */
public class CenterCropZoomTransformation extends BitmapTransformation {

    // Identifies this transformation in the disk cache key
    private static final String ID = "com.obvibex.libs.core.view.editor.CenterCropZoomTransformation";

    /**
     * Multiplier on top of the cover scale: 1 gives a plain center crop, and larger values crop
     * closer to the center.
     */
    private final float zoom;

    public CenterCropZoomTransformation(float zoom) {
        this.zoom = zoom;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Scale so that the source covers the output, then zoom further around the center.
        float scale = Math.max(outWidth / (float) toTransform.getWidth(), outHeight / (float) toTransform.getHeight()) * zoom;
        // Centers the scaled source on the output. Example: source 100x50, output 50x50, zoom 1.2
        // gives scale max(0.5, 1.0) × 1.2 = 1.2 and a scaled size of 120x60, so dx = (50 − 120) /
        // 2 = −35 and dy = (50 − 60) / 2 = −5.
        float dx = (outWidth - toTransform.getWidth() * scale) / 2f;
        float dy = (outHeight - toTransform.getHeight() * scale) / 2f;

        Matrix matrix = new Matrix();
        // Scale comes first and the translation second, so postTranslate moves the already scaled
        // image in output pixels.
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);

        // getConfig can return null; ARGB_8888 is used in that case.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(outWidth, outHeight, config);
        result.setHasAlpha(toTransform.hasAlpha());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        // Detaches the canvas from the result before the bitmap is handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropZoomTransformation && ((CenterCropZoomTransformation) o).zoom == zoom;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(zoom);
    }

    @NonNull
    @Override
    public String toString() {
        return "CenterCropZoomTransformation(zoom=" + zoom + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Zoom 1.2 appends "1.2" to the ID, so each zoom yields its own cache key.
        messageDigest.update((ID + zoom).getBytes(Key.CHARSET));
    }
}
