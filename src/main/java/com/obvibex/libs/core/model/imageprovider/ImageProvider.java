package com.obvibex.libs.core.model.imageprovider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Image;
import com.obvibex.libs.core.datamodel.ImageDao;
import com.obvibex.libs.core.datamodel.ImageSource;
import com.obvibex.libs.core.datamodel.ImageSourceDao;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.PoolImageDao;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.event.imageprovider.ExceptionEvent;
import com.obvibex.libs.core.datamodel.event.imageprovider.ImageSourceUpdateEvent;
import com.obvibex.libs.core.datamodel.event.imageprovider.ImportCompleteEvent;
import com.obvibex.libs.core.datamodel.event.imageprovider.ImportProgressEvent;
import com.obvibex.libs.core.datamodel.event.imageprovider.ThumbnailMetaDataReadyEvent;
import com.obvibex.libs.core.datamodel.imageprovider.Thumbnail;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * This class defines a set of methods, which all image providers must implement. It also implements the
 * functionality common to all image providers. For instance requesting the list of image
 * thumbnails and importing images from various sources.
 */
public abstract class ImageProvider<T extends Thumbnail> {

    private static final String TAG = "ImageProvider";
    private final AppCenterSdk appCenterSdk;

    /**
     * Looked up once at construction. It stays null if no row has this id, and that case is only
     * logged.
     */
    private final ImageSource imageSource;
    public final AppLogger appLogger;
    /**
     * Set through setProject and read by isUsedInProject.
     */
    public Project project;

    public ImageProvider(DaoSession daoSession, long imageSourceId, AppLogger appLogger, AppCenterSdk appCenterSdk) {

        this.appCenterSdk = appCenterSdk;

        imageSource = daoSession.getImageSourceDao().queryBuilder()
                .where(ImageSourceDao.Properties.Id.eq(imageSourceId)).unique();

        this.appLogger = appLogger;

        if (imageSource == null) {
            appLogger.logMessage(TAG, "ImageSource not found.");
        }
    }

    public boolean requestPermissions(Activity context) {
        return true;
    }

    /**
     * Checks whether the image is available and can be read
     * @param context app context
     * @param thumbnail thumbnail representing the image in the app
     * @return true if the image is available and it can be read
     */
    public abstract boolean requestFileAvailable(Context context, T thumbnail);

    /**
     * Creates files/images/<imageId>, for example files/images/42 for id 42. Any existing folder
     * for that id is deleted first, so a re-import never mixes old and new files. The layout must
     * match ImportedImageProvider.getImportedImageDirectory.
     */
    public static File createImageDirectory(long imageId, Context context) throws Exception {
        File baseDirectory = new File(context.getFilesDir(), "images");
        if (!baseDirectory.exists()) {
            // mkdir creates a single level only, so the base folder has to exist before the
            // per-image folder is made.
            if (!baseDirectory.mkdir()) {
                throw new Exception("Could not create image folder");
            }
        }

        File imageDirectory = new File(baseDirectory + "/" + imageId);
        if (imageDirectory.isDirectory()) {
            FileUtils.deleteRecursive(imageDirectory);
        }

        if (!imageDirectory.mkdir()) {
            throw new Exception("Could not create image folder for image id:" + imageId);
        }

        JavaLoggerKt.loggerFor(ImageProvider.class).log("created dir: " + imageDirectory.toString());

        return imageDirectory;
    }

    /**
     * Returns date when the image was taken
     * @param context app context
     * @param thumbnail thumbnail representing the image in the app
     * @return date when the image was taken
     */
    public abstract Date requestDateTaken(Context context, T thumbnail);

    /**
     * Imports the image to the local storage using an external content provider
     * @param context app context
     * @param thumbnail image representation in the app
     * @param newImage new freshly inserted image object in the database
     * @param destinationFilePath path to store the image
     */
    public abstract void requestImageFromSource(Context context, T thumbnail, Image newImage, File destinationFilePath) throws Exception;

    /**
     * Request a list of image thumbnails from a content provider
     * @param context app context
     * @return list of image thumbnails
     */
    public abstract List<ImageBucket<T>> requestImageListFromSource(Context context) throws Exception;

