/*
 * Room row for one page of a project, holding a design value, the meta-project and project ids and
 * the page's position index. It is also Parcelable, written and read field by field in one fixed
 * order.
 */
package com.obvibex.photoservice.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "basic_page_table")
data class BasicPageEntry(

    @PrimaryKey(autoGenerate = true)
    var id: Long,

    var design: Int,

    var metaProjectId: Long,

    var projectId: Long,

    var positionIndex: Int
) : Parcelable {

    /**
     * This order must match writeToParcel exactly: long, int, long, long, int. Swapping two of
     * them would misalign every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(design)
        parcel.writeLong(metaProjectId)
        parcel.writeLong(projectId)
        parcel.writeInt(positionIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicPageEntry> {
        override fun createFromParcel(parcel: Parcel): BasicPageEntry {
            return BasicPageEntry(parcel)
        }

        override fun newArray(size: Int): Array<BasicPageEntry?> {
            return arrayOfNulls(size)
        }
    }
}
