/*
 * Holds the resource ids and text styling for a placeholder text and writes them to and reads them
 * from a Parcel by hand.
 */
package com.obvibex.photoservice.model

import android.os.Parcel
import android.os.Parcelable

data class PlaceholderTextConfig(
    val textResource: Int,
    val backgroundResource: Int,
    val font: String,
    val textColor: Int,
    val textSize: Float,
    val textAlignment: Int
) : Parcelable {
    /**
     * The write order is the parcel format, so changing or inserting a field here needs the same
     * change in the private Parcel constructor below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(textResource)
        parcel.writeInt(backgroundResource)
        parcel.writeString(font)
        parcel.writeInt(textColor)
        parcel.writeFloat(textSize)
        parcel.writeInt(textAlignment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceholderTextConfig> {
        override fun createFromParcel(parcel: Parcel): PlaceholderTextConfig {
            return PlaceholderTextConfig(parcel)
        }

        override fun newArray(size: Int): Array<PlaceholderTextConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the six values back in the same order and with the same types that writeToParcel used;
     * a null font string becomes an empty string because font is non-nullable.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readInt()
    )
}
