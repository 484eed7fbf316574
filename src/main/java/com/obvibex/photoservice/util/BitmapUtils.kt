/*
 * Gives callers an instance whose methods each forward unchanged to the same-named function of the
 * deprecated BitmapUtilities object, so sampling, EXIF handling, logging and thrown exceptions
 * behave identically while code depends on an instance instead of the static object.
 */
package com.obvibex.photoservice.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import io.reactivex.Single

/**
 * Silences the deprecation warnings raised by every call into BitmapUtilities.
 */
@Suppress("DEPRECATION")
class BitmapUtils {
    fun decodeSampledBitmapFromAssets(context: Context, path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        return BitmapUtilities.decodeSampledBitmapFromAssets(context, path, reqWidth, reqHeight)
    }

    fun decodeSampledBitmapFromDrawableResource(context: Context, resId: Int): Bitmap {
        return BitmapUtilities.decodeSampledBitmapFromDrawableResource(context, resId)
    }

    /**
     * Returns the sampled, EXIF-rotated bitmap, or null when decoding fails.
     */
    fun decodeSampledBitmapFromPath(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        return BitmapUtilities.decodeSampledBitmapFromPath(path, reqWidth, reqHeight)
    }

    fun getDecodeBoundsFromPath(path: String?): BitmapFactory.Options {
        return BitmapUtilities.getDecodeBoundsFromPath(path)
    }

    fun getExifOrientation(path: String?): Int {
        return BitmapUtilities.getExifOrientation(path)
    }

    fun isSideRatioInverted(exifOrientation: Int): Boolean {
        return BitmapUtilities.isSideRatioInverted(exifOrientation)
    }

    fun loadDecodeBoundsFromPath(path: String?): Single<BitmapFactory.Options> {
        return BitmapUtilities.loadDecodeBoundsFromPath(path)
    }

    fun resizeBitmap(path: String, newWidth: Int, newHeight: Int): Bitmap? {
        return BitmapUtilities.resizeBitmap(path, newWidth, newHeight)
    }

    /**
     * BitmapCompressionException and stream-opening failures from the delegate propagate
     * unchanged.
     */
    @Throws(Exception::class)
    fun saveBitmapToFile(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat, quality: Int) {
        BitmapUtilities.saveBitmapToFile(bitmap, path, format, quality)
    }
}
