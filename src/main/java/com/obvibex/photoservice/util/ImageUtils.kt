package com.obvibex.photoservice.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLConnection

import kotlin.jvm.JvmStatic

/**
 * Various image helper methods.
 */

object ImageUtils {
    /** The quality of the bitmap. Must be between 0 and 100 (inclusive). */
    private const val QUALITY_FULL = 100

    /** Mime types which has to use other methods as copying. */
    private val specialMimeTypes = listOf(
            "image/gif"
    )

    /**
     * Copy an image from one path to another.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun copyImage(originImagePath: String, targetImagePath: String) {
        // GIFs are decoded and re-encoded as JPEG. Every other type is copied byte for byte.
        if (hasSpecialMimeType(originImagePath)) {
            saveSpecialFileAsBitmap(originImagePath, targetImagePath)
        } else {
            FileUtils.copyFile(originImagePath, targetImagePath)
        }
    }

    /**
     * Attempts to find out the mime type based on image data.
     *
     * @return Returns true if the file is in the list of special mime types access, false otherwise.
     */
    @JvmStatic
    fun hasSpecialMimeType(filePath: String?): Boolean {
        try {
            // guessContentTypeFromStream needs a stream that supports mark/reset. A raw
            // FileInputStream does not, so it is wrapped in a BufferedInputStream.
            val inputStream = BufferedInputStream(FileInputStream(filePath))
            val mimeType = URLConnection.guessContentTypeFromStream(inputStream)
            inputStream.close()

            return specialMimeTypes.contains(mimeType)

        } catch (exc: IOException) {
            // ignore
        }

        // A file that cannot be read or recognised counts as not special, so copyImage falls back
        // to a plain copy.
        return false
    }

    /**
     * Converts a special file type to a bitmap and saves it as JPEG instead of copying it.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun saveSpecialFileAsBitmap(originFilePath: String, targetFilePath: String): String {
        val bitmap = BitmapFactory.decodeFile(originFilePath)
        BitmapUtilities.saveBitmapToFile(bitmap, targetFilePath, Bitmap.CompressFormat.JPEG, QUALITY_FULL)
        return targetFilePath
    }

    /**
     * Converts a file to a temporary bitmap file.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun saveSpecialFileAsBitmapToTemp(context: Context, originFilePath: String): String {
        // The file name is fixed, so each call overwrites the previous temp bitmap in the cache
        // dir.
        val bitmapTempFile = context.cacheDir.toString() + File.separator + "temp-bitmap.jpg"
        return saveSpecialFileAsBitmap(originFilePath, bitmapTempFile)
    }
}
