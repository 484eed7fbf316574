/*
 * Gives a MediaStore image row's creation time in milliseconds. Column indices are looked up once
 * from the constructor's cursor, so getCreationDate needs a cursor with the same columns.
 */
package com.obvibex.photoservice.imagepicker.localphotos

import android.database.Cursor
import android.provider.MediaStore
import java.util.concurrent.TimeUnit

internal class CreationDateReader(cursor: Cursor) {

    private val indexDateTaken = cursor.getColumnIndexOrThrow(
        MediaStore.Images.Media.DATE_TAKEN
    )

    private val indexDateModified = cursor.getColumnIndexOrThrow(
        MediaStore.Images.Media.DATE_MODIFIED
    )

    fun getCreationDate(cursor: Cursor): Long {
        val dateTakenInMillis = cursor.getLong(indexDateTaken)

        // A zero DATE_TAKEN counts as unset. DATE_MODIFIED is in seconds, so 1,700 becomes
        // 1,700,000 ms.
        return if (dateTakenInMillis != 0L) {
            dateTakenInMillis
        } else {
            TimeUnit.SECONDS.toMillis(cursor.getLong(indexDateModified))
        }
    }

}
