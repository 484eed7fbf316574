/*
 * Stand-in for the customised uCrop library (not served by any registry), where cropCImg was native
 * code: here the crop is done with android.graphics. Written from this app's callers.
 */
package com.yalantis.ucrop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ImageState;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapCropTask {
    @Nullable private final Context context;
    private final ImageState imageState;
    private final CropParameters cropParameters;
    @Nullable private final Bitmap viewBitmap;

    /**
     * This stub only stores its arguments, and nothing here reads them. In uCrop, BitmapCropTask
     * is an AsyncTask whose constructor also takes a callback, and it uses these values in the
     * background to crop and save the image.
     */
    public BitmapCropTask(@Nullable Context context, ImageState imageState,
                          CropParameters cropParameters, @Nullable Bitmap viewBitmap) {
        this.context = context;
        this.imageState = imageState;
        this.cropParameters = cropParameters;
        this.viewBitmap = viewBitmap;
    }

    /**
     * Crops the image in inputPath and writes the result to outputPath. The image is first turned
     * upright (exifDegrees clockwise, mirrored first when exifTranslation is -1), then scaled by
     * resizeScale and turned by angle degrees about its centre; (left, top, width, height) is the
     * part cut out of that result's bounding box. format is a Bitmap.CompressFormat ordinal.
     * Returns false when the input can't be decoded.
     */
    public boolean cropCImg(String inputPath, String outputPath, int left, int top, int width, int height,
                            float angle, float resizeScale, int format, int quality,
                            int exifDegrees, int exifTranslation) throws IOException {
        // Decode at the largest power-of-two subsampling the scale allows, then scale the rest.
        int sampleSize = 1;
        while (resizeScale * sampleSize * 2 <= 1f) {
            sampleSize *= 2;
        }
        Bitmap source = BitmapLoadUtils.decodeUpright(inputPath, sampleSize, exifDegrees, exifTranslation);
        if (source == null) {
            return false;
        }
        float scale = resizeScale * sampleSize;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postRotate(angle, source.getWidth() * scale / 2f, source.getHeight() * scale / 2f);
        RectF box = new RectF(0, 0, source.getWidth(), source.getHeight());
        matrix.mapRect(box);
        matrix.postTranslate(-box.left - left, -box.top - top);

        Bitmap output = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        new Canvas(output).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        try (OutputStream out = new FileOutputStream(outputPath)) {
            output.compress(Bitmap.CompressFormat.values()[format], quality, out);
        }
        return true;
    }
}
