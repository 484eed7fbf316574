/*
 * Lists the square print designs as Page values, each tied to the SQUARE_PRINT collection, and
 * parcels a design by its position in the enum.
 */
package com.obvibex.photoservice.model.prints.squareprints

import android.os.Parcel
import android.os.Parcelable
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.Page

enum class SquarePrintsDesign(
    override val collectionType: CollectionType,
    override val code: Int,
    override val designName: String
): Page, Parcelable {
    WITH_WHITE_BORDER(CollectionType.SQUARE_PRINT, 0, "square_design1"),
    FULLSCREEN(CollectionType.SQUARE_PRINT, 1, "square_design2");

    /**
     * The layout identifier is the design name itself, so FULLSCREEN gives square_design2.
     */
    override val layoutId = designName

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SquarePrintsDesign> {
        override fun createFromParcel(parcel: Parcel): SquarePrintsDesign {
            // Indexes by the ordinal written in writeToParcel, so both ends need the same constant
            // order; a value of 1 yields FULLSCREEN.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<SquarePrintsDesign?> {
            return arrayOfNulls(size)
        }
    }
}
