/*
 * Reads the device's image library through MediaStore, groups the images into buckets by bucket
 * id, and answers the per-image requests of an ImageProvider: date taken, whether the file exists,
 * copying the full-resolution file and an MD5 of its bytes. requestImageListFromSource builds the
 * bucket list. The other requests take a LocalThumbnail and resolve its file through
 * getImagePath(context). getInstance keeps one lazily created shared instance, though the
 * constructor is public as well.
 */
package com.obvibex.libs.core.model.imageprovider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Image;
import com.obvibex.libs.core.datamodel.imageprovider.LocalThumbnail;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.core.android.AndroidVersion;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.util.BitmapUtilities;
import com.obvibex.photoservice.util.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.essentials.io.IoUtils;

public class LocalImageProvider extends ImageProvider<LocalThumbnail> {
  private static final String TAG = "LocalImageProvider";

  private static final long imageSourceId = Provider.LOCAL.value();

  private static LocalImageProvider instance = null;

  /**
   * The first call creates the shared instance, and every later call returns it unchanged,
   * ignoring the arguments it is given.
   */
  public static LocalImageProvider getInstance(
    DaoSession daoSession,
    AppLogger appLogger,
    AppCenterSdk appCenterSdk
  ) {
    if (instance == null) {
      instance = new LocalImageProvider(daoSession, appLogger, appCenterSdk);
    }
    return instance;
  }

  @SuppressLint("InlinedApi")
  @Override
  public List<ImageBucket<LocalThumbnail>> requestImageListFromSource(Context context) {
    // DATE_MODIFIED is read only as a fallback for rows whose DATE_TAKEN is zero.
    final String[] projection = {
      MediaStore.Images.Media.DATA,
      MediaStore.Images.Media.DATE_TAKEN,
      MediaStore.Images.Media.DATE_MODIFIED,
      MediaStore.Images.Media.BUCKET_ID,
      MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

    // The content resolver can return null instead of a cursor, so the result is then an empty
    // list rather than an exception.
    if (cursor == null) {
      return new ArrayList<>();
    }

    final int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    final int bucketIdColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
    final int bucketNameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
    final int timestampColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
    final int timestampColumnIndexFallback = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED);


    // Keyed by bucket id so that all rows of one folder collect in the same bucket; HashMap
    // iteration order is arbitrary, which is why the list is sorted afterwards.
    Map<String, ImageBucket<LocalThumbnail>>imageMap = new HashMap<>();
    while (cursor.moveToNext()) {
      String imagePath = cursor.getString(dataColumnIndex);
      String bucketId = cursor.getString(bucketIdColumnIndex);
      String bucketName = cursor.getString(bucketNameColumnIndex);
      long timestamp = cursor.getLong(timestampColumnIndex);
      // MediaStore gives DATE_TAKEN in milliseconds but DATE_MODIFIED in seconds, so the fallback
      // is converted: 1,700 seconds becomes 1,700,000 ms.
      if(timestamp == 0){
        timestamp = TimeUnit.SECONDS.toMillis(cursor.getLong(timestampColumnIndexFallback));
      }

      LocalThumbnail thumbnail = new LocalThumbnail(imagePath, timestamp);
      // The flag comes from the base class's isUsedInProject, looked up by the thumbnail's id.
      thumbnail.setUsedInProject(isUsedInProject(thumbnail.getId()));
      // add image to bucket
      ImageBucket<LocalThumbnail> imageBucket = imageMap.get(bucketId);
      if (imageBucket == null) {
        // A bucket takes its display name from the first row seen with that id.
        imageBucket = new ImageBucket<>(bucketId, bucketName, null);
        imageMap.put(bucketId, imageBucket);
      }
      imageBucket.getThumbnails().add(thumbnail);
    }
    cursor.close();

    List<ImageBucket<LocalThumbnail>> imageBuckets = new ArrayList<>(imageMap.values());
    // select the representative image for each bucket
    for (ImageBucket<LocalThumbnail> imageBucket : imageBuckets) {
      // This must run before the sort, because the comparator reads each bucket's representative
      // thumbnail.
      imageBucket.setNewestThumbnailAsRepresentative();
    }

    // sort buckets by representative thumbnail
    Collections.sort(imageBuckets, new Comparator<ImageBucket<LocalThumbnail>>() {
      @Override
      public int compare(ImageBucket<LocalThumbnail> o1, ImageBucket<LocalThumbnail> o2) {
        // Bucket order is whatever LocalThumbnail.compareTo defines for the two representatives.
        return o1.getRepresentativeThumbnail().compareTo(o2.getRepresentativeThumbnail());
      }
    });

    return imageBuckets;
  }

