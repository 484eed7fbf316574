/*
 * Stores a photo display project as a Room row owned by a MetaProject, and makes it Parcelable so
 * it can be passed between Android components, with CREATOR rebuilding it through the Parcel
 * constructor.
 */
package com.obvibex.photoservice.model.photodisplay

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.obvibex.photoservice.model.MetaProject

/**
 * Deleting the parent MetaProject row cascades and removes this row too.
 */
@Entity(
    tableName = "photo_display_project_table",
    foreignKeys = [
        ForeignKey(
            entity = MetaProject::class,
            parentColumns = ["id"],
            childColumns = ["metaProjectId"],
            onDelete = ForeignKey.CASCADE)]
)
data class PhotoDisplayProject (
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    var metaProjectId: Long,
    var imageOptimization: Boolean
): Parcelable {
    /**
     * Reads id, metaProjectId and the flag byte in the exact order writeToParcel writes them, and
     * any nonzero byte becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(metaProjectId)
        // The Boolean goes out as 1 for true and 0 for false.
        parcel.writeByte(if (imageOptimization) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoDisplayProject> {
        override fun createFromParcel(parcel: Parcel): PhotoDisplayProject {
            return PhotoDisplayProject(parcel)
        }

        override fun newArray(size: Int): Array<PhotoDisplayProject?> {
            return arrayOfNulls(size)
        }
    }
}
