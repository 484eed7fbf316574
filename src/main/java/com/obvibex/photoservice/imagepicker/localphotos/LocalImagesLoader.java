/*
 * Turns device gallery images into picker buckets and imports chosen ones into the app's image
 * store. loadLocalImages queries the media store for each image's path, dates and bucket, groups
 * the rows into buckets keyed by bucket id, and marks rows whose path is in the caller's selection
 * map. importLocalImages hashes each chosen file with MD5, reuses a stored Image for a known hash
 * or else records a new one, then adds the whole list to a meta project. Both return a Single
 * whose work runs only when subscribed and blocks on the repository, with start events posted to
 * the main thread through the optional progress listener.
 */
package com.obvibex.photoservice.imagepicker.localphotos;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.di.InjectorProvider;
import com.obvibex.photoservice.imagepicker.ImageLoaderProgressListener;
import com.obvibex.photoservice.imagepicker.model.LocalBucketItem;
import com.obvibex.photoservice.imagepicker.model.LocalThumbnailItem;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.model.Size;
import com.obvibex.photoservice.util.BitmapUtilities;
import com.obvibex.photoservice.util.ImageUtils;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import dagger.hilt.android.qualifiers.ApplicationContext;

import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.essentials.io.IoUtils;

public class LocalImagesLoader {

    private static final String TAG = LocalImagesLoader.class.getSimpleName();

    private final Context context;
    private final AppLogger appLogger;
    /**
     * Read once at construction from dev preferences; when true, project inserts request a
     * physical copy even if the caller does not force it.
     */
    private final boolean shouldCopyLocalImagesOnLoad;
    private final ImageRepository imageRepository;
    /**
     * Bound to the main looper so listener callbacks run on the UI thread, whatever thread the
     * import callable runs on.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by setProgressListener and read both on the import thread and inside runnables on
     * the main thread; null means no start events are posted.
     */
    private ImageLoaderProgressListener progressListener;

    @Inject
    public LocalImagesLoader(@ApplicationContext Context context) {
        this.context = context;

        // The application context must implement InjectorProvider, or this cast throws
        // ClassCastException at construction.
        Injector injector = ((InjectorProvider) context.getApplicationContext()).getInjector();
        appLogger = injector.getAppLogger();
        shouldCopyLocalImagesOnLoad = injector.getDevPreferences()
                .getImageLoading()
                .getShouldCopyLocalImagesOnImport();
        imageRepository = ImageRepository.getInstance(context);
    }

    @NonNull
    private Size getImageSize(String imagePath) {
        // Orientation is read before the bounds because the decoded bounds give the stored pixel
        // layout, which is swapped below for 90 or 270 degree images, e.g. stored 4000x3000
        // becomes 3000x4000.
        final int exifOrientation = BitmapLoadUtils.getExifOrientation(imagePath);
        final BitmapFactory.Options options = BitmapUtilities.getDecodeBoundsFromPath(imagePath);

        if (BitmapUtilities.isSideRatioInverted(exifOrientation)) {
            // Exif orientation specifies that the image is rotated either 90 or 270 degreee
            // Therefore the width and height must be inverted in order to display correctly
            return new Size(options.outHeight, options.outWidth);
        } else {
            return new Size(options.outWidth, options.outHeight);
        }
    }

    @NonNull
    private String getImageTargetPath(String md5) throws Exception {
        File newFile = imageRepository.getEditorImageFileStorage().createFolderAndFile(md5);
        return newFile.getPath();
    }

    /**
     * Reads the whole file through IoUtils.getMd5; a missing or unreadable path throws
     * IOException, which ends the import loop and errors the Single.
     */
    private String getMd5(String imagePath) throws IOException {
        FileInputStream input = new FileInputStream(imagePath);
        String md5 = IoUtils.getMd5(input);
        input.close();
        return md5;
    }

    @NonNull
    private Image importNewImage(LocalThumbnailItem thumbnail, String path, String md5) throws Exception {
        Size imageSize = getImageSize(path);

        final String targetPath = getImageTargetPath(md5);
        // Runs after the target path is obtained because, for special mime types, the first frame
        // is written to that path; for other files this method writes nothing there.
        saveGifImageIfNeeded(path, targetPath);

        Image image = new Image(md5, thumbnail.getCreationDate(), imageSize, targetPath, thumbnail.getLocalFileId());

        insertImage(image);

        return image;
    }

    private void insertImagesToMetaProject(MetaProject metaProject, long indexToInsertAt, List<Image> images, boolean forcePhysicalCopy) {
        // The images count as used if the caller forces the copy; copying also happens if the
        // preference asks for it. The call blocks until the repository finishes.
        imageRepository.insertImagesToMetaProject(images, metaProject.getId(), indexToInsertAt,
                forcePhysicalCopy,
                forcePhysicalCopy || shouldCopyLocalImagesOnLoad).blockingAwait();
    }

    /**
     * A failure while writing the frame is logged and swallowed, so the import still records an
     * Image pointing at the target path.
     */
    private void saveGifImageIfNeeded(String sourceImagePath, String targetPath) {
        if (ImageUtils.hasSpecialMimeType(sourceImagePath)) {
            try {
                ImageUtils.saveSpecialFileAsBitmap(sourceImagePath, targetPath);
                appLogger.logMessage(TAG, "Copied first frame of local gif image from %s to %s",
                        sourceImagePath, targetPath);
            } catch (Exception e) {
                appLogger.logError(TAG, "Error saving first frame of gif image from local file", e);
            }
        }
    }

