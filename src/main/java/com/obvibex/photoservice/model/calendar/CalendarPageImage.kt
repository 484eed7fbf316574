/*
 * Stores one image on a calendar page as a Room row in calendar_page_image_table, linked to its
 * CalendarProject through projectId. Deleting the project cascades and removes its images.
 */
package com.obvibex.photoservice.model.calendar

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.obvibex.photoservice.model.ImageConfig
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(
    tableName = "calendar_page_image_table",
    foreignKeys = [ForeignKey(entity = CalendarProject::class,
        parentColumns = ["id"],
        childColumns = ["projectId"],
        onDelete = ForeignKey.CASCADE)]
)
/**
 * With autoGenerate, inserting a pageId of 0 lets Room assign the id. The ImageConfig fields
 * become columns of this same table, and they are null when imageConfig is null.
 */
data class CalendarPageImage(
    @PrimaryKey(autoGenerate = true)
    var pageId: Long,
    var projectId: Long,
    var pageIndex: Long,
    var elementIndex: Long,
    @Embedded
    var imageConfig: ImageConfig?
) : Parcelable
