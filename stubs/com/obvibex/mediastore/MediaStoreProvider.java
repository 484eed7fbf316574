/*
 * Stand-in for the device's media store, not part of the app: no Android media scanner runs here,
 * so this plain content provider answers for the authority "media" (under Robolectric:
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media")) from a folder of real image
 * files, the system property "photoservice.mediaDir". Each image is one row of
 * content://media/external/images/media, its folder is its bucket; its columns are those the app's
 * loaders read: _id, _data, _display_name, datetaken (EXIF DateTimeOriginal in milliseconds, 0
 * without it), date_modified (seconds), bucket_id, bucket_display_name, latitude and longitude
 * (EXIF GPS, 0 without it). A row's URI opens its file for reading.
 */
package com.obvibex.mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "datetaken", "date_modified",
            "bucket_id", "bucket_display_name", "latitude", "longitude"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        List<Object[]> rows = new ArrayList<>();
        for (File image : images()) {
            rows.add(row(rows.size() + 1, image));
        }
        if (isItem(uri)) {
            long id = ContentUris.parseId(uri);
            rows.removeIf(row -> (long) row[0] != id);
        }
        if (sortOrder != null && sortOrder.startsWith("datetaken")) {
            Comparator<Object[]> byDateTaken = Comparator.comparingLong(row -> (long) row[3]);
            rows.sort(sortOrder.endsWith("DESC") ? byDateTaken.reversed() : byDateTaken);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row[List.of(COLUMNS).indexOf(columns[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<File> images = images();
        int index = isItem(uri) ? (int) ContentUris.parseId(uri) - 1 : -1;
        if (index < 0 || index >= images.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(images.get(index), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    private static Object[] row(long id, File image) {
        long dateTaken = 0;
        double[] latLong = null;
        try {
            ExifInterface exif = new ExifInterface(image.getPath());
            String original = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (original != null) {
                dateTaken = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ROOT).parse(original).getTime();
            }
            latLong = exif.getLatLong();
        } catch (IOException | ParseException e) {
            // no EXIF: no date taken and no place
        }
        File bucket = image.getParentFile();
        return new Object[]{id, image.getAbsolutePath(), image.getName(), dateTaken, image.lastModified() / 1000,
                String.valueOf(bucket.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()), bucket.getName(),
                latLong == null ? 0.0 : latLong[0], latLong == null ? 0.0 : latLong[1]};
    }

    /** The images under the folder, in path order, so that a row keeps its id. */
    private static List<File> images() {
        List<File> images = new ArrayList<>();
        String folder = System.getProperty("photoservice.mediaDir");
        if (folder != null) {
            collect(new File(folder), images);
        }
        images.sort(Comparator.comparing(File::getPath));
        return images;
    }

    private static void collect(File folder, List<File> images) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                collect(child, images);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")) {
                images.add(child);
            }
        }
    }
}
