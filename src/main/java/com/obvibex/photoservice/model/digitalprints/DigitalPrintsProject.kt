/*
 * Room entity holding a digital-prints project row linked to a MetaProject through metaProjectId.
 * Deleting the parent MetaProject row deletes this row too. @Parcelize generates its Parcelable
 * code.
 */
package com.obvibex.photoservice.model.digitalprints

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.obvibex.photoservice.db.dao.ProjectEntity
import com.obvibex.photoservice.model.MetaProject
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(
    tableName = "digital_prints_project_table",
    foreignKeys = [
        ForeignKey(
            entity = MetaProject::class,
            childColumns = ["metaProjectId"],
            parentColumns = ["id"],
            onDelete = ForeignKey.CASCADE
        )]
)
data class DigitalPrintsProject(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    var metaProjectId: Long,
    var imageOptimization: Boolean
) :
    ProjectEntity,
    Parcelable
