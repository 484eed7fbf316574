/*
 * Enumerates the three calendar page designs. Each design bundles a collection type, a numeric
 * code, a design name, a background colour, a style id and a layout id, and exposes them through
 * the Page interface. A design travels through a Parcel as a single int.
 */
package com.obvibex.photoservice.model.calendar

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.Page

/**
 * Provide variations of the calendar design.
 */
enum class CalendarDesign(
    override val collectionType: CollectionType,
    override val code: Int,
    override val designName: String,
    val backgroundColorHex: String,
    val styleId: String,
    override val layoutId: String
) : Page, Parcelable {
    BLACK(
        CollectionType.CALENDAR,
        0,
        "calendar_black",
        "#ff000000",
        "BlackWriteable",
        "Black"
    ),
    WHITE(
        CollectionType.CALENDAR,
        1,
        "calendar_white",
        "#ffffffff",
        "WhiteWriteable",
        "White"
    ),
    /**
     * This design shares the background, style and layout of WHITE and differs only in its code
     * and design name.
     */
    WHITE_WITH_NAMEDAYS(
        CollectionType.CALENDAR,
        2,
        "calendar_namedays",
        "#ffffffff",
        "WhiteWriteable",
        "White"
    );

    /**
     * The colour is parsed from the hex string on every read, and the string is taken as alpha
     * then red, green and blue. For example, "#ff000000" gives opaque black.
     */
    @get:ColorInt
    val backgroundColor: Int
        get() = Color.parseColor(backgroundColorHex)

    override fun describeContents(): Int = 0

    // Designs are parcelled by their ordinal.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The ordinal follows declaration order, so reordering the constants changes which design
        // an already-written parcel reads back as.
        dest.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<CalendarDesign> {
        /**
         * An int outside 0..2 throws ArrayIndexOutOfBoundsException.
         */
        override fun createFromParcel(parcel: Parcel): CalendarDesign = values()[parcel.readInt()]

        override fun newArray(size: Int): Array<CalendarDesign?> = arrayOfNulls(size)
    }
}
