/*
 * Decodes images from app assets, drawable resources and file paths, downsampling them by a
 * power-of-two factor toward a requested size, and also reads EXIF orientation, resizes to exact
 * dimensions and writes bitmaps to files. The path and asset decoders make two passes: a
 * bounds-only decode fills BitmapFactory.Options, calculateInSampleSize turns those dimensions
 * into a sample factor, and a second decode produces the pixels. resizeBitmap builds on
 * decodeSampledBitmapFromPath and then stretches the result to the exact size. The shared mutable
 * appLogger, when set, receives a message from most public methods and the exceptions caught while
 * reading EXIF data.
 */
package com.obvibex.photoservice.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable

import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface

import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.exceptions.BitmapCompressionException

import io.reactivex.Single

import java.io.FileOutputStream

@Deprecated(message = "Use the non-static BitmapUtils class")
object BitmapUtilities {
    private val TAG = javaClass.simpleName

    /**
     * Optional logger shared by all callers; while it is null, messages and caught errors go
     * unreported.
     */
    var appLogger: AppLogger? = null

    /**
     * Returns the largest power of two by which both dimensions can be divided while staying at or
     * above the requested size, or 1 when the image is no larger than requested. Example:
     * 4000x3000 with a request of 1000x750 has halves 2000x1500; the loop doubles to 2
     * (2000>=1000, 1500>=750) and to 4 (1000>=1000, 750>=750), then stops at 500<1000, giving 4
     * and a 1000x750 decode.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqW: Int,
        reqH: Int
    ): Int {
        // Requests below 1 are raised to 1; with a target of 0 the loop condition below would
        // never become false.
        val reqWidth = if (reqW < 1) 1 else reqW
        val reqHeight = if (reqH < 1) 1 else reqH

        // Raw height and width of image
        val height = options.outHeight
        // These come from the earlier bounds-only decode; if that failed they are not positive,
        // both comparisons fail and the factor stays 1.
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (
                halfHeight / inSampleSize >= reqHeight &&
                    halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    @JvmStatic
    fun decodeSampledBitmapFromAssets(context: Context, path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        appLogger?.logMessage(TAG, "decodeSampledBitmapFromAssets $path")
        val options = BitmapFactory.Options()

        // First decode with inJustDecodeBounds=true to check dimensions
        options.inJustDecodeBounds = true
        // Bounds pass: with inJustDecodeBounds set, only the size is read into options and no
        // pixels are allocated; use closes the asset stream.
        context.assets.open(path).use { BitmapFactory.decodeStream(it, null, options) }

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // The asset is opened again because the first stream was consumed and closed; returns null
        // if the data cannot be decoded.
        return context.assets.open(path).use { BitmapFactory.decodeStream(it, null, options) }
    }

    /**
     * No sampling happens here: a BitmapDrawable's bitmap is returned directly, and any other
     * drawable is rasterised at its intrinsic size.
     */
    @JvmStatic
    fun decodeSampledBitmapFromDrawableResource(context: Context, resId: Int): Bitmap {
        appLogger?.logMessage(TAG, "decodeSampledBitmapFromDrawableResource ${context.resources.getResourceEntryName(resId)}")

        val drawable = ContextCompat.getDrawable(context, resId)
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // Non-bitmap drawables such as vectors are drawn into a new ARGB_8888 bitmap; a null
        // drawable stops here with a NullPointerException.
        val bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds must cover the whole canvas, otherwise draw would use whatever bounds the
        // drawable already had.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Samples the file like the assets variant, then rotates the pixels to match the EXIF
     * orientation tag so the result is upright; flip orientations and a missing tag return the
     * sampled bitmap unrotated.
     */
    @JvmStatic
    fun decodeSampledBitmapFromPath(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        appLogger?.logMessage(TAG, "decodeSampledBitmapFromPath $path")
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(path, options)
        try {
            // A null path throws here; the catch below logs it and the bitmap decoded above is
            // returned.
            val exif = ExifInterface(path!!)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                else -> return bitmap
            }
            // The rotation matrix yields a new bitmap whose width and height are swapped for 90
            // and 270 degrees, with filtering on; if decoding returned null, bitmap.width throws,
            // is logged, and null is returned.
            bitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        } catch (e: Exception) {
            // EXIF or rotation failures are logged and the unrotated bitmap is kept, so the caller
            // still gets an image.
            appLogger?.logError(TAG, null, e)
        }
        return bitmap
    }

