/*
 * Defines the fixed set of bottle layout designs. Each constant supplies the collection type, a
 * numeric code, a name and a preview drawable, and the name doubles as the layout id. The enum
 * parcels itself by ordinal, so parcelled data is only valid while the constants keep their
 * declaration order.
 */
package com.obvibex.photoservice.siggbottle

import android.os.Parcel
import android.os.Parcelable
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.Page
import com.obvibex.photoservices.roomforproducts.R

/**
 * backgroundColorHex has a default, and no constant here overrides it.
 */
enum class SiggBottleDesign(
    override val collectionType: CollectionType,
    override val code: Int,
    override val designName: String,
    val designResourceId: Int,
    val backgroundColorHex: String = "#ffffffff"
) : Page, Parcelable {
    ONE_IMAGE_1(
        CollectionType.SIGG_BOTTLE,
        0,
        "one_image_1",
        R.drawable.sigg_bottle_design_01
    ),
    IMAGE_TEXT_1(
        CollectionType.SIGG_BOTTLE,
        1,
        "image_text_1",
        R.drawable.sigg_bottle_design_02
    ),
    TWO_IMAGES(
        CollectionType.SIGG_BOTTLE,
        2,
        "two_images",
        R.drawable.sigg_bottle_design_03
    ),
    IMAGE_TEXT_2(
        CollectionType.SIGG_BOTTLE,
        3,
        "image_text_2",
        R.drawable.sigg_bottle_design_04
    ),
    ONE_IMAGE_2(
        CollectionType.SIGG_BOTTLE,
        4,
        "one_image_2",
        R.drawable.sigg_bottle_design_05
    ),
    ONLY_TEXT(
        CollectionType.SIGG_BOTTLE,
        5,
        "only_text",
        R.drawable.sigg_bottle_design_06
    );

    /**
     * The layout id is the design name itself, e.g. TWO_IMAGES yields "two_images".
     */
    override val layoutId: String
        get() = designName

    override fun describeContents(): Int = 0

    /**
     * Only the ordinal is written, e.g. TWO_IMAGES writes 2, so reordering or inserting constants
     * changes what existing parcels decode to.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<SiggBottleDesign> {
        override fun createFromParcel(parcel: Parcel): SiggBottleDesign {
            // This reverses writeToParcel by indexing values() with the stored ordinal; an
            // out-of-range int throws ArrayIndexOutOfBoundsException.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<SiggBottleDesign?> {
            return arrayOfNulls(size)
        }
    }
}
