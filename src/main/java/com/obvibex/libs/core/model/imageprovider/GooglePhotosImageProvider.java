/*
 * Adapts Google Photos to the shared image provider base: it lists photos as buckets, downloads a
 * chosen photo into a local image folder, and reports its date and hash.
 * requestImageListFromSource builds one all-photos bucket and one bucket per album, sharing
 * thumbnail objects between them by media item id. requestImageFromSource writes original.jpg into
 * the folder passed in, then stores the decoded width and height on the Image row. Dates come from
 * parseDate, which uses the one UTC formatter set up in the constructor.
 */
package com.obvibex.libs.core.model.imageprovider;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Image;
import com.obvibex.libs.core.datamodel.imageprovider.GooglePhotosThumbnail;
import com.obvibex.libs.core.model.googlephotos.GooglePhotosProvider;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.domain.model.photos.Album;
import com.obvibex.photoservice.domain.model.photos.MediaItem;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.util.BitmapUtilities;
import com.obvibex.photoservice.util.FileUtils;
import com.obvibex.photoservice.util.ImageUtils;
import com.obvibex.photoservice.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

public class GooglePhotosImageProvider extends ImageProvider<GooglePhotosThumbnail> {

    /**
     * Passed to the base constructor, which looks up the ImageSource row with this id.
     */
    public final static long imageSourceId = Provider.GOOGLE_PHOTOS.value();

    private static final String TAG = GooglePhotosImageProvider.class.getSimpleName();

    /**
     * Parses creation times of the form yyyy-MM-dd'T'HH:mm:ss followed by a literal Z. The
     * constructor fixes it to UTC and English locale, so results do not depend on device settings.
     */
    private final SimpleDateFormat iso8601DateFormat;

    private final GooglePhotosProvider googlePhotosProvider;

