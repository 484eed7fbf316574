/*
 * Holds one double-page spread as a Room row in double_page_page_table: its design names, per-side
 * colours and optional effects, its project links and its position. It also flattens the entry to
 * an Android Parcel. The parcel constructor reads fields back in exactly the order writeToParcel
 * writes them.
 */
package com.obvibex.photoservice.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvibex.photoservice.book.PageBackgroundEffect
import com.obvibex.photoservice.core.android.extensions.parcel.writeEnum

/**
 * An entry for a page in table "double_page_page_table".
 * Stores meta information about the page.
 */
@Entity(tableName = "double_page_page_table")
data class DoublePagePageEntry(
        @PrimaryKey(autoGenerate = true)
        var id: Long,
        var designDouble: String,
        var designLeft: String,
        var designRight: String,
        var isUsingDoublePageDesign: Boolean,
        @ColorInt
        var colorHexLeft: Int,
        @ColorInt
        var colorHexRight: Int,
        var backgroundEffectLeft: PageBackgroundEffect?,
        var backgroundEffectRight: PageBackgroundEffect?,
        var metaProjectId: Long,
        var projectId: Long,
        var positionIndex: Int): Parcelable {

    /**
     * Kotlin evaluates named arguments in the order written here, not in parameter order, so this
     * list must follow the write sequence. A null string comes back as empty. Each effect is read
     * as an int: a negative value gives null, and any other value indexes
     * PageBackgroundEffect.values().
     */
    constructor(parcel: Parcel) : this(
            id = parcel.readLong(),
            designDouble = parcel.readString() ?: "",
            designLeft = parcel.readString() ?: "",
            designRight = parcel.readString() ?: "",
            isUsingDoublePageDesign = parcel.readByte() != 0.toByte(),
            colorHexLeft = parcel.readInt(),
            colorHexRight = parcel.readInt(),
            metaProjectId = parcel.readLong(),
            projectId = parcel.readLong(),
            positionIndex = parcel.readInt(),
            backgroundEffectLeft = parcel.readInt().let{ if(it >= 0) PageBackgroundEffect.values()[it] else null },
            backgroundEffectRight = parcel.readInt().let{ if(it >= 0) PageBackgroundEffect.values()[it] else null }
    )

    /**
     * The order of these writes is the parcel format, so adding, removing or reordering one
     * without the same change in the parcel constructor shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(designDouble)
        parcel.writeString(designLeft)
        parcel.writeString(designRight)
        parcel.writeByte(if (isUsingDoublePageDesign) 1 else 0)
        parcel.writeInt(colorHexLeft)
        parcel.writeInt(colorHexRight)
        parcel.writeLong(metaProjectId)
        parcel.writeLong(projectId)
        parcel.writeInt(positionIndex)

        // These two are written after positionIndex so that they line up with the constructor's
        // two trailing effect reads.
        parcel.writeEnum(backgroundEffectLeft)
        parcel.writeEnum(backgroundEffectRight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoublePagePageEntry> {
        override fun createFromParcel(parcel: Parcel) = DoublePagePageEntry(parcel)

        override fun newArray(size: Int): Array<DoublePagePageEntry?>  = arrayOfNulls(size)
    }
}
