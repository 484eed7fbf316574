/*
 * Room row for an image placed on a project page. Its optional ImageConfig is flattened into this
 * table's columns, next to the owner ids and the page and position indices. The class is also
 * Parcelable: writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.obvibex.photoservice.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "basic_image_table")
data class BasicImageEntry(

    @PrimaryKey(autoGenerate = true)
    var id: Long,

    @Embedded
    var imageConfig: ImageConfig?,

    var metaProjectId: Long,

    var projectId: Long,

    var pageIndex: Int,

    var positionIndex: Int
) : Parcelable {

    /**
     * Reads the fields in the exact order that writeToParcel writes them, so a null imageConfig
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(ImageConfig::class.java.classLoader),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(imageConfig, flags)
        parcel.writeLong(metaProjectId)
        parcel.writeLong(projectId)
        parcel.writeInt(pageIndex)
        parcel.writeInt(positionIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicImageEntry> {
        override fun createFromParcel(parcel: Parcel): BasicImageEntry {
            return BasicImageEntry(parcel)
        }

        override fun newArray(size: Int): Array<BasicImageEntry?> {
            return arrayOfNulls(size)
        }
    }
}
