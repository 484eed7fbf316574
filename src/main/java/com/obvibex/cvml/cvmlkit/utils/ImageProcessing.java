/*
 * Loads image files into ARGB_8888 bitmaps downsampled toward a target size, and reads their EXIF
 * rotation in degrees. loadImage decodes twice: first only the bounds, to choose a sample size,
 * then the pixels. It returns null when the file is missing, cannot be read, or fails to decode.
 * getRotationAngle returns 0 when EXIF cannot be read.
 */
package com.obvibex.cvml.cvmlkit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.Log;
import android.util.Size;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageProcessing {
    public static final String TAG = "ImageProcessing";

    private static int getRotationAngle(ExifInterface exif) {
        // A missing tag and any mirrored or transposed orientation all map to 0.
        int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (rotation) {
            case ExifInterface.ORIENTATION_NORMAL:
                return 0;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    public static Bitmap loadImage(String filepath, Size dstImgSize) {
        File imgFile = new  File(filepath);
        if(!imgFile.exists()){
            Log.e(TAG, String.format("Image file %s doesn't exist.", filepath));
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // pixels.
        BitmapFactory.decodeFile(filepath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The smaller of the two integer ratios is used, so neither side drops below the target.
        // Example: 4000x3000 against 224x224 gives min(13, 17) = 13, which BitmapFactory rounds
        // down to a power of two, 8. A source smaller than the target gives 0, which BitmapFactory
        // treats as 1. A target dimension of 0 throws ArithmeticException.
        options.inSampleSize = Math.min(height / dstImgSize.getHeight(), width / dstImgSize.getWidth());
        Log.v(TAG, String.format("Bmp image sample size: %d", options.inSampleSize));
        options.inJustDecodeBounds = false;
        Bitmap myBitmap = null;
        try {
            InputStream is = new FileInputStream(imgFile);
            myBitmap = BitmapFactory.decodeStream(is, null, options);
            if (myBitmap != null) {
                Log.v(TAG, String.format("Bmp image width: %d, height: %d", myBitmap.getWidth(), myBitmap.getHeight()));
            } else {
                Log.e(TAG, String.format("Decoding image file %s failed.", filepath));
            }
            is.close();
        } catch (IOException ioErr) {
            Log.e(TAG, String.format("Loading image file %s failed.", filepath));
            ioErr.printStackTrace();
            return null;
        }

        return myBitmap;
    }

    public static int getRotationAngle(String filepath) {
        ExifInterface exif;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ioErr) {
            Log.e(TAG, String.format("Loading exif from file %s failed.", filepath));
            ioErr.printStackTrace();
            return 0;
        }
        return getRotationAngle(exif);
    }

}
