/*
 * Provides a Glide bitmap transformation that blurs an image cheaply. It first draws a reduced
 * copy into a pooled bitmap, then blurs that copy with FastBlur. equals, hashCode and the disk
 * cache key are all built from radius and sampling, so Glide can reuse cached results only for
 * matching settings.
 */
package com.obvibex.libs.core.view.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class BlurTransformation extends BitmapTransformation {

    public static final int DEFAULT_BLUR_RADIUS = 6;
    public static final int DEFAULT_BLUR_SUBSAMPLE = 6;

    // Identifies this transformation in the disk cache key
    private static final String ID = "com.obvibex.libs.core.view.editor.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division sets the reduced size, e.g. 1200x900 with sampling 6 gives 200x150.
        // Sampling must be at least 1, because 0 makes this division throw.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, config);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling lets the full-size source, drawn at 0,0, fill the
        // reduced bitmap exactly.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale, so the blur starts from averaged pixels rather
        // than skipped ones.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        // The blurred bitmap is returned at the reduced size, and outWidth and outHeight are not
        // used. Display scaling makes it soft again.
        return FastBlur.blur(bitmap, radius, true);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == this.radius && other.sampling == this.sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Derived from the same two fields as equals, so equal instances get equal hash codes.
        return 1579930011 + radius * 1000 + sampling * 10;
    }

    @NonNull
    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(Key.CHARSET));
    }

}
