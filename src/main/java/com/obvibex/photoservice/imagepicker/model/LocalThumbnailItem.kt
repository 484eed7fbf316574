/*
 * Describes a device image as a parcelable thumbnail that also records whether it is added to a
 * project and its Source.
 */
package com.obvibex.photoservice.imagepicker.model

import android.os.Parcelable
import com.obvibex.photoservice.imagepicker.Source
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalThumbnailItem @JvmOverloads constructor(
    override val imagePath: String,
    override val creationDate: Long,
    override val localFileId: String,
    val isAddedToProject: Boolean,
    val source: Source = Source.LOCAL,
    override var isChecked: Boolean = false,
    override var usedInProjectCounter: Int = 0,
) : ThumbnailItem, Parcelable {

    /**
     * Not parceled; always returns 2.
     */
    @IgnoredOnParcel
    override val itemType: Int
        get() = 2
}
