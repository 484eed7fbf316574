/*
 * Stores one text element on a calendar page as a Room row in calendar_page_text_table, linked by
 * projectId to a CalendarProject. Deleting that project cascades and removes its texts.
 */
package com.obvibex.photoservice.model.calendar

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.obvibex.photoservice.model.TextConfig
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(
    tableName = "calendar_page_text_table",
    foreignKeys = [ForeignKey(
        entity = CalendarProject::class,
        parentColumns = ["id"],
        childColumns = ["projectId"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * Inserting with pageId 0 lets Room assign an id. The TextConfig fields are flattened into this
 * table's columns, and they are stored as null when textConfig is null.
 */
data class CalendarPageText(
    @PrimaryKey(autoGenerate = true)
    var pageId: Long,
    var projectId: Long,
    var pageIndex: Long,
    var elementIndex: Long,

    @Embedded
    var textConfig: TextConfig?
) : Parcelable
