/*
 * Defines the four mug designs a user can pick, each with its collection type, a numeric code from
 * 0 to 3, design and layout names, and a background color as an ARGB hex string. As a Page and
 * Parcelable, a design can be used wherever pages are expected and put into bundles.
 */
package com.obvibex.photoservice.mug

import android.os.Parcel
import android.os.Parcelable
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.Page
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MugDesign(
    override val collectionType: CollectionType,
    override val code: Int,
    override val designName: String,
    override val layoutId: String,
    val backgroundColorHex: String
) : Page, Parcelable {
    /**
     * Every design uses opaque white here, and the editor view model parses this string to keep
     * text from using that same color.
     */
    ONE_IMAGE(
        collectionType = CollectionType.MUG,
        code = 0,
        designName = "one_image_1",
        layoutId = "one_image_1",
        backgroundColorHex = "#FFFFFFFF"
    ), TWO_TEXTS(
        collectionType = CollectionType.MUG,
        code = 1,
        designName = "two_texts",
        layoutId = "two_texts",
        backgroundColorHex = "#FFFFFFFF"
    ), TWO_IMAGES(
        collectionType = CollectionType.MUG,
        code = 2,
        designName = "two_images",
        layoutId = "two_images",
        backgroundColorHex = "#FFFFFFFF"
    ), FOUR_IMAGES(
        collectionType = CollectionType.MUG,
        code = 3,
        designName = "four_images",
        layoutId = "four_images",
        backgroundColorHex = "#FFFFFFFF"
    )
}
