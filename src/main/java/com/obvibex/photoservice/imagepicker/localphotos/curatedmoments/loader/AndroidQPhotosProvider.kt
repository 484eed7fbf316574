/*
 * Loads every external image from MediaStore, oldest DATE_TAKEN first. Each row becomes a
 * PhotoAsset made of the DATA path, a creation date and a coordinate. The coordinate is read from
 * the photo's own EXIF through a content URI that asks for the original bytes, not from MediaStore
 * location columns. Every photo costs one extra stream open and EXIF parse. Any failure while
 * reading location leaves that photo's coordinate null without dropping the photo.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.annotation.RequiresApi
import androidx.exifinterface.media.ExifInterface

import com.obvibex.cvml.cvmlkit.geocoding.Coordinate2D
import com.obvibex.cvml.cvmlkit.story_curation.PhotoAsset
import com.obvibex.photoservice.core.android.AndroidVersion
import com.obvibex.photoservice.imagepicker.localphotos.CreationDateReader

import java.util.ArrayList
import java.util.Date

class AndroidQPhotosProvider(private val context: Context) : PhotoWithExifProvider {
    init {
        AndroidVersion.isAtLeast10()
    }


    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getCoordinateForPhoto(photoUri: Uri): Coordinate2D? {

        // Returns null when the stream cannot be opened or its EXIF cannot be read. use() closes
        // the stream even if EXIF parsing throws.
        val stream = try {
            context.contentResolver.openInputStream(photoUri)
        } catch (e: Exception) {
            null
        } ?: return null
        return try { stream.use {
            val latlong = ExifInterface(it).latLong
            // latLong gives a two-element [latitude, longitude] array, or null when the EXIF has
            // no GPS data.
            if (latlong != null && latlong.size == 2){
                Coordinate2D(latlong[0], latlong[1])
            } else null
        } } catch (e: Exception) {
            null
        }

    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun loadAllPhotos(): ArrayList<PhotoAsset> {
        val photos = arrayListOf<PhotoAsset>()

        val photoSelectedCollection = MediaStore.Images.Media.getContentUri(
            MediaStore.VOLUME_EXTERNAL)
        val projection = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.DATA
        )

        // When the query returns null, the loop is skipped and an empty list is returned.
        val query = context.contentResolver.query(
            photoSelectedCollection,
            projection,
            null,
            null,
            "${MediaStore.Images.ImageColumns.DATE_TAKEN} ASC"
        )
        query?.use { cursor ->
            val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
            val uriColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
            val creationDateReader = CreationDateReader(cursor)
            while(cursor.moveToNext()) {
                val path = cursor.getString(uriColumn)

                val imageId = cursor.getLong(pathColumn)
                val creationDate = Date(creationDateReader.getCreationDate(cursor))
                // setRequireOriginal asks for the unredacted file so that EXIF location survives.
                // Opening it throws without ACCESS_MEDIA_LOCATION, and getCoordinateForPhoto
                // catches that and returns null.
                val photoUri = MediaStore.setRequireOriginal(
                    ContentUris.withAppendedId(
                        photoSelectedCollection,
                        imageId
                    )
                )
                val coordinateCVML = getCoordinateForPhoto(photoUri)

                photos.add(PhotoAsset(path, creationDate, coordinateCVML))
            }
        }


        return photos
    }

}
