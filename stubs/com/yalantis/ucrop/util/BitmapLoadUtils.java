/*
 * Stand-in for the customised uCrop library (not served by any registry): EXIF orientation helpers.
 * Written from this app's callers.
 */
package com.yalantis.ucrop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public class BitmapLoadUtils {

    /** The EXIF orientation tag of the file, ORIENTATION_NORMAL when it has none or can't be read. */
    public static int getExifOrientation(String imagePath) {
        try {
            return new ExifInterface(imagePath).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /** Clockwise degrees by which the stored pixels must be turned to show the image upright. */
    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }

    /** -1 when the stored pixels are mirrored (flipped horizontally before the rotation), else 1. */
    public static int exifToTranslation(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return -1;
            default:
                return 1;
        }
    }

    /**
     * Decodes the file, sampled down by inSampleSize, and turns it upright by its EXIF degrees and
     * mirroring; null when it can't be decoded.
     */
    @Nullable
    public static Bitmap decodeUpright(String path, int inSampleSize, int exifDegrees, int exifTranslation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, inSampleSize);
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null || (exifDegrees == 0 && exifTranslation == 1)) {
            return decoded;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(exifTranslation, 1);
        matrix.postRotate(exifDegrees);
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
    }
}
