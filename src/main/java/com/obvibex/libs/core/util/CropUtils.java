/*
 * Crops images with the uCrop library's native crop routine, mainly to prepare project images for
 * export. The export method works out a centred crop at 1.5 times the project image size and
 * stores the resulting upload size on the image. It then hands the integer rectangle and the scale
 * to the low-level crop, which writes the theme image file.
 */
package com.obvibex.libs.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;

import com.obvibex.libs.core.controller.logic.ProjectUploadDataController;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.photoservice.util.BitmapUtilities;
import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ImageState;
import com.yalantis.ucrop.task.BitmapCropTask;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.File;
import java.io.IOException;

public class CropUtils {

    /**
     * The task is built with empty state and parameters only to reach cropCImg, which takes
     * everything it needs as arguments. The source's EXIF rotation is passed through, so the
     * output comes out correctly oriented. An IOException is printed and not rethrown, so the
     * caller gets no signal that the crop failed.
     */
    @Deprecated
    public static void crop(Rect rect, float scale, String srcImagePath, String dstImagePath, int imageQuality) {
        ImageState state = new ImageState(new RectF(), new RectF(), 0, 0 );
        CropParameters cropParameters = new CropParameters( 0, 0, null, 0, "", "", null);
        BitmapCropTask task = new BitmapCropTask( null, state , cropParameters, null );
        int exifOrientation = BitmapUtilities.getExifOrientation(srcImagePath);
        int exifDegrees = BitmapLoadUtils.exifToDegrees( exifOrientation );
        int exifTranslation = BitmapLoadUtils.exifToTranslation( exifOrientation );

        try {
            task.cropCImg(srcImagePath, dstImagePath, rect.left, rect.top, rect.width(), rect.height(), 0.0f, scale,
                    Bitmap.CompressFormat.JPEG.ordinal(), imageQuality, exifDegrees, exifTranslation );

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void cropProjectImageForExport(Context context, ProjectImage projectImage, int mImageQuality) {
        // A missing project image, pool image or image makes the method a silent no-op.
        if ((projectImage != null) && (projectImage.getPoolImage() != null) && (projectImage.getPoolImage().getImage() != null)) {
            String srcImageFilePath = ImportedImageProvider.getImportedImagePath(context, projectImage.getPoolImage().getImage().getId());
            String dstImageFilePath = ProjectUploadDataController.getThemeImageFilePath(context, projectImage);

            // The theme image directory is created before the crop writes the destination file
            // into it.
            new File(ProjectUploadDataController.getThemeImageFileDir(context)).mkdirs();

            int exifOrientation = BitmapUtilities.getExifOrientation(srcImageFilePath);
            BitmapFactory.Options options = BitmapUtilities.getDecodeBoundsFromPath(srcImageFilePath);
            Rect srcRect = new Rect(0, 0, options.outWidth, options.outHeight);
            // For orientations that swap sides, width and height are exchanged so the crop is
            // planned in the displayed orientation.
            Rect srcImageRect = BitmapUtilities.isSideRatioInverted(exifOrientation) ?
                    new Rect(0, 0, srcRect.height(), srcRect.width()) : srcRect;

            // Example: a 4000x3000 source and a 200x100 project image give a 300x150 target. The
            // centred 2:1 crop is then (0, 500, 4000, 2500).
            RectF dstRect = new RectF(0, 0, projectImage.getWidth() *1.5f, projectImage.getHeight() * 1.5f);
            RectF croppedRect = ScaleUtils.cropToDstRatio(srcImageRect, dstRect);

            float scaleFactor = 1.0f;
            // Here 4000 > 300, so the scale is 0.075 and the rect becomes (0, 37.5, 300, 187.5),
            // in the scaled image's coordinates. Crops no wider than the target keep scale 1.
            if (croppedRect.width() > dstRect.width()) {
                scaleFactor = dstRect.width() / croppedRect.width();
                croppedRect.set(croppedRect.left * scaleFactor, croppedRect.top * scaleFactor, croppedRect.right * scaleFactor, croppedRect.bottom * scaleFactor);
            }

            // Truncation gives (0, 37, 300, 187), so the upload size recorded below is 300x150.
            Rect dstRectInt = new Rect((int) croppedRect.left, (int) croppedRect.top, (int) croppedRect.right, (int) croppedRect.bottom);

            projectImage.setUploadWidth(dstRectInt.width());
            projectImage.setUploadHeight(dstRectInt.height());

            crop(dstRectInt, scaleFactor, srcImageFilePath, dstImageFilePath, mImageQuality);
        }
    }
}