  /**
   * Request code that is handed back to the activity's permission result callback for this
   * request.
   */
  public static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public boolean requestPermissions(Activity activity) {
    // Returns true only when access is already granted. Otherwise it returns false at once. The
    // rationale branch shows the dialog and requests access once the user confirms it.
    if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
      != PackageManager.PERMISSION_GRANTED) {

      // Verify whether we need to give some explanations why our app needs the permission
      if (activity.shouldShowRequestPermissionRationale(
        Manifest.permission.READ_EXTERNAL_STORAGE)) {
        // Show an explanation to the user *asynchronously* -- don't block
        // this thread waiting for the user's response!
        new AlertDialog.Builder(activity)
          .setTitle(R.string.IfoImagePickerController_deniedAccess)
          .setMessage(R.string.IfoImagePickerController_noAssetsLibraryAccessMessage)
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Runs only when the user taps OK; closing the dialog another way requests nothing.
              activity.requestPermissions(
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
          }).show();
      } else {
        // No explanation needed, we can request the permission.
        activity.requestPermissions(
          new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
          PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
      }

      // The grant arrives later through the activity's result callback, so false here means "not
      // yet granted" rather than "denied".
      return false;
    } else {
      return true;
    }
  }

  @Override
  public Date requestDateTaken(Context context, LocalThumbnail thumbnail) {
    Date dateTime = null;
    String path = thumbnail.getImagePath(context);
    File imgFile = new File(path);
    try {
      ExifInterface exifInterface = new ExifInterface(path);
      // Matches the EXIF timestamp layout and interprets it in the device's default time zone,
      // because EXIF stores no zone.
      final DateFormat exifDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
      try {
        if (AndroidVersion.INSTANCE.isAtLeast7()) {
          dateTime = exifDateFormat.parse(exifInterface.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL));
        } else {
          try {
            dateTime = exifDateFormat.parse(exifInterface.getAttribute(ExifInterface.TAG_DATETIME));
          } catch (ParseException | NullPointerException e) {
            dateTime = new Date(imgFile.lastModified());
          }
        }
      } catch (ParseException | NullPointerException e) {
        try {
          dateTime = exifDateFormat.parse(exifInterface.getAttribute(ExifInterface.TAG_DATETIME));
        } catch (ParseException | NullPointerException ee) {
          dateTime = new Date(imgFile.lastModified());
        }
      }
    } catch (IOException e) {
      // Reached when ExifInterface cannot read the file at all.
      dateTime = new Date(imgFile.lastModified());
    }

    return dateTime;
  }

  /**
   * True only if a file exists at the thumbnail's resolved path; readability is not checked.
   */
  @Override
  public boolean requestFileAvailable(Context context, LocalThumbnail thumbnail) {
    String path = thumbnail.getImagePath(context);
    File file = new File(path);
    return file.exists();
  }

  @Override
  public void requestImageFromSource(Context context, LocalThumbnail thumbnail, Image image, File fullResImageDir) throws Exception {
    String srcPath = thumbnail.getImagePath(context);
    BitmapFactory.Options bmpDecodeBounds = BitmapUtilities.getDecodeBoundsFromPath(srcPath);
    image.setMaxHeight(bmpDecodeBounds.outHeight);
    image.setMaxWidth(bmpDecodeBounds.outWidth);
    image.update();

    // The copy is always named original.jpg inside fullResImageDir, whatever the source format.
    String dstPath = fullResImageDir + "/original.jpg";
    appLogger.logMessage(TAG, "Copy local image %s to %s", srcPath, dstPath);
    ImageUtils.copyImage(srcPath, dstPath);
  }

  @Override
  public String requestMd5FromSource(Context context, LocalThumbnail thumbnail) throws NoSuchAlgorithmException, IOException {
    // Hashes the whole file at the thumbnail's path and then closes the stream.
    FileInputStream in = new FileInputStream(thumbnail.getImagePath(context));
    String md5 = IoUtils.getMd5(in);
    in.close();
    return md5;
  }

  @Override
  public Provider getProvider() {
    return Provider.LOCAL;
  }

  public LocalImageProvider(DaoSession daoSession, AppLogger appLogger, AppCenterSdk appCenterSdk) {
    // Registers this provider with the LOCAL provider's numeric value as its image source id.
    super(daoSession, imageSourceId, appLogger, appCenterSdk);
  }
}
