/*
 * Holds a mutable text style and writes it to a Parcel field by field, with a copy constructor for
 * independent snapshots.
 */
package com.obvibex.photoservice.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.ColorInt

data class TextConfig(
    var text: String,
    var font: String,
    @ColorInt var textColor: Int,
    var textSize: Float,
    var textAlignment: Int
) : Parcelable {
    @Suppress("ParcelCreator", "CanBeParameter")
    companion object CREATOR : Parcelable.Creator<TextConfig> {
        override fun createFromParcel(parcel: Parcel): TextConfig {
            // Reads in the same order writeToParcel writes; a null string comes back as empty, so
            // text and font are never null after a round trip.
            return TextConfig(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TextConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Field-by-field copy; later var changes on either object leave the other untouched.
     */
    constructor(source: TextConfig) : this(
        source.text,
        source.font,
        source.textColor,
        source.textSize,
        source.textAlignment
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(text)
            writeString(font)
            writeInt(textColor)
            writeFloat(textSize)
            writeInt(textAlignment)
        }
    }

    override fun describeContents(): Int = 0
}