    /**
     * Returns epoch milliseconds. Text that does not match the pattern yields 0 rather than an
     * exception, and the failure is only printed.
     */
    private long parseDate(String date) {
        long dateTaken = 0;
        try {
            Date parsedDate = iso8601DateFormat.parse(date);
            dateTaken = parsedDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTaken;
    }

    @Inject
    public GooglePhotosImageProvider(DaoSession daoSession, GooglePhotosProvider googlePhotosProvider, AppLogger appLogger, AppCenterSdk appCenterSdk) {
        super(daoSession, imageSourceId, appLogger, appCenterSdk);

        this.googlePhotosProvider = googlePhotosProvider;

        iso8601DateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        iso8601DateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public List<ImageBucket<GooglePhotosThumbnail>> requestImageListFromSource(Context context) throws Exception {
        // All photos: Albumid is null
        List<MediaItem> mediaItems = googlePhotosProvider.fetchPhotos(null);

        // The id is the empty string, the same value as ImageBucket.NO_ID. The representative is
        // chosen only after the thumbnails are filled in.
        final String allPhotosDisplayName = context.getString(R.string.IfoPHAssetsGroup_allPhotos);
        ImageBucket<GooglePhotosThumbnail> allImagesBucket = new ImageBucket<>("", allPhotosDisplayName, null);
        List<GooglePhotosThumbnail> allThumbnails = new ArrayList<>();

        for (MediaItem mediaItem : mediaItems) {
            if (!mediaItem.isPhoto()) {
                continue;
            }
            String date = mediaItem.getMediaMetadata().getCreationTime();
            String baseUrl = mediaItem.getBaseUrl();
            String id = mediaItem.getIdString();
            long parsedDate = parseDate(date);
            GooglePhotosThumbnail thumbnail = new GooglePhotosThumbnail(baseUrl, id, parsedDate);
            // Relies on the project set through setProject; with none set, every thumbnail is
            // marked unused.
            thumbnail.setUsedInProject(isUsedInProject(thumbnail.getId()));
            allThumbnails.add(thumbnail);
        }

        // addAll copies the current entries, so thumbnails appended to allThumbnails later, in the
        // album loop, do not appear in this bucket.
        allImagesBucket.getThumbnails().addAll(allThumbnails);
        allImagesBucket.setNewestThumbnailAsRepresentative();

        // Indexes the all-photos thumbnails by media item id so that album buckets reuse the same
        // objects.
        Map<String, GooglePhotosThumbnail> thumbnailMap = new HashMap<>();
        for (GooglePhotosThumbnail thumbnail : allThumbnails) {
            thumbnailMap.put(thumbnail.getId(), thumbnail);
        }

        List<ImageBucket<GooglePhotosThumbnail>> imageBuckets = new ArrayList<>();
        // Empty buckets are left out, here and for albums below.
        if (allImagesBucket.getThumbnails().size() > 0) {
            imageBuckets.add(allImagesBucket);
        }


        List<Album> albums = googlePhotosProvider.fetchAlbums();
        if (albums != null) {
            for (Album album : albums) {
                String coverPhotoBaseUrl = album.getCoverPhotoBaseUrl();
                String coverPhotoId = album.getCoverPhotoMediaItemIdString();
                String id = album.getIdString();
                String title = album.getTitle();

                // The cover gets date 0. It is the bucket's representative but is not added to its
                // thumbnail list.
                GooglePhotosThumbnail coverPhotoThumbnail = new GooglePhotosThumbnail(coverPhotoBaseUrl, coverPhotoId, 0);
                ImageBucket<GooglePhotosThumbnail> imageBucket = new ImageBucket<GooglePhotosThumbnail>(id, title, coverPhotoThumbnail);

                List<MediaItem> albumMediaItems = googlePhotosProvider.fetchPhotos(id);

                for (MediaItem mediaItem : albumMediaItems) {
                    if (!mediaItem.isPhoto()) {
                        continue;
                    }

                    String date = mediaItem.getMediaMetadata().getCreationTime();
                    String baseUrl = mediaItem.getBaseUrl();
                    String mediaItemId = mediaItem.getIdString();
                    // An item already seen, in all photos or in an earlier album, is shared.
                    // Otherwise a new thumbnail is built and registered, without the
                    // used-in-project flag that the first loop sets.
                    GooglePhotosThumbnail thumbnail = thumbnailMap.get(mediaItemId);
                    if (thumbnail == null) {
                        long parsedDate = parseDate(date);
                        thumbnail = new GooglePhotosThumbnail(baseUrl, mediaItemId, parsedDate);
                        allThumbnails.add(thumbnail);
                        thumbnailMap.put(thumbnail.getId(), thumbnail);
                    }

                    imageBucket.getThumbnails().add(thumbnail);

                }

                if (imageBucket.getThumbnails().size() > 0) {
                    imageBuckets.add(imageBucket);
                }
            }
        }

        return imageBuckets;
    }

    @Override
    public Date requestDateTaken(Context context, GooglePhotosThumbnail thumbnail) {
        // Returns the time parsed at listing, so a failed parse gives epoch millisecond 0.
        return new Date(thumbnail.getDate());
    }

    @Override
    public boolean requestFileAvailable(Context context, GooglePhotosThumbnail thumbnail) {
        // Always throws, so this availability check cannot be used for Google Photos thumbnails.
        throw new IllegalStateException("Call to requestFileAvailable()");
    }

    @Override
    public void requestImageFromSource(Context context, GooglePhotosThumbnail thumbnail, Image image, File destinationFolder) throws Exception {
        // Uses the same original.jpg name that ImportedImageProvider.getImportedImagePath builds.
        String destinationPath = destinationFolder + "/original.jpg";
        appLogger.logMessage(TAG, "Copy Google Photos image %s to %s", thumbnail.getId(), destinationPath);

        String url = thumbnail.getImageUrl() + "=w4096-h4096"; // request the image at most 4096x4096 in size
        googlePhotosProvider.downloadImageSync(url, destinationPath);

        // A file of a special MIME type is rewritten as a bitmap through a temp file, and that
        // file is copied back over the same path.
        if (ImageUtils.hasSpecialMimeType(destinationPath)) {
            String copiedFile = ImageUtils.saveSpecialFileAsBitmapToTemp(context, destinationPath);
            FileUtils.copyFile(copiedFile, destinationPath);
        }

        // Reads only the bounds from the final file. Width and height are then saved on the Image
        // row through update().
        BitmapFactory.Options options = BitmapUtilities.getDecodeBoundsFromPath(destinationPath);

        image.setMaxHeight(options.outHeight);
        image.setMaxWidth(options.outWidth);
        image.update();
    }

    @Override
    public String requestMd5FromSource(Context context, GooglePhotosThumbnail thumbnail) throws NoSuchAlgorithmException, IOException {
        // Hashes the media item id, not the image bytes. As a result, importImages finds the same
        // Google Photos item as an existing Image on later imports, whatever its content.
        return StringUtils.md5(thumbnail.getId());
    }

    @Override
    public Provider getProvider() {
        return Provider.GOOGLE_PHOTOS;
    }
}
