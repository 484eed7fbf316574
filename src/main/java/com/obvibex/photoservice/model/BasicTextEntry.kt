/*
 * Room row for a text item on a project page. Through @Embedded, its nullable TextConfig is
 * flattened into this table's columns, next to the owner ids and the page and position indices. It
 * implements Parcelable so it can be passed between components, and CREATOR delegates to the
 * Parcel constructor.
 */
package com.obvibex.photoservice.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "basic_text_table")
data class BasicTextEntry(

    @PrimaryKey(autoGenerate = true)
    var id: Long,

    @Embedded
    var textConfig: TextConfig?,

    var metaProjectId: Long,

    var projectId: Long,

    var pageIndex: Int,

    var positionIndex: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(TextConfig::class.java.classLoader),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Writes the fields in the order the Parcel constructor reads them, and passes flags on to the
     * nested TextConfig.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(textConfig, flags)
        parcel.writeLong(metaProjectId)
        parcel.writeLong(projectId)
        parcel.writeInt(pageIndex)
        parcel.writeInt(positionIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicTextEntry> {
        override fun createFromParcel(parcel: Parcel): BasicTextEntry {
            return BasicTextEntry(parcel)
        }

        override fun newArray(size: Int): Array<BasicTextEntry?> {
            return arrayOfNulls(size)
        }
    }
}
