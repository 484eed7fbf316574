/*
 * Parcelable set of photo display page designs, each carrying the Page fields plus a background
 * color hex; ONE_IMAGE, with code 0, is the only design.
 */
package com.obvibex.photoservice.photodisplay

import android.os.Parcelable
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.Page
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PhotoDisplayDesign(
    override val collectionType: CollectionType,
    override val code: Int,
    override val designName: String,
    override val layoutId: String,
    val backgroundColorHex: String,
) : Page, Parcelable {
    ONE_IMAGE(
        CollectionType.PHOTO_DISPLAY,
        0,
        "one_image_1",
        "one_image_1",
        "#FFFFFFFF",
    ),
}