    @Nullable
    private Image getImage(String md5) {
        Image image = null;
        try {
            image = imageRepository.getImage(md5).blockingGet();
        } catch (NullPointerException e) {
            // treated as "no stored image"
        }
        return image;
    }

    private void insertImage(Image image) {
        // Blocks the calling thread until the insert completes; an error is rethrown from
        // blockingAwait.
        imageRepository.insertImage(image).blockingAwait();
    }


    /**
     * The callable blocks on file reads and the repository, so it belongs on a background
     * scheduler. The result keeps input order with one entry per thumbnail, duplicates included:
     * two thumbnails of identical files yield the hash twice, the second resolved by getImage
     * since the first was inserted before it was looked up. An exception stops the loop and errors
     * the Single, leaving already inserted images in the repository but nothing added to the meta
     * project.
     */
    public Single<List<Image>> importLocalImages(@NonNull List<LocalThumbnailItem> localThumbnailItems, MetaProject metaProject, long indexToInsertAt, boolean forcePhysicalCopy) {
        return Single.fromCallable(() -> {
            List<Image> list = new ArrayList<>();
            appLogger.logMessage(TAG, "Import local images");
            for (LocalThumbnailItem thumbnail : localThumbnailItems) {
                // Checked on the import thread to skip posting when no listener is set; the posted
                // runnable checks again.
                if (progressListener != null) {
                    // One start event per item, posted to the main thread before that item is
                    // hashed. The listener is read again there, as it may be detached meanwhile.
                    mainThreadHandler.post(() -> {
                        final ImageLoaderProgressListener listener = progressListener;
                        if (listener != null) {
                            listener.onImageImportStarted(Provider.LOCAL);
                        }
                    });
                }
                String path = thumbnail.getImagePath();
                String md5 = getMd5(path);
                // Deduplication is by content hash, not by path, so the same picture stored under
                // two paths resolves to one stored Image.
                @Nullable Image image = getImage(md5);
                if (image != null) {
                    list.add(image);
                } else {
                    list.add(importNewImage(thumbnail, path, md5));
                }
            }

            // Runs once after the loop, so the project receives the whole list, in input order, at
            // indexToInsertAt.
            insertImagesToMetaProject(metaProject, indexToInsertAt, list, forcePhysicalCopy);

            appLogger.logMessage(TAG, "Imported %d local images", list.size());
            return list;
        });
    }

    /**
     * The map goes from file path to how many projects use that image; a path present as a key
     * marks its thumbnail checked. A null cursor yields an empty list. The query has no selection
     * or sort order, so thumbnails inside a bucket follow the row order the provider returns.
     */
    public Single<List<LocalBucketItem>> loadLocalImages(@NonNull Map<String, Integer> selectedLocalThumbnailItems) {
        return Single.fromCallable(() -> {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = context.getContentResolver().query(
                    uri,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    null,
                    null,
                    null);
            if (cursor == null) {
                return new ArrayList<>();
            }

            appLogger.logSubSection("Load images");

            int columnIndexForPath = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int columnIndexForBucketId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int columnIndexForBucketName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            // The cursor is handed to CreationDateReader, which supplies each row's date; the date
            // columns are not read by index here.
            CreationDateReader creationDateReader = new CreationDateReader(cursor);

            final Map<String, LocalBucketItem> fileDirsHashMap = new HashMap<>();
            while (cursor.moveToNext()) {
                String path = cursor.getString(columnIndexForPath);
                String bucketId = cursor.getString(columnIndexForBucketId);
                String bucketName = cursor.getString(columnIndexForBucketName);
                long creationDate = creationDateReader.getCreationDate(cursor);

                LocalThumbnailItem thumbnail;
                // Membership is an exact path string match; a key whose value is null still marks
                // the item checked and gets counter 0.
                boolean alreadyInList = selectedLocalThumbnailItems.containsKey(path);

                thumbnail = new LocalThumbnailItem(path, creationDate, path, alreadyInList);

                if (alreadyInList) {
                    thumbnail.setChecked(true);
                    Integer counterInteger = selectedLocalThumbnailItems.get(path);
                    if (counterInteger == null) {
                        counterInteger = 0;
                    }
                    thumbnail.setUsedInProjectCounter(counterInteger);
                }

                // Buckets are created on the first row with a new bucket id; e.g. rows with ids A,
                // B, A give two buckets, A holding two thumbnails.
                LocalBucketItem bucket = fileDirsHashMap.get(bucketId);
                if (bucket == null) {
                    bucket = new LocalBucketItem(bucketId, bucketName, new ArrayList<>());
                    fileDirsHashMap.put(bucketId, bucket);
                }
                bucket.getThumbnailItems().add(thumbnail);
            }
            cursor.close();

            ArrayList<LocalBucketItem> localBucketItems = new ArrayList<>(fileDirsHashMap.values());
            // The HashMap order carries no meaning, so buckets are ordered by comparing their
            // cover thumbnails with LocalThumbnailItem's natural ordering.
            Collections.sort(localBucketItems, Comparator.comparing(LocalBucketItem::getCoverThumbnailItem));
            return localBucketItems;
        });
    }

    /**
     * Pass null to detach; runnables already posted read the field again and then do nothing.
     */
    public void setProgressListener(@Nullable ImageLoaderProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
