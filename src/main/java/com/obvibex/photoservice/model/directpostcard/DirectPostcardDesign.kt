/*
 * Enum of two direct postcard page designs. Each carries the DIRECT_POSTCARD collection type, a
 * numeric code and a layout id, and is parceled by its ordinal alone.
 */
package com.obvibex.photoservice.model.directpostcard

import android.os.Parcel
import android.os.Parcelable
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.Page

enum class DirectPostcardDesign(
    override val collectionType: CollectionType,
    override val code: Int,
    override val layoutId: String
) : Page, Parcelable {
    FULLSCREEN(CollectionType.DIRECT_POSTCARD, 0, "directpostcard_layout1"),
    IMAGE_WITH_TITLE(CollectionType.DIRECT_POSTCARD, 1, "directpostcard_layout2");

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the ordinal is written, so reordering the constants changes what previously written
        // parcels decode to.
        dest.writeInt(ordinal)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DirectPostcardDesign> {
        /**
         * Indexes values() by the ordinal read back, so 1 yields IMAGE_WITH_TITLE; an out-of-range
         * int throws.
         */
        override fun createFromParcel(parcel: Parcel) = values()[parcel.readInt()]

        override fun newArray(size: Int) = arrayOfNulls<DirectPostcardDesign>(size)
    }

    /**
     * designName always equals layoutId.
     */
    override val designName = layoutId
}
