/*
 * Renders a project into files under an "upload" folder in the app's files directory: cropped
 * photo-slot images and rendered text images per page, plus a resized copy of each displayed pool
 * photo. generateBinaryUploadContent wipes that folder and then calls the three generators in
 * turn; the path helpers build the same file locations the generators write to, so other code can
 * find each file from a pool image id or a project image or text id. Sizes derive from print
 * formats or slot sizes multiplied by 1.5, and all JPEGs are written at quality 89.
 */
package com.obvibex.libs.core.controller.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.PrintFormat;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.model.themeeditor.TextEditorItem;
import com.obvibex.libs.core.util.ScaleUtils;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.util.BitmapUtilities;
import com.obvibex.photoservice.util.BitmapUtils;
import com.obvibex.photoservice.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class ProjectUploadDataController
{
    private static final String TAG = "ProjectUploadDataController";

    public static void clear(Context context)
    {
        File dir = new File(getUploadPath(context));
        if (dir.exists())
        {
            FileUtils.deleteRecursive(dir);
        }
    }

    /**
     * Clearing first means the upload folder afterwards holds only this project's files; any
     * generator exception stops the run and leaves the folder partly filled.
     */
    public static void generateBinaryUploadContent(Context context, Project project)
            throws Exception
    {
        clear(context);

        for (ProjectPage page : project.getProjectPages())
        {
            for (ProjectImage image : page.getUserProjectImages())
            {
                generateThemeImage(context, image);
            }

            // Texts are rendered at their own page template's dpi, so pages with different
            // templates can produce text images at different resolutions.
            int dpi = page.getTemplate().getDpi();
            for (ProjectText text : page.getProjectTexts())
            {
                generateThemeTextImage(context, dpi, text);
            }
        }
        for (PoolImage image : PhotosProjectController.getDisplayPoolImages(project))
        {
            generatePhotosImage(context, image);
        }
    }

    public static void generatePhotosImage(Context context, PoolImage poolImage)
            throws Exception
    {
        // find top quality image format to print
        ImageFormat maxQualityImageFormat = null;
        int maxPixelCount = 0;
        // Picks the format whose print format allows the most pixels; the comparison is strict, so
        // among ties the first one wins, and formats reporting zero pixels are never chosen.
        for (ImageFormat imageFormat : poolImage.getImageFormats())
        {
            if (imageFormat.getPrintFormat().getMaxPixelCount() > maxPixelCount)
            {
                maxPixelCount = imageFormat.getPrintFormat().getMaxPixelCount();
                maxQualityImageFormat = imageFormat;
            }
        }

        // A pool image with no qualifying format produces no file at all.
        if (maxQualityImageFormat == null)
            return;

        PrintFormat printFormat = maxQualityImageFormat.getPrintFormat();
        float printFormatAspectRatio = printFormat.getMaxWidth() * printFormat.getHeight();

        final float kMegaPixelCount = maxQualityImageFormat.getPrintFormat().getMaxPixelCount();
        // we will upload image with width and height in 1.5 times more than max print format
        // and scaled to megapixelCount * 1.5
        float resizeScaleFactor = (float) Math.sqrt((1.5f * kMegaPixelCount) / printFormatAspectRatio);

        Rect optimalSize = new Rect(0, 0, (int) (printFormat.getMaxWidth() * resizeScaleFactor), (int) (printFormat.getHeight() * resizeScaleFactor));

        String imagePath = ImportedImageProvider.getImportedImagePath(context, poolImage.getImageId());
        int orientation = BitmapUtilities.getExifOrientation(imagePath);
        BitmapFactory.Options bitmapSize = BitmapUtilities.getDecodeBoundsFromPath(imagePath);
        Rect imageSize = new Rect(0, 0, bitmapSize.outWidth, bitmapSize.outHeight);
        // Width and height are swapped for EXIF orientations that rotate the picture by 90
        // degrees, so the comparisons below use the size as displayed.
        if (BitmapUtilities.isSideRatioInverted(orientation))
        {
            imageSize = new Rect(0, 0, imageSize.height(), imageSize.width());
        }

        // The target box is turned to portrait for portrait photos, so orientation alone never
        // forces a downscale.
        if (imageSize.width() < imageSize.height())
        {
            optimalSize.set(0, 0, optimalSize.height(), optimalSize.width());
        }

        // make sure that the uploaded size would not be bigger than the optimal size
        if (!optimalSize.contains(imageSize))
        {
            imageSize = ScaleUtils.fitIn(imageSize, optimalSize);
            // fitIn may return a positioned rectangle; resetting it to the origin makes width and
            // height the only values used below.
            imageSize.offsetTo(0, 0);
        }

        String fileDir = getPhotosImageFileDir(context);
        File dir = new File(fileDir);
        dir.mkdirs();

        String fileFullPath = fileDir + "/" + getPhotosImageFileName(poolImage.getImageId());
        Bitmap bitmap = BitmapUtilities.resizeBitmap(imagePath, imageSize.width(), imageSize.height());
        if (bitmap == null)
        {
            // A missing or undecodable source fails the whole upload generation instead of
            // silently skipping the photo.
            throw new NullPointerException("Image not found");
        }

        BitmapUtilities.saveBitmapToFile(bitmap, fileFullPath, Bitmap.CompressFormat.JPEG, 89);
    }

    public static void generateThemeImage(Context context, ProjectImage projectImage)
            throws Exception
    {
        ObvibexApplication application = ((ObvibexApplication) context.getApplicationContext());
        Injector injector = application.getInjector();
        AppLogger appLogger = injector.getAppLogger();
        BitmapUtils bitmapUtils = injector.getBitmapUtils();

        // Slots without a user photo are skipped with a log message and get no upload file.
        if (projectImage == null || projectImage.getPoolImage() == null || projectImage.getPoolImage().getImage() == null)
        {
            appLogger.logMessage(TAG, "No user image found");
            return;
        }

        String imagePath = ImportedImageProvider.getImportedImagePath(context, projectImage.getPoolImage().getImage().getId());
        String imageUploadPath = getThemeImageFilePath(context, projectImage);
        
        File dir = new File(getThemeImageFileDir(context));
        dir.mkdirs();

        appLogger.logMessage(TAG, "Prepare image %s", imagePath);

        int imageOriginalRotationAngle = bitmapUtils.getExifOrientation(imagePath);

        BitmapFactory.Options bitmapSize = bitmapUtils.getDecodeBoundsFromPath(imagePath);
        Rect originalBitmapSideLengths = new Rect(0, 0, bitmapSize.outWidth,
                bitmapSize.outHeight);
        if (bitmapUtils.isSideRatioInverted(imageOriginalRotationAngle))
            originalBitmapSideLengths = new Rect(0, 0, originalBitmapSideLengths.height(), originalBitmapSideLengths.width());

        Rect originalBitmapRect = new Rect(0, 0, originalBitmapSideLengths.width(), originalBitmapSideLengths.height());

        // The slot size times 1.5 is the target; cropToDstRatio gives the largest part of the
        // photo with the slot's aspect ratio, in the photo's own pixels.
        RectF frameRect = new RectF(0, 0, projectImage.getWidth() * 1.5f, projectImage.getHeight() * 1.5f);
        RectF cropRect = ScaleUtils.cropToDstRatio(originalBitmapRect, frameRect);
        float uploadImageScaleFactor = 1f;

        // scale the crop rect down to the frame size when it is wider than the frame
        if (cropRect.width() > frameRect.width())
        {
            uploadImageScaleFactor = frameRect.width() / cropRect.width();
            cropRect.set(cropRect.left * uploadImageScaleFactor, cropRect.top * uploadImageScaleFactor,
                    cropRect.right * uploadImageScaleFactor, cropRect.bottom * uploadImageScaleFactor);
        }

        Rect uploadRect = new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
        // The upload size is stored on the project image so it matches the file written below.
        projectImage.setUploadWidth(uploadRect.width());
        projectImage.setUploadHeight(uploadRect.height());

        Bitmap bitmap = null;
        int scaledBitmapWidth = (int) (originalBitmapRect.width() * uploadImageScaleFactor);
        int scaledBitmapHeight = (int) (originalBitmapRect.height() * uploadImageScaleFactor);

        appLogger.logMessage(TAG, "Resize bitmap from %dx%d to %dx%d (resize scale: %f)",
                originalBitmapRect.width(), originalBitmapRect.height(),
                scaledBitmapWidth, scaledBitmapHeight,
                uploadImageScaleFactor);

        bitmap = bitmapUtils.resizeBitmap(imagePath, scaledBitmapWidth, scaledBitmapHeight);

        // If the resized bitmap is bigger than the crop, it is re-encoded to JPEG in memory and
        // only the crop area is decoded from it; the bitmap is recycled first so both full copies
        // are not held at once.
        if (uploadRect.width() != bitmap.getWidth() || uploadRect.height() != bitmap.getHeight())
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 89, baos);
            // mark bitmap as garbage
            bitmap.recycle();
            bitmap = null;

            byte[] data = baos.toByteArray();
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(data, 0, data.length, false);
            // decode region from decoder
            appLogger.logMessage(TAG, "Save bitmap to %s (%d%% quality)", imageUploadPath, 89);
            bitmapUtils.saveBitmapToFile(decoder.decodeRegion(uploadRect, bitmapSize), imageUploadPath, Bitmap.CompressFormat.JPEG, 89);
        }
        else
        {
            appLogger.logMessage(TAG, "Save bitmap to %s (%d%% quality)", imageUploadPath, 89);
            bitmapUtils.saveBitmapToFile(bitmap, imageUploadPath, Bitmap.CompressFormat.JPEG, 89);
        }
    }

    public static void generateThemeTextImage(Context context, int dpi, ProjectText text)
            throws Exception
    {
        // Empty or null texts produce no image file.
        if (text.getText() == null || text.getText().length() == 0)
        {
            return;
        }

        Bitmap bitmap;
        TextEditorItem textEditorItem = new TextEditorItem(context, text);
        textEditorItem.dstRect = new RectF(0, 0, text.getWidth(), text.getHeight());
        textEditorItem.upscaleFactor = 1.5f;
        // Font sizes are scaled from 72 per inch to the page's dpi; for example, 300 dpi gives a
        // factor of about 4.17.
        textEditorItem.fontScaleFactor = dpi / 72f;
        textEditorItem.setProjectText(text);

        // Text that fits its box is drawn whole onto a transparent ARGB bitmap the size of the
        // laid-out text; otherwise the text item's cropped rendering is used as is.
        if (textEditorItem.textFits())
        {
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            bitmap = Bitmap.createBitmap(
                    textEditorItem.textLayout.getWidth(),
                    textEditorItem.textLayout.getHeight(),
                    conf);
            Canvas canvas = new Canvas(bitmap);
            textEditorItem.textLayout.draw(canvas);
        }
        else
        {
            bitmap = textEditorItem.croppedOutput;
        }

        // PNG keeps the transparent background around the text.
        BitmapUtilities.saveBitmapToFile(
                bitmap,
                getThemeTextImageFileDir(context)  + "/" + getThemeTextImageFileName(text),
                Bitmap.CompressFormat.PNG,
                89);
    }

    /**
     * Folder for resized pool photos; file names are the pool image id plus ".jpg".
     */
    public static String getPhotosImageFileDir(Context context)
    {
        return getUploadPath(context) + "/photos";
    }

    public static String getPhotosImageFileName(Long poolImageId)
    {
        return poolImageId + ".jpg";
    }

    /**
     * Folder for cropped photo-slot images, named by project image id; getThemeImageFilePath gives
     * the exact file generateThemeImage writes.
     */
    public static String getThemeImageFileDir(Context context)
    {
        return getUploadPath(context) + "/images";
    }

    private static String getThemeImageFileName(ProjectImage projectImage)
    {
        return projectImage.getId() + ".jpg";
    }

    public static String getThemeImageFilePath(Context context, ProjectImage projectImage)
    {
        return getThemeImageFileDir(context) + "/" + getThemeImageFileName(projectImage);
    }

    /**
     * Folder for rendered text images, named by project text id with ".png".
     */
    public static String getThemeTextImageFileDir(Context context)
    {
        return getUploadPath(context) + "/texts";
    }

    private static String getThemeTextImageFileName(ProjectText projectText)
    {
        return projectText.getId() + ".png";
    }

    public static String getThemeTextImagePath(Context context, ProjectText projectText)
    {
        return getThemeTextImageFileDir(context) + "/" + getThemeTextImageFileName(projectText);
    }

    /**
     * Root of everything written here; clear deletes this whole folder.
     */
    private static String getUploadPath(Context context)
    {
        return context.getFilesDir() + "/upload";
    }
}
