/*
 * Room DAO for calendar_project_table with suspend calls to insert, update and load a
 * CalendarProject, which is looked up by metaProjectId.
 */
package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obvibex.photoservice.model.calendar.CalendarProject

@Dao
interface CalendarProjectDao {

    @Insert
    suspend fun insertProject(project: CalendarProject): Long

    /**
     * Updates the row that matches the project's primary key, and changes nothing if no such row
     * exists.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateProject(project: CalendarProject)

    /**
     * Returns null when no row has this metaProjectId.
     */
    @Query("SELECT * FROM calendar_project_table WHERE metaProjectId=:metaProjectId")
    suspend fun loadProject(metaProjectId: Long): CalendarProject?
}
