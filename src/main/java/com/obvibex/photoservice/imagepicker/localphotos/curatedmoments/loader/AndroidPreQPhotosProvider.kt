/*
 * Loads every image from external MediaStore storage, oldest DATE_TAKEN first, as PhotoAssets
 * built from the file path, a creation date and an optional coordinate. Unlike the EXIF-based
 * provider, this one takes location straight from MediaStore's latitude and longitude columns.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader

import android.content.Context
import android.provider.MediaStore

import com.obvibex.cvml.cvmlkit.geocoding.Coordinate2D
import com.obvibex.cvml.cvmlkit.story_curation.PhotoAsset
import com.obvibex.photoservice.core.android.AndroidVersion
import com.obvibex.photoservice.imagepicker.localphotos.CreationDateReader

import java.util.ArrayList
import java.util.Date

class AndroidPreQPhotosProvider(private val context: Context) : PhotoWithExifProvider {

    init {
        AndroidVersion.isAtLeast10()
    }

    override fun loadAllPhotos(): ArrayList<PhotoAsset> {
        val photos = arrayListOf<PhotoAsset>()

        val photoSelectedCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.LATITUDE,
            MediaStore.Images.ImageColumns.LONGITUDE
        )

        // A null cursor skips the loop, so the method then returns an empty list.
        val query = context.contentResolver.query(
            photoSelectedCollection,
            projection,
            null,
            null,
            "${MediaStore.Images.ImageColumns.DATE_TAKEN} ASC"
        )
        query?.use { cursor ->
            val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
            val latitudeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.LATITUDE)
            val longitudeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.LONGITUDE)
            val creationDateReader = CreationDateReader(cursor)
            while(cursor.moveToNext()) {
                val path = cursor.getString(pathColumn)
                val creationDate = Date(creationDateReader.getCreationDate(cursor))
                // A NULL column read through getDouble on a SQLite-backed cursor yields 0.0. Such
                // a row therefore fails isValid and is stored with a null coordinate.
                val coordinate = Coordinate2D(
                    cursor.getDouble(latitudeColumn),
                    cursor.getDouble(longitudeColumn)
                ).takeIf { it.isValid }
                photos.add(PhotoAsset(path, creationDate, coordinate))
            }
        }


        return photos
    }

    /**
     * Both values must be non-zero. For example, (52.1, 0.0) counts as missing and becomes null,
     * while (52.1, 4.3) is kept.
     */
    private val Coordinate2D.isValid get() = latitude != 0.0 && longitude != 0.0

}
