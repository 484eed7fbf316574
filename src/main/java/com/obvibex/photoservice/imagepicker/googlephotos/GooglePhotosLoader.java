/*
 * Lists Google Photos albums as picker buckets and imports the chosen photos into local storage
 * and a meta project. loadAllGooglePhotosAlbums() combines two sources: an "all photos" bucket
 * whose cover is the first item of a search with no album id, and the account's albums mapped to
 * bucket items. importGooglePhotosImages() works through the thumbnails one at a time, reusing
 * stored images or downloading and recording new ones, then links the whole list to the meta
 * project. Both Singles do their work with blocking calls on whichever thread subscribes them,
 * while progress callbacks are posted to the main looper.
 */
package com.obvibex.photoservice.imagepicker.googlephotos;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.domain.model.photos.Album;
import com.obvibex.photoservice.domain.model.photos.MediaItem;
import com.obvibex.photoservice.imagepicker.ImageLoaderProgressListener;
import com.obvibex.photoservice.imagepicker.model.GooglePhotosBucketItem;
import com.obvibex.photoservice.imagepicker.model.GooglePhotosThumbnailItem;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.model.Size;
import com.obvibex.photoservice.util.BitmapUtilities;
import com.obvibex.photoservice.util.FileUtils;
import com.obvibex.photoservice.util.ImageUtils;
import com.obvibex.photoservice.util.StringUtils;
import com.obvibex.photoservice.util.usecase.DownloadPhotoUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.GetAlbumsUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.SearchMediaItemsUseCaseWrapper;
import com.obvibex.photoservices.roomforproducts.R;

import dagger.hilt.android.qualifiers.ApplicationContext;

