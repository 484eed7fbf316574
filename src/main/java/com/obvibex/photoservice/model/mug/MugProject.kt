/*
 * Room entity for a mug project row whose metaProjectId references MetaProject, and deleting the
 * parent deletes this row. It implements Parcelable by hand, so the writer and the reader must
 * handle the fields in the same order.
 */
package com.obvibex.photoservice.model.mug

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.obvibex.photoservice.model.MetaProject

@Entity(
    tableName = "mug_project_table",
    foreignKeys = [
        ForeignKey(
            entity = MetaProject::class,
            childColumns = ["metaProjectId"],
            parentColumns = ["id"],
            onDelete = ForeignKey.CASCADE
        )]
)
data class MugProject(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    var metaProjectId: Long,
    var imageOptimization: Boolean
) : Parcelable {
    /**
     * Reads id, then metaProjectId, then a byte where any nonzero value means true, the order
     * writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(metaProjectId)
        // The Boolean is stored as 1 or 0, because the parcel constructor decodes it by comparing
        // against 0.
        parcel.writeByte(if (imageOptimization) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MugProject> {
        override fun createFromParcel(parcel: Parcel): MugProject = MugProject(parcel)

        override fun newArray(size: Int): Array<MugProject?> = arrayOfNulls(size)
    }
}
