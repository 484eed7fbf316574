/*
 * Room access to mug_project_table rows, each tied to a meta project by metaProjectId; an insert
 * fails on a key clash, and the load returns null when no row exists.
 */
package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obvibex.photoservice.model.mug.MugProject

@Dao
interface MugProjectDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertMugProject(mugProject: MugProject): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMugProject(mugProject: MugProject)

    @Query("SELECT * FROM mug_project_table WHERE metaProjectId=:metaProjectId")
    fun loadMugProjectForMetaProjectId(metaProjectId: Long): MugProject?
}