import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class GooglePhotosLoader {
    /**
     * Id given to the bucket built from the first search result; callers can compare a bucket id
     * with it to tell that bucket apart from the real albums.
     */
    public static final String ALL_PHOTOS_ALBUM_ID = "allPhotosAlbumId";

    private static final String TAG = GooglePhotosLoader.class.getSimpleName();

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread even though the import
     * loop runs on the subscriber's thread.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final AppLogger appLogger;
    private final ImageRepository imageRepository;

    private final GetAlbumsUseCaseWrapper getAlbumsUseCase;
    private final SearchMediaItemsUseCaseWrapper searchMediaItemsUseCase;
    private final DownloadPhotoUseCaseWrapper downloadPhotoUseCase;

    /**
     * Written by setProgressListener() and read from both the import thread and the main thread;
     * null means no progress callbacks are sent.
     */
    private ImageLoaderProgressListener progressListener;

    @Inject
    public GooglePhotosLoader(@ApplicationContext Context context,
                              AppLogger appLogger,
                              GetAlbumsUseCaseWrapper getAlbumsUseCase,
                              SearchMediaItemsUseCaseWrapper searchMediaItemsUseCase,
                              DownloadPhotoUseCaseWrapper downloadPhotoUseCase) {
        this.context = context;
        this.appLogger = appLogger;
        // The repository comes from its static accessor using the application context, not from
        // the injected constructor arguments.
        this.imageRepository = ImageRepository.getInstance(context);

        this.getAlbumsUseCase = getAlbumsUseCase;
        this.searchMediaItemsUseCase = searchMediaItemsUseCase;
        this.downloadPhotoUseCase = downloadPhotoUseCase;
    }

    /**
     * zipWith emits only when both Singles succeed, so an error from either one fails the whole
     * result. The "all photos" bucket is added first, so with 3 albums and a non-empty library the
     * list holds 4 items, with ALL_PHOTOS_ALBUM_ID at index 0.
     */
    public Single<List<GooglePhotosBucketItem>> loadAllGooglePhotosAlbums() {
        return loadGooglePhotosAlbums().zipWith(
                loadAlbumWithAllGooglePhotos(),
                (googlePhotosBucketItems, googlePhotosBucketItems2) -> {
                    List<GooglePhotosBucketItem> googlePhotos = new ArrayList<GooglePhotosBucketItem>();
                    googlePhotos.addAll(googlePhotosBucketItems2);
                    googlePhotos.addAll(googlePhotosBucketItems);
                    return googlePhotos;
                });
    }

    private Single<List<GooglePhotosBucketItem>> loadAlbumWithAllGooglePhotos() {
        return Single.fromCallable(() -> {
            // Passes no album id and asks for page 1 with a page size of 1, so at most one media
            // item is fetched, only to supply a cover URL.
            List<MediaItem> thumbnailItems = loadThumbnailsFromAlbum(null, 1, 1);
            // An empty search result produces no "all photos" bucket, so the combined list then
            // contains only the real albums.
            if (!thumbnailItems.isEmpty()) {
                String allPhotoAlbumName = context.getResources().getString(R.string.IfoPHAssetsGroup_allPhotos);
                MediaItem firstPhoto = thumbnailItems.get(0);
                return Collections.singletonList(new GooglePhotosBucketItem(ALL_PHOTOS_ALBUM_ID, allPhotoAlbumName, firstPhoto.getBaseUrl()));
            } else {
                return Collections.emptyList();
            }
        });
    }

    /**
     * Maps each album to a bucket item using its id, title and cover URL, keeping the album order;
     * an empty album list gives an empty result.
     */
    private Single<List<GooglePhotosBucketItem>> loadGooglePhotosAlbums() {
        return Single.fromCallable(this::loadGooglePhotosAlbumsList)
                .flattenAsObservable(albums -> albums)
                .map(album -> new GooglePhotosBucketItem(album.getIdString(), album.getTitle(), album.getCoverPhotoBaseUrl()))
                .toList();
    }

    /**
     * The field is checked before posting and read again inside the runnable, because it may be
     * replaced or cleared before the main thread runs the post.
     */
    private void notifyImageImportStarted() {
        if (progressListener != null) {
            mainThreadHandler.post(() -> {
                ImageLoaderProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onImageImportStarted(Provider.GOOGLE_PHOTOS);
                }
            });
        }
    }

    private List<Album> loadGooglePhotosAlbumsList() throws Exception {
        return getAlbumsUseCase.get();
    }

    /**
     * blockingAwait holds the calling thread until the repository finishes; during an import this
     * is the Single's thread, after every image has been stored.
     */
    public void insertImagesToMetaProject(MetaProject metaProject, long maxAllowedImages, List<Image> images) {
        imageRepository.insertImagesToMetaProject(images, metaProject.getId(), maxAllowedImages, true, false).blockingAwait();
    }

    private void downloadImage(String url, String filePath) throws IOException {
        downloadPhotoUseCase.download(url, filePath);
    }

    @NotNull
    private List<MediaItem> loadThumbnailsFromAlbum(@Nullable String albumId, @Nullable Integer pageSize, @Nullable Integer page) throws Exception {
        return searchMediaItemsUseCase.search(albumId, pageSize, page);
    }

    /**
     * Returns images in thumbnail order, including ones that were already stored. A repeated
     * thumbnail is downloaded the first time and reused the second time, so it appears twice in
     * the list. Any thrown exception, such as an IOException from a download, fails the Single and
     * skips the meta project link, while images inserted earlier stay in the repository.
     */
    public Single<List<Image>> importGooglePhotosImages(List<GooglePhotosThumbnailItem> thumbnails,
                                                        MetaProject metaProject, long maxAllowedImages) {
        return Single.fromCallable(() -> {
            List<Image> images = new ArrayList<>();
            appLogger.logMessage(TAG, "Import Google Photos images");

            for (GooglePhotosThumbnailItem thumbnailItem : thumbnails) {
                // Sent once per thumbnail before any lookup or download, so reused images count
                // toward progress too.
                notifyImageImportStarted();
                // Hashing the Google Photos id gives a stable local id, so the same remote item
                // maps to the same stored image and file on later imports.
                String imageId = StringUtils.md5(thumbnailItem.getId());
                Image importedImage;
                Image image = null;
                // Only NullPointerException is caught here, so any other lookup error ends the
                // whole import.
                try {
                    image = imageRepository.getImage(imageId).blockingGet();
                } catch (NullPointerException e) {
                    // treated as not yet imported
                }
                if (image != null) {
                    importedImage = image;
                } else {
                    // The file location is derived from the hashed id, so a re-download of the
                    // same item targets the same path.
                    File localFilePath = imageRepository.getEditorImageFileStorage().createFolderAndFile(imageId);
                    String googlePhotosId = thumbnailItem.getImagePath();
                    String localFilePathString = localFilePath.getPath();
                    appLogger.logMessage(TAG, "Copy Google Photos image %s to %s",
                            thumbnailItem.getId(),
                            localFilePathString);
                    // Appends a 4096 width and height bound to the item's base URL, so the
                    // download is limited to that size on each side rather than taken at full
                    // resolution.
                    downloadImage(googlePhotosId + "=w4096-h4096", localFilePathString);
                    // Files of a special MIME type are rendered to a temporary bitmap file, which
                    // is copied over the download; this must happen before the bounds are decoded
                    // below, so the stored size matches the converted file.
                    if (ImageUtils.hasSpecialMimeType(localFilePathString)) {
                        String specialImageTempFile = ImageUtils.saveSpecialFileAsBitmapToTemp(context, localFilePathString);
                        FileUtils.copyFile(specialImageTempFile, localFilePathString);
                    }

                    // Only the bounds are decoded from the file, giving its width and height
                    // without loading the full bitmap into memory.
                    BitmapFactory.Options bitmapBounds = BitmapUtilities.getDecodeBoundsFromPath(localFilePathString);
                    importedImage = new Image(
                            imageId,
                            thumbnailItem.getCreationDate(),
                            new Size(bitmapBounds.outWidth, bitmapBounds.outHeight),
                            localFilePath.getPath(),
                            thumbnailItem.getLocalFileId()
                    );
                    // The image is inserted before the meta project link at the end of the loop,
                    // so that record exists by the time the link is made.
                    imageRepository.insertImage(importedImage).blockingAwait();
                }

                images.add(importedImage);
            }

            // Linking happens once with the full list, and maxAllowedImages is passed to the
            // repository as its limit.
            insertImagesToMetaProject(metaProject, maxAllowedImages, images);
            appLogger.logMessage(TAG, "Imported %d Google Photos images", images.size());
            return images;
        });
    }

    /**
     * Passing null stops later callbacks, and runnables already posted read the field again and
     * skip the call.
     */
    public void setProgressListener(@Nullable ImageLoaderProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
