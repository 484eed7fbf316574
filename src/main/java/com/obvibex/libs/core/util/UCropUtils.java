/*
 * Connects the uCrop editor to stored pool images. startUcrop opens the editor on the source
 * image's imported file, with output going to the target image's path, and restores any earlier
 * crop state saved on the pool image. processResult runs on the editor's result intent: it saves
 * the new matrix and crop rectangle on the pool image and the output's pixel size on its image.
 * Both methods share one storage format: the matrix as a JSON array of nine floats, and the crop
 * rectangle as a JSON array of left, top, right, bottom.
 */
package com.obvibex.libs.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.Image;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.model.imageprovider.ImageProvider;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.SerializableMatrix;

import java.io.File;
import java.io.FileNotFoundException;

public class UCropUtils {

    /**
     * Throws NullPointerException when the result intent carries no output Uri, before anything is
     * saved.
     */
    public static void processResult(Context context, Intent resultIntent,
                                     PoolImage poolImage) throws FileNotFoundException, NullPointerException {
        final Uri resultUri = UCrop.getOutput(resultIntent);

        if (resultUri == null) {
            throw new NullPointerException("Uri of result image is null");
        }

        // The nine matrix values are stored so that startUcrop can rebuild the same matrix later.
        final Matrix imageMatrix = (Matrix) resultIntent.getSerializableExtra("com.yalantis.ucrop.ImageMatrix");
        final float[] imageMatrixValues = new float[9];
        imageMatrix.getValues(imageMatrixValues);

        Gson gson = new Gson();
        poolImage.setCropMatrix(gson.toJson(imageMatrixValues));

        final float[] cropRectValues = new float[4];
        RectF cropRect = resultIntent.getParcelableExtra("com.yalantis.ucrop.CropRect");
        cropRectValues[0] = cropRect.left;
        cropRectValues[1] = cropRect.top;
        cropRectValues[2] = cropRect.right;
        cropRectValues[3] = cropRect.bottom;
        poolImage.setCropRect(gson.toJson(cropRectValues));

        // The crop data is persisted before the output file is read. If opening the output below
        // fails, the new crop stays saved but the image size is unchanged.
        poolImage.update();

        // Decoding bounds only fills outWidth and outHeight without allocating pixels; these
        // become the image's maximum size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(context.getContentResolver().openInputStream(resultUri), null, options);

        Image image = poolImage.getImage();
        image.setMaxHeight(options.outHeight);
        image.setMaxWidth(options.outWidth);
        image.update();
    }

    /**
     * A non-null aspectRatio wins and is sent as ratioX:1, so 1.5 gives 1.5:1. Otherwise
     * aspectRatioX:aspectRatioY is used as given.
     */
    public static void startUcrop(Activity activity, PoolImage poolImage, PoolImage sourcePoolImage, PoolImage targetPoolImage,
                                  boolean freeStyleCrop, @Nullable Float aspectRatio, int aspectRatioX, int aspectRatioY, int pageConfigDpi,
                                  int printMinRes, int requestCode) throws Exception {
        float ratioX;
        float ratioY;

        if (aspectRatio == null) {
            ratioX = aspectRatioX;
            ratioY = aspectRatioY;
        } else {
            ratioX = aspectRatio;
            ratioY = 1;
        }
        final Gson gson = new Gson();
        String imageMatrixString = poolImage.getCropMatrix();
        String cropRectString = poolImage.getCropRect();

        // Not a big deal if we failed due to invalid cropMatrix
        SerializableMatrix imageMatrix;

        // Any failure to parse or apply the stored matrix, including a missing or malformed
        // string, leaves it null. The editor then starts without a restored matrix.
        try {
            float[] imageMatrixValues = gson.fromJson(imageMatrixString, float[].class);
            imageMatrix = new SerializableMatrix();
            imageMatrix.setValues(imageMatrixValues);
        } catch (Exception ex) {
            imageMatrix = null;
        }

        // Not a big deal if we failed due to invalid cropRect
        RectF cropRect = null;

        // Likewise, a missing, malformed or too short rect array leaves cropRect null.
        try {
            float[] manualCropRectTemp = gson.fromJson(cropRectString, float[].class);
            cropRect = new RectF(manualCropRectTemp[0], manualCropRectTemp[1], manualCropRectTemp[2], manualCropRectTemp[3]);
        } catch (Exception ex) {
            // we don't care
        }

        Long sourceImageId = sourcePoolImage.getImage().getId();
        Long targetImageId = targetPoolImage.getImage().getId();

        // The target image directory is created before the editor starts, so the output file has a
        // place to be written.
        ImageProvider.createImageDirectory(targetImageId, activity);

        // Source and target may be different pool images: the crop reads one imported file and
        // writes the other.
        String srcImageFilePath = ImportedImageProvider.getImportedImagePath(activity, sourceImageId);
        String dstImageFilePath = ImportedImageProvider.getImportedImagePath(activity, targetImageId);

        Uri sourceUri = Uri.fromFile(new File(srcImageFilePath));
        Uri destUri = Uri.fromFile(new File(dstImageFilePath));

        UCrop.Options options = new UCrop.Options();

        // White is used for the controls, grid corners and toolbar widgets. The dimmed layer,
        // background, status bar and toolbar take their own colours.
        final int colorID = R.color.white;
        options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, colorID));
        options.setCropGridCornerColor(ContextCompat.getColor(activity, colorID));
        options.setDimmedLayerColor(ContextCompat.getColor(activity, R.color.crop_editor_dimmed_color));
        options.setRootViewBackgroundColor(ContextCompat.getColor(activity, R.color.editorBackgroundColor));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, colorID));

        options.setCropRect(cropRect);
        // Free-style crop is passed as mode 2, otherwise 0.
        options.setFreeStyleCropMode(freeStyleCrop ? 2 : 0);
        options.setHideBottomControls(true);
        options.setImageMatrix(imageMatrix);
        options.setUseRotationBottomControlsOnly(true);
        options.setPageConfigDpi(pageConfigDpi);
        options.setMinPrintDpi(printMinRes);
        options.setLowResolutionBannerText(activity.getString(R.string.banner_lowres_warning_crop_rotate));
        options.setResetButtonText(activity.getString(R.string.booklet_crop_reset));
        options.setShowCancelDialog(true);
        options.setCancelDialogTitleText(activity.getString(R.string.editor_backpress_popup_title));
        options.setCancelDialogMessageText(activity.getString(R.string.editor_backpress_popup_message));
        options.setCancelDialogPositiveButtonText(activity.getString(R.string.editor_backpress_popup_positive_button));
        options.setCancelDialogNegativeButtonText(activity.getString(R.string.editor_backpress_popup_negative_button));

        options.setToolbarTitle(activity.getString(R.string.IfoImageEditorViewController_cropTitle) + "/" + activity.getString(R.string.IfoImageEditorViewController_rotateTitle));

        // The editor's result is delivered to the activity under requestCode, and that result
        // intent is what processResult reads.
        UCrop.of(sourceUri, destUri)
                .withAspectRatio(ratioX, ratioY)
                .withOptions(options)
                .start(activity, requestCode);
    }

}