    /**
     * Reads only the header: the returned options carry outWidth, outHeight and outMimeType
     * without allocating pixels.
     */
    @JvmStatic
    fun getDecodeBoundsFromPath(path: String?): BitmapFactory.Options {
        appLogger?.logMessage(TAG, "getDecodeBoundsFromPath $path")
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return options
    }

    @JvmStatic
    fun getExifOrientation(path: String?): Int {
        appLogger?.logMessage(TAG, "getExifOrientation $path")
        // Defaults to NORMAL so a null path or unreadable file means no rotation instead of an
        // error.
        var res = ExifInterface.ORIENTATION_NORMAL
        try {
            val exif = ExifInterface(path!!)
            res = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        } catch (e: Exception) {
            appLogger?.logError(TAG, null, e)
        }
        return res
    }

    /**
     * True for the four orientations that include a quarter turn, where displayed width and height
     * are the stored height and width.
     */
    @JvmStatic
    fun isSideRatioInverted(exifOrientation: Int): Boolean {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                true
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                true
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                true
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                true
            }
            else -> false
        }
    }

    /**
     * Decodes the image sampled to the wanted size and scales it to exactly that size.
     *
     * @param path local path to the wanted image file.
     * @param newWidth final bitmap width.
     * @param newHeight final bitmap height.
     * @return resized bitmap.
     */
    @JvmStatic
    fun resizeBitmap(path: String, newWidth: Int, newHeight: Int): Bitmap? {
        appLogger?.logMessage(TAG, "resizeBitmap $path")
        val srcBitmap = decodeSampledBitmapFromPath(
            path,
            newWidth,
            newHeight
        ) ?: return null
        var newBitmap: Bitmap? = srcBitmap
        // A decode already at the exact size is returned as-is; otherwise each axis is scaled
        // separately, so the aspect ratio is not kept. Example: 1000x750 resized to 800x800 uses
        // scaleX 0.8 and scaleY about 1.067.
        if (newWidth != srcBitmap.width || newHeight != srcBitmap.height) {
            newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
            val scaleX = newWidth.toFloat() / srcBitmap.width
            val scaleY = newHeight.toFloat() / srcBitmap.height
            val matrix = Matrix()
            matrix.setScale(scaleX, scaleY, 0f, 0f)
            val canvas = Canvas(newBitmap)
            canvas.setMatrix(matrix)
            // The canvas matrix applies the scale to this draw; FILTER_BITMAP_FLAG turns on
            // bilinear filtering for smoother output.
            canvas.drawBitmap(srcBitmap, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return newBitmap
    }

    @JvmStatic
    @Throws(Exception::class)
    fun saveBitmapToFile(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat, quality: Int) {
        appLogger?.logMessage(TAG, "saveBitmapToFile $path")

        // Parent directories are created first so opening the stream does not fail for a new
        // folder.
        FileUtils.ensureParentDirectories(path)
        val fileStream = FileOutputStream(path)
        fileStream.use {
            // use closes the stream whether compress succeeds or this exception is thrown.
            if (!bitmap.compress(format, quality, fileStream)) {
                throw BitmapCompressionException("Compression failed")
            }
        }
    }

    /**
     * Defers the bounds read until subscription, so it runs on the caller's chosen scheduler and
     * its errors reach onError.
     */
    @JvmStatic
    fun loadDecodeBoundsFromPath(path: String?): Single<BitmapFactory.Options> {
        return Single.fromCallable { getDecodeBoundsFromPath(path) }
    }
}
