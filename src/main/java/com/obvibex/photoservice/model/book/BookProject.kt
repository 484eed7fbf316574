/*
 * Room entity holding per-book settings in book_project_table, tied to a MetaProject row through
 * metaProjectId; deleting that MetaProject deletes its book rows through the cascade.
 */
package com.obvibex.photoservice.model.book

import android.os.Parcelable

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.obvibex.photoservice.db.dao.ProjectEntity
import com.obvibex.photoservice.model.MetaProject

import kotlinx.parcelize.Parcelize

@Entity(
    tableName = "book_project_table",
    foreignKeys = [
        ForeignKey(
            entity = MetaProject::class,
            parentColumns = ["id"],
            childColumns = ["metaProjectId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * With autoGenerate, inserting a row whose id is 0 lets Room assign the key.
 */
@Parcelize
data class BookProject(
    @PrimaryKey(autoGenerate = true) var id: Long,
    var metaProjectId: Long,
    var imageOptimization: Boolean
) : ProjectEntity, Parcelable