    /**
     * Returns *md5* hash value of an image
     * @param context app context
     * @param thumbnail thumbnail representing the image in the app
     * @return md5 hash value of the image
     */
    public abstract String requestMd5FromSource(Context context, T thumbnail) throws NoSuchAlgorithmException, IOException;

    public abstract Provider getProvider();

    /**
     * Import a list of images from a specified content provider
     * @param projectId the project to save the image into
     * @param thumbnailList the list ot thumbnails to import (corresponding to the images to import)
     * @param context app's context
     * @param daoSession database session
     * @return list of all imported images IDs
     */
    public ArrayList<Long> importImages(Long projectId, List<T> thumbnailList, Context context, DaoSession daoSession) {

        // Holds the id most recently assigned in the loop; the outer catch uses it.
        Long imageId = null;
        // Id of an image row inserted for the current thumbnail only; the outer catch deletes it.
        Long insertedImageId = null;
        try {
            Project project = daoSession.getProjectDao().load(projectId);

            ArrayList<Long> poolImageIdList = new ArrayList<Long>();

            for (T thumbnail : thumbnailList) {
                insertedImageId = null;
                // Posted once per thumbnail, before any work is done on it.
                EventBus.getDefault().post(new ImportProgressEvent(getProvider()));

                String hash = requestMd5FromSource(context, thumbnail);

                // Images are deduplicated by hash across all projects and sources. greenDAO's
                // unique() throws if more than one row holds the same hash.
                Image previousImage = daoSession.getImageDao().queryBuilder().where(ImageDao.Properties.Hash.eq(hash)).unique();
                Image imageToUse;
                if (previousImage == null) {
                    Image newImage = new Image(null, imageSource.getId(), thumbnail.getId(), hash, 0, 0);
                    // Inserted before the download because the generated id names the image
                    // folder.
                    daoSession.getImageDao().insert(newImage);
                    imageId = newImage.getId();
                    insertedImageId = imageId;
                    try {
                        File destinationFolder = createImageDirectory(newImage.getId(), context);
                        requestImageFromSource(context, thumbnail, newImage, destinationFolder);
                    } catch (Exception e) {
                        appCenterSdk.logAndTrackError(TAG, "Image Import failed: " + thumbnail.getId(), e);
                        daoSession.getImageDao().delete(newImage);
                        imageId = null;
                        continue;
                    }
                    imageToUse = newImage;
                } else {
                    imageToUse = previousImage;

                    if (previousImage.getImageIdInSource() == null) {
                        previousImage.setImageIdInSource(thumbnail.getId());
                    }
                    imageId = previousImage.getId();
                }

                // The thumbnail receives the image id whether the image was new or already
                // present.
                thumbnail.setImportedImageId(imageId);

                QueryBuilder<PoolImage> poolImageQueryBuilder = daoSession.getPoolImageDao().queryBuilder();
                // A pool entry is created only once per image and project, so importing the same
                // image twice into one project returns the same pool id.
                PoolImage imageToPool = poolImageQueryBuilder.where(poolImageQueryBuilder.and(PoolImageDao.Properties.ImageId.eq(imageId),
                        PoolImageDao.Properties.ProjectId.eq(projectId))).unique();

                if (imageToPool == null) {
                    imageToPool = new PoolImage();
                    imageToPool.setImage(imageToUse);
                    imageToPool.setProject(project);
                    imageToPool.setDateTaken(requestDateTaken(context, thumbnail));
                    daoSession.getPoolImageDao().insert(imageToPool);
                    imageToPool.update();
                    project.update();
                }

                // Ids are returned in thumbnail order, and skipped failures leave no entry.
                poolImageIdList.add(imageToPool.getId());
            }

            return poolImageIdList;
        } catch (Exception e) {
            // Any other failure ends the whole import. An image row inserted for the failing
            // thumbnail is deleted and an empty list is returned, dropping the ids already gathered.
            appCenterSdk.logAndTrackError(TAG, "Image Import failed: " + imageId, e);

            if (insertedImageId != null) {
                daoSession.getImageDao().deleteByKey(insertedImageId);
            }
        }

        return new ArrayList<>();
    }

    public void setProject(DaoSession daoSession, long projectId) {
        project = daoSession.getProjectDao().load(projectId);
    }

