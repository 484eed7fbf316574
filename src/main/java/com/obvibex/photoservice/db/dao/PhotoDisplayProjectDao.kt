/*
 * Room access to photo_display_project_table, with rows looked up by the owning meta project's id.
 */
package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obvibex.photoservice.model.photodisplay.PhotoDisplayProject

@Dao
interface PhotoDisplayProjectDao {
    /**
     * ABORT makes an insert with an existing key throw a constraint error instead of overwriting;
     * the result is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertPhotoDisplayProject(photoDisplayProject: PhotoDisplayProject): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updatePhotoDisplayProject(photoDisplayProject: PhotoDisplayProject)

    @Query("SELECT * FROM photo_display_project_table WHERE metaProjectId=:metaProjectId")
    fun loadPhotoDisplayProjectForMetaProjectId(metaProjectId: Long): PhotoDisplayProject?
}
