/*
 * A Room row for an image placed on a double page, which can also be passed through a Parcel. Its
 * fields are written and read in one fixed order.
 */
package com.obvibex.photoservice.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "double_page_image_table")
data class DoublePageImageEntry(
        @PrimaryKey(autoGenerate = true)
        var id: Long,
        @Embedded
        var imageConfig: ImageConfig?,
        var metaProjectId: Long,
        var projectId: Long,
        var pageId: Int,
        var positionIndex: Int,
        var isOnLeftPage: Boolean
) : Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them, so changing one order
     * without the other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readParcelable(ImageConfig::class.java.classLoader),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(imageConfig, flags)
        parcel.writeLong(metaProjectId)
        parcel.writeLong(projectId)
        parcel.writeInt(pageId)
        parcel.writeInt(positionIndex)
        // The boolean is stored as a byte of 1 or 0, and the reading constructor treats any
        // nonzero byte as true.
        parcel.writeByte(if (isOnLeftPage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework looks up the object named CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<DoublePageImageEntry> {
        override fun createFromParcel(parcel: Parcel): DoublePageImageEntry {
            return DoublePageImageEntry(parcel)
        }

        override fun newArray(size: Int): Array<DoublePageImageEntry?> {
            return arrayOfNulls(size)
        }
    }
}
