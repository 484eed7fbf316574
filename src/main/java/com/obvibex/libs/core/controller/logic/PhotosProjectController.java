/*
 * Static operations on a photo-print project, where each pool image holds ImageFormat rows that
 * pair it with a print format and a copy count. These methods insert, change and delete those rows
 * through the DaoSession, then reset the cached format lists of the project or image so the next
 * getter reloads them from the database. getDisplayPoolImages decides which images belong to the
 * project and in what order, and the bulk format changes, preview rendering and validation all
 * iterate over its result. validateContentQuality returns numeric flags that manageValidationIcons
 * turns into icons.
 */
package com.obvibex.libs.core.controller.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.BacksideTextType;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.datamodel.ImageFormatDao;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.PrintFormat;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.model.themeeditor.EditorWarnings;
import com.obvibex.libs.core.model.themeeditor.PreviewCache;
import com.obvibex.libs.core.model.themeeditor.events.ProjectPreviewChangedEvent;
import com.obvibex.libs.core.util.ScaleUtils;
import com.obvibex.libs.core.util.StringsUtils;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.core.logging.LogPriority;
import com.obvibex.photoservice.util.BitmapUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class PhotosProjectController {
    /**
     * For each displayed image, deletes all of its format rows and inserts one row with the given
     * format and count, so every such image ends with exactly one format. Images without formats
     * are not displayed, so they are left untouched.
     */
    public static void replaceAllFormats(DaoSession session, Project project, long printFormatId, int count) {
        List<PoolImage> poolImages = getDisplayPoolImages(project);
        for (PoolImage poolImage : poolImages) {
            List<ImageFormat> imageFormats = session.getImageFormatDao().queryBuilder().where(
                    ImageFormatDao.Properties.PoolImageId.eq(poolImage.getId())).list();
            session.getImageFormatDao().deleteInTx(imageFormats);

            ImageFormat format = new ImageFormat();
            format.setProjectId(project.getId());
            format.setCount(count);
            format.setPoolImageId(poolImage.getId());
            format.setPrintFormatId(printFormatId);
            session.getImageFormatDao().insert(format);
        }
        // Clears the project's cached format list so later reads pick up the rows changed above.
        project.resetImageFormats();
    }

    /**
     * Changes one row in place; the id has to exist, because load returns null for an unknown id.
     */
    public static void replaceFormat(DaoSession session, long imageFormatId, long printFormatId, int count) {
        ImageFormat format = session.getImageFormatDao().load(imageFormatId);
        format.setPrintFormatId(printFormatId);
        format.setCount(count);
        format.update();
    }

    /**
     * For each displayed image, an existing row for this format gets the count added, capped at 99
     * (95 + 10 stores 99). Otherwise a new row is inserted with the count as given.
     */
    public static void addFormatToAllImages(DaoSession session, Project project, long printFormatId, int count) {
        List<PoolImage> displayPoolImages = getDisplayPoolImages(project);
        for (PoolImage poolImage : displayPoolImages) {
            QueryBuilder<ImageFormat> queryBuilder = session.getImageFormatDao().queryBuilder();
            ImageFormat imageFormat = queryBuilder.where(
                    queryBuilder.and(
                            ImageFormatDao.Properties.PoolImageId.eq(poolImage.getId()),
                            ImageFormatDao.Properties.PrintFormatId.eq(printFormatId)
                    )).unique();
            if (imageFormat != null) {
                int oldCount = imageFormat.getCount();
                imageFormat.setCount(Math.min(99, oldCount + count));
                imageFormat.update();
            } else {
                ImageFormat newImageFormat = new ImageFormat();
                newImageFormat.setProjectId(project.getId());
                newImageFormat.setCount(count);
                newImageFormat.setPoolImageId(poolImage.getId());
                newImageFormat.setPrintFormatId(printFormatId);
                session.getImageFormatDao().insert(newImageFormat);
            }
        }
        project.resetImageFormats();
    }

    /**
     * True while the image has fewer format rows than the business unit offers print formats, e.g.
     * 2 rows against 3 formats. Only the counts are compared, not which formats are in use.
     */
    public static boolean hasNextFormat(DaoSession session, Project project, Long poolImageId) {
        return session.getImageFormatDao().queryBuilder().where(ImageFormatDao.Properties.PoolImageId.eq(
                poolImageId)).list().size()
                < project.getBusinessUnit().getPrintFormats().size();
    }

    public static boolean addNextAvailableFormat(DaoSession session, Project project, PoolImage poolImage) {
        if (!hasNextFormat(session, project, poolImage.getId()))
            return false;
        long poolImageId = poolImage.getId();
        List<ImageFormat> imageFormats = session.getImageFormatDao().queryBuilder().where(
                ImageFormatDao.Properties.PoolImageId.eq(poolImageId)
        ).list();
        boolean added = false;
        // Walks the business unit's formats in order, inserts the first one that none of the
        // image's rows uses with count 1, and stops. The method returns false when hasNextFormat
        // reports the image full or no unused format is found.
        for (PrintFormat printFormat : project.getBusinessUnit().getPrintFormats()) {
            boolean used = false;
            for (ImageFormat format : imageFormats) {
                if (format.getPrintFormat().getId().equals(printFormat.getId()))
                    used = true;
            }
            if (!used) {
                ImageFormat newImageFormat = new ImageFormat();
                newImageFormat.setProjectId(project.getId());
                newImageFormat.setCount(1);
                newImageFormat.setPoolImageId(poolImageId);
                newImageFormat.setPrintFormatId(printFormat.getId());
                session.getImageFormatDao().insert(newImageFormat);
                added = true;
                break;
            }
        }
        // Both caches are reset because the new row appears in the image's list and in the
        // project's list.
        poolImage.resetImageFormats();
        project.resetImageFormats();
        return added;
    }

    /**
     * Saves the business unit on the project before inserting the rows. Then adds one row per
     * given image with the same format and count, using the list as passed rather than filtering
     * it by getDisplayPoolImages.
     */
    public static void initProject(DaoSession session, Project project, BusinessUnit businessUnit, List<PoolImage> poolImages, PrintFormat printFormat, int count) {
        project.setBusinessUnit(businessUnit);
        project.update();

        for (PoolImage poolImage : poolImages) {
            ImageFormat imageFormat = new ImageFormat();
            imageFormat.setProjectId(project.getId());
            imageFormat.setPoolImageId(poolImage.getId());
            imageFormat.setPrintFormatId(printFormat.getId());
            imageFormat.setCount(count);
            session.getImageFormatDao().insert(imageFormat);
        }
        project.resetImageFormats();
    }

    /**
     * Draws the last, at most five, displayed images fanned out on one canvas and stores the
     * result in the preview cache under "Projects". Because it decodes image files, a call on the
     * main thread only logs a warning. ProjectPreviewChangedEvent is posted whether rendering
     * succeeded or ran out of memory.
     */
    public static void createAndSavePreview(Context context, Project project) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            JavaLoggerKt.loggerFor(PhotosProjectController.class).log(LogPriority.WARN,
                    "DO NOT CALL createAndSavePreview on UI thread!");
        }

        try {
            // Reloads the pool images from the database so that images added or removed elsewhere
            // are included.
            project.resetPoolImages();
            List<PoolImage> poolImages = getDisplayPoolImages(project);

            final int maxPreviewImages = 5;

            int poolImagesCount = poolImages.size();
            int imagesToInclude = Math.min(poolImagesCount, maxPreviewImages);
            int previewWidth = context.getResources().getDimensionPixelSize(R.dimen.projectPreviewCacheWidth);
            // The height is five sixths of the width, e.g. a width of 600 px gives 500 px.
            int previewHeight = (int) (5 * (float) previewWidth / 6f);

            float scaleOfOriginalImage;
            // Several images are shrunk to 74% of the canvas to leave room for their rotation; a
            // single image fills 95%.
            if (imagesToInclude > 1)
                scaleOfOriginalImage = .74f;
            else
                scaleOfOriginalImage = .95f;
            int maxImageWidth = (int) (previewWidth * scaleOfOriginalImage);
            int maxImageHeight = (int) (previewHeight * scaleOfOriginalImage);

            Bitmap previewImage = Bitmap.createBitmap(previewWidth, previewHeight,
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(previewImage);

            Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            imagePaint.setFilterBitmap(true);

            final int shadowRadius = context.getResources().getDimensionPixelSize(R.dimen.preview_shadow_radius);
            final int shadowOffset = context.getResources().getDimensionPixelSize(R.dimen.preview_shadow_offset);
            Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadowPaint.setColor(ContextCompat.getColor(context, R.color.preview_shadow));
            shadowPaint.setStyle(Paint.Style.FILL);
            shadowPaint.setShadowLayer(shadowRadius, -shadowOffset / 2, shadowOffset,
                    ContextCompat.getColor(context, R.color.preview_shadow));

            for (int i = 0; i < imagesToInclude; i++) {
                // Takes the last entries of the sorted list, e.g. 8 images with 5 included uses
                // indices 3 to 7, and later images are drawn on top.
                int poolImageIndex = poolImagesCount - imagesToInclude + i;
                PoolImage poolImage = poolImages.get(poolImageIndex);
                // Saving and restoring around each image keeps one image's rotation from adding to
                // the next.
                canvas.save();

                if (imagesToInclude > 1) {
                    final float maxRotationInDegrees = 9;
                    // Spreads the angles evenly from -9 to +9 degrees: with 5 images the step is
                    // 18 / 4 = 4.5, giving -9, -4.5, 0, 4.5 and 9. The pivot lies at (1 - scale)
                    // of the width, 26% for several images, and at half the height.
                    float rotationOfImage = (-maxRotationInDegrees + 2f * maxRotationInDegrees
                            / (imagesToInclude - 1) * i);
                    canvas.rotate(rotationOfImage, previewWidth * (1f - scaleOfOriginalImage),
                            previewHeight / 2);
                }

                String importedImagePath = ImportedImageProvider.getImportedImagePath(context,
                        poolImage.getImageId());
                Bitmap originalBitmap = BitmapUtilities.decodeSampledBitmapFromPath(importedImagePath,
                        maxImageWidth, maxImageHeight);

                Rect originalBitmapRect = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());

                Rect destinationRect = new Rect(0, 0, maxImageWidth, maxImageHeight);
                // ScaleUtils.fitIn derives the drawn rectangle from the bitmap bounds and the
                // maximum bounds, and the result is then centred on the canvas.
                destinationRect = ScaleUtils.fitIn(originalBitmapRect, destinationRect);

                destinationRect.offsetTo(previewWidth / 2 - destinationRect.width() / 2, previewHeight / 2 - destinationRect.height() / 2);

                // The shadow rectangle goes down first so the photo covers it and only the offset
                // shadow stays visible.
                canvas.drawRect(destinationRect, shadowPaint);
                canvas.drawBitmap(originalBitmap, originalBitmapRect, destinationRect, imagePaint);
                // Each source bitmap is recycled right after drawing, so at most one is held
                // besides the preview bitmap.
                originalBitmap.recycle();
                canvas.restore();
            }

            PreviewCache.cacheWithAlpha(previewImage, context, "Projects", project.getId(),
                    previewWidth);
        } catch (OutOfMemoryError e) {
            // When memory runs out, the previously cached preview of the project is removed so it
            // is not shown.
            PreviewCache.remove(context, "Projects", project.getId());
        }

        EventBus.getDefault().post(new ProjectPreviewChangedEvent());
    }

    /**
     * Both the pool image's and the project's format caches are reset so neither keeps the deleted
     * row; the ids have to exist, since load returns null otherwise.
     */
    public static void deleteImageFormat(DaoSession session, long projectId, long imageFormatID) {
        Project project = session.getProjectDao().load(projectId);
        ImageFormat imageFormat = session.getImageFormatDao().load(imageFormatID);

        imageFormat.getPoolImage().resetImageFormats();
        imageFormat.delete();
        project.resetImageFormats();
    }

    /**
     * Removes a pool image and all connected entities from the database
     */
    public static void deletePoolImage(DaoSession session, Context context, Long poolImageId, Project project) {
        PoolImage poolImage = session.getPoolImageDao().load(poolImageId);
        if (poolImage == null) {
            return;  // already deleted
        }

        // The image's formats are removed first, then the formats, image files and rows of the
        // original and its crops, and the pool image last. Each removal also updates the
        // project's cached list.
        session.getImageFormatDao().deleteInTx(poolImage.getImageFormats());
        // deleteImage keeps the Image row and its file while another project still uses them.
        ProjectController.deleteImage(context, poolImage.getImage());

        // Deleting a crop also deletes the original it was cut from, together with the original's
        // formats, file and row.
        if (poolImage.getOrigImage() != null) {
            session.getImageFormatDao().deleteInTx(session.getImageFormatDao().queryBuilder().where(
                    ImageFormatDao.Properties.PoolImageId.eq(poolImage.getOrigImage().getId())).list());
            ProjectController.deleteImage(context, poolImage.getOrigImage().getImage());
            session.getPoolImageDao().deleteInTx(poolImage.getOrigImage());
            project.getPoolImages().remove(poolImage.getOrigImage());
        }

        // Resetting the crop list makes sure crops created since the last access are found and
        // deleted too.
        poolImage.resetCroppedPoolImages();
        for (PoolImage croppedPoolImage : poolImage.getCroppedPoolImages()) {
            session.getImageFormatDao().deleteInTx(session.getImageFormatDao().queryBuilder().where(
                    ImageFormatDao.Properties.PoolImageId.eq(croppedPoolImage.getId())).list());
            ProjectController.deleteImage(context, croppedPoolImage.getImage());
            session.getPoolImageDao().deleteInTx(croppedPoolImage);
            project.getPoolImages().remove(croppedPoolImage);
        }

        session.getPoolImageDao().deleteInTx(poolImage);
        project.getPoolImages().remove(poolImage);

        // The pool image's rows are gone at this point, so the reset drops their formats from the
        // project's cached list.
        project.resetImageFormats();
    }

    /**
     * Deletes the pool images listed in the map.
     */
    public static void deletePoolImages(DaoSession session, Context context, Project project,
                                        HashMap<Long, PoolImage> poolImagesToDeleteMap) {

        // Iterates over a copy because deletePoolImage removes entries from
        // project.getPoolImages() during the loop. Only the map's keys are checked; its values are
        // not used.
        ArrayList<PoolImage> copy = new ArrayList<>();
        copy.addAll(project.getPoolImages());
        for (PoolImage poolImage : copy) {
            if(poolImagesToDeleteMap.containsKey(poolImage.getId())) {
                deletePoolImage(session, context, poolImage.getId(), project);
            }
        }

        //reset project page relations
        project.resetProjectPages();
    }

    /**
     * Returns the text for the backside of a photo.
     */
    public static String getBacksideText(PoolImage poolImage) {
        // Any type other than DATE_TAKEN or CUSTOM yields the project name, the same as
        // PROJECT_NAME.
        Project project = poolImage.getProject();
        BacksideTextType backsideTextType = BacksideTextType.byId(project
                .getPhotosBacksideTextType());
        switch (backsideTextType) {
            case PROJECT_NAME:
                return project.getName();
            case DATE_TAKEN:
                return StringsUtils.getCustomShortDate(poolImage.getDateTaken());
            case CUSTOM:
                return project.getPhotosCustomBacksideText();
            default:
                return project.getName();
        }
    }

    /**
     * Returns the image formats of a pool image; the list is reversed when filterForToday is true.
     */
    public static List<ImageFormat> getImageFormats(DaoSession daoSession, Long poolImageId, boolean filterForToday) {
        List<ImageFormat> imageFormats = daoSession.getImageFormatDao().queryBuilder().where(
                ImageFormatDao.Properties.PoolImageId.eq(poolImageId)
        ).list();

        // No rows are dropped; the flag only reverses the order in which the query returned them.
        if (filterForToday)
            Collections.reverse(imageFormats);
        return imageFormats;
    }

    /**
     * Loads the original size of the imported image.
     * @param importDbId Image database id
     * @return Size of the image, with the longer side as x.
     */
    private static Point getPrintImageSize(Context context, long importDbId) {
        // Only the decoded bounds outWidth and outHeight are used. A 3000 x 4000 image is returned
        // as (4000, 3000).
        BitmapFactory.Options imageOptions = BitmapUtilities
                .getDecodeBoundsFromPath(ImportedImageProvider.getImportedImagePath(context, importDbId));
        Point imageSize = new Point(imageOptions.outWidth, imageOptions.outHeight);

        if (imageSize.x < imageSize.y) {
            imageSize = new Point(imageOptions.outHeight, imageOptions.outWidth);
        }
        return imageSize;
    }

    /**
     * Removes only the project's format rows; ProjectController.deleteProject deletes the pool
     * images, files and project row.
     */
    public static void deleteProject(DaoSession session, Project project) {
        session.getImageFormatDao().deleteInTx(project.getImageFormats());
    }

    /**
     * Replaces each character outside 0x20 to 0xFF, such as a line break, and each of < > ? & '
     * and backslash with "-". For example "A&B" becomes "A-B".
     */
    public static String validateBacksideText(String backsideText) {
        String substitute = "-";
        backsideText = backsideText.replaceAll("[^\\x20-\\xFF]", substitute);
        backsideText = backsideText.replaceAll("[<>?&'\\\\]",  substitute);
        return backsideText;
    }

    /**
     * Collects the quality warnings of all displayed pool images and their formats.
     */
    public static EditorWarnings validateProjectInput(Context context, Project project) {
        EditorWarnings editorWarnings = new EditorWarnings();

        // Reloads the pool images, then adds one result for each pair of displayed image and
        // format.
        project.resetPoolImages();
        List<PoolImage> poolImages = getDisplayPoolImages(project);
        for (PoolImage poolImage : poolImages) {
            for (ImageFormat imageFormat : poolImage.getImageFormats()) {
                editorWarnings.add(validateContentQuality(context, poolImage.getImageId(),
                        imageFormat.getPrintFormat()));
            }
        }

        return editorWarnings;
    }

    /**
     * Custom validation of the photo pixel size.
     *
     * @param importedImageId Database id of the imported image, -1 if there is none.
     * @return Validation flags: 1 - no image or unknown size, 2 - medium quality,
     * 3 - low quality, 6 - aspect ratio wider than the format.
     */
    public static List<Integer> validateContentQuality(Context am, long importedImageId, PrintFormat printFormat) {

        List<Integer> result = new ArrayList<>();
        // Returns right away with flag 1 and no other flags when there is no image or its size
        // reads as zero.
        if (importedImageId == -1) {
            result.add(1);
            return result;
        }

        Point size = getPrintImageSize(am, importedImageId);
        if (size.x == 0 || size.y == 0) {
            result.add(1);
            return result;
        }

        // Example with format width 20, height 10, qualityGood 2,000,000 and qualityMedium
        // 800,000: area 200, medSide 100, errSide about 63.2, so maxWidth 1000 and errorWidth 632.
        float maxProportion = printFormat.getMaxWidth() / printFormat.getHeight();
        float sizeLimit = printFormat.getMaxWidth() * printFormat.getHeight();
        float medSide = (float) Math.sqrt(printFormat.getQualityGood() / sizeLimit);
        float errSide = (float) Math.sqrt(printFormat.getQualityMedium() / sizeLimit);
        int maxWidth = (int) (medSide * printFormat.getHeight());
        int errorWidth = (int) (errSide * printFormat.getHeight());
        // size.y is the shorter side, because getPrintImageSize puts the longer side in x.
        int photoWidth = size.y;

        // With the example format (proportion 2), a 2400 x 1000 image has ratio 2.4, so the long
        // side 2400 is compared against 2000 and 1264 and flag 6 is set.
        if (((float) size.x / photoWidth) > maxProportion) {
            photoWidth = size.x;
            maxWidth = (int) (maxWidth * maxProportion);
            errorWidth = (int) (errorWidth * maxProportion);
            result.add(6);
        }
        // A 1500 x 900 image has ratio 1.67 and is checked on 900, which lies between 632 and
        // 1000, so it gets flag 2.
        if (photoWidth < errorWidth) {
            result.add(3);
        } else if (photoWidth < maxWidth) {
            result.add(2);
        }
        return result;
    }

    /**
     * Returns the pool images which should be displayed in the project (the ones which have any
     * formats).
     */
    public static List<PoolImage> getDisplayPoolImages(Project project) {
        // Resets each image's format cache so the emptiness check sees the current rows. A crop is
        // sorted by its original's id and any other image by its own id, and Collections.sort is
        // stable, so equal keys keep their list order.
        List<PoolImage> poolImages = project.getPoolImages();
        List<PoolImage> displayPoolImages = new ArrayList<>();
        final Map<PoolImage, Integer> sortMap = new HashMap<>();
        for (PoolImage poolImage : poolImages) {
            poolImage.resetImageFormats();
            List<ImageFormat> imageFormats = poolImage.getImageFormats();
            if (imageFormats != null && !imageFormats.isEmpty()) {
                displayPoolImages.add(poolImage);

                PoolImage origImage = poolImage.getOrigImage();
                if(origImage != null) {
                    sortMap.put(poolImage, origImage.getId().intValue());
                } else {
                    sortMap.put(poolImage, poolImage.getId().intValue());
                }
            }
        }
        Collections.sort(displayPoolImages, new Comparator<PoolImage>() {
            @Override
            public int compare(PoolImage poolImage1, PoolImage poolImage2) {
                return sortMap.get(poolImage1) - sortMap.get(poolImage2);
            }
        });
        return displayPoolImages;
    }


    /**
     * Flag 2 takes precedence when 2 and 3 are both present; with neither, the check icon is
     * shown.
     */
    public static void manageValidationIcons(Context am, List<Integer> validationFlags, ImageView qualityObject, ImageView aspectRatioObject) {
        int iconID;
        int colorID;
        if (validationFlags.contains(2)) {
            iconID = R.drawable.ic_warning_black_24dp;
            colorID = R.color.imageQualityWarning;
        } else if (validationFlags.contains(3)) {
            iconID = R.drawable.ic_error_black_24dp;
            colorID = R.color.imageQualityError;
        } else {
            iconID = R.drawable.ic_check_black_24dp;
            colorID = R.color.imageQualityGood;
        }
        qualityObject.setVisibility(View.VISIBLE);
        qualityObject.setImageDrawable(ContextCompat.getDrawable(am, iconID));
        int filterColor = ContextCompat.getColor(am, colorID);
        ColorFilter colorFilter = new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN);
        // mutate() keeps this tint from spreading to other users of the same drawable.
        qualityObject.getDrawable().mutate().setColorFilter(colorFilter);
        if (validationFlags.contains(6)) {
            Drawable infoIcon = ContextCompat.getDrawable(am, R.drawable.ic_info_outline_black_24dp);
            aspectRatioObject.setImageDrawable(infoIcon);
            int infoIconID = R.color.imageQualityAspectRatio;
            int infoColor = ContextCompat.getColor(am, infoIconID);
            ColorFilter infoColorFilter = new PorterDuffColorFilter(infoColor, PorterDuff.Mode.SRC_IN);
            aspectRatioObject.getDrawable().setColorFilter(infoColorFilter);
            aspectRatioObject.setVisibility(View.VISIBLE);
        } else {
            aspectRatioObject.setImageDrawable(null);
            // INVISIBLE rather than GONE keeps the icon's layout space.
            aspectRatioObject.setVisibility(View.INVISIBLE);
        }
    }
}
