/*
 * Holds a Google Photos picture as a parcelable thumbnail, carrying an id plus the shared path,
 * date, check state and project use count.
 */
package com.obvibex.photoservice.imagepicker.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class GooglePhotosThumbnailItem(
    val id: String,
    override val imagePath: String,
    override val creationDate: Long,
    override val localFileId: String,
    override var isChecked: Boolean = false,
    override var usedInProjectCounter: Int = 0,
) : ThumbnailItem, Parcelable {

    /**
     * Parcelize writes only primary-constructor properties, so this getter is recomputed as 3
     * after unparceling.
     */
    @IgnoredOnParcel
    override val itemType: Int
        get() = 3
}
