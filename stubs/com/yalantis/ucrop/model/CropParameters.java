/*
 * Stand-in for the customised uCrop library (not served by any registry): the output settings of a
 * crop (maximum size, format, quality, input and output files, image matrix). Written from this
 * app's callers.
 */
package com.yalantis.ucrop.model;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Unlike uCrop's CropParameters, which has a getter for each setting, this stub only stores the
 * values and gives no way to read them back.
 */
public class CropParameters {
    private final int maxResultImageSizeX;
    private final int maxResultImageSizeY;
    @Nullable private final Bitmap.CompressFormat compressFormat;
    private final int compressQuality;
    private final String imageInputPath;
    private final String imageOutputPath;
    @Nullable private final SerializableMatrix imageMatrix;

    public CropParameters(int maxResultImageSizeX, int maxResultImageSizeY,
                          @Nullable Bitmap.CompressFormat compressFormat, int compressQuality,
                          String imageInputPath, String imageOutputPath,
                          @Nullable SerializableMatrix imageMatrix) {
        this.maxResultImageSizeX = maxResultImageSizeX;
        this.maxResultImageSizeY = maxResultImageSizeY;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
        this.imageInputPath = imageInputPath;
        this.imageOutputPath = imageOutputPath;
        this.imageMatrix = imageMatrix;
    }
}