    /**
     * Checks whether an image with the specified *imageIdInSource* id is used in the project
     * @param imageIdInSource the image's id in the specified image source
     * @return true if the imagen with the specified id is used in the project
     */
    public boolean isUsedInProject(String imageIdInSource) {
        // Without a project, nothing counts as used.
        if (project == null)
            return false;
        for (ProjectPage page : project.getProjectPages()) {
            for (ProjectImage pi : page.getProjectImages()) {
                // Matches by the id in the source. Pool entries whose image has no such id never
                // match.
                if (pi.getPoolImage() != null && pi.getPoolImage().getImage().getImageIdInSource() != null && pi.getPoolImage().getImage().getImageIdInSource().equals(imageIdInSource)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Wrapper method, which imports the specified images on a separate thread and posts an import completed
     * event, when the import completes.
     *
     * @see #importImages(Long, List, Context, DaoSession)
     */
    @SuppressLint("StaticFieldLeak")
    public void requestImportImages(long projectId, List<T> thumbnailList, Context context, DaoSession daoSession) {

        // AsyncTask arguments are untyped, so the casts below depend on the order passed to
        // execute.
        AsyncTask<Object, Void, Void> updateAsyncTask = new AsyncTask<Object, Void, Void>() {
            @SuppressWarnings("unchecked")
            @Override
            protected Void doInBackground(Object... args) {
                List<T> thumbnailList = (List<T>) args[0];
                Context context = (Context) args[1];
                DaoSession daoSession = (DaoSession) args[2];
                Long projectId = (Long) args[3];
                ArrayList<Long> poolImageIds = importImages(projectId, thumbnailList, context, daoSession);
                // Posted sticky, so a subscriber that registers after the import finishes still
                // receives the result.
                EventBus.getDefault().postSticky(new ImportCompleteEvent(poolImageIds, projectId, getProvider()));
                return null;
            }
        };

        // projectId is autoboxed to Long, matching the cast in doInBackground. The default
        // AsyncTask.execute runs tasks one after another on a single background thread, so imports
        // and thumbnail loads queue behind each other.
        updateAsyncTask.execute(thumbnailList, context, daoSession, projectId);
    }

    /**
     * Wrapper method, which requests a list of images on a separate thread and posts a thumbnail meta data ready
     * event to the event bus
     *
     * @see #requestImageListFromSource(Context)
     */
    @SuppressLint("StaticFieldLeak")
    public boolean requestThumbnails(final Activity context) {
        // Returns false only when permissions are refused. A true result means loading has
        // started, not that it has finished.
        if (!requestPermissions(context)) {
            return false;
        }

        AsyncTask<Object, Void, Void> buildBucketsAsyncTask = new AsyncTask<Object, Void, Void>() {

            @SuppressWarnings("unchecked")
            @Override
            protected Void doInBackground(Object... args) {
                Context context = (Context) args[0];
                ImageProvider thisImageProvider = (ImageProvider) args[1];

                try {
                    List<ImageBucket<Thumbnail>> thumbnailBuckets = new ArrayList<>();
                    for (ImageBucket<T> bucket : requestImageListFromSource(context)) {
                        // Each bucket's thumbnails are sorted by the natural order of Thumbnail
                        // before publishing.
                        Collections.sort(bucket.getThumbnails());
                        // The raw cast widens ImageBucket<T> to ImageBucket<Thumbnail> without
                        // copying the lists.
                        thumbnailBuckets.add((ImageBucket) bucket);
                    }
                    EventBus.getDefault().postSticky(new ThumbnailMetaDataReadyEvent(thumbnailBuckets, thisImageProvider, getProvider()));

                    EventBus.getDefault().post(new ImageSourceUpdateEvent(imageSource));

                } catch (Exception e) {
                    appCenterSdk.logAndTrackError(TAG, "Failed to retrieve albums or images", e);
                    // A sticky event with null buckets is still posted, so listeners waiting for
                    // thumbnails always get an answer.
                    EventBus.getDefault().postSticky(new ThumbnailMetaDataReadyEvent(null, thisImageProvider, getProvider()));
                    EventBus.getDefault().post(new ExceptionEvent(e));
                }

                return null;
            }
        };

        buildBucketsAsyncTask.execute(context, this);

        return true;
    }
}
