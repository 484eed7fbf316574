/*
 * Room DAO for digital_prints_project_table. It inserts a DigitalPrintsProject, loads it by
 * metaProjectId and changes only its imageOptimization flag in place.
 */
package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.obvibex.photoservice.model.digitalprints.DigitalPrintsProject

@Dao
interface DigitalPrintsProjectDao {

    @Insert
    suspend fun insertProject(project: DigitalPrintsProject): Long

    /**
     * Writes just this one column for each row with the given metaProjectId and leaves the rest of
     * the project untouched. With no matching row it does nothing.
     */
    @Query("UPDATE digital_prints_project_table SET imageOptimization=:imageOptimisationOn WHERE metaProjectId=:metaProjectId")
    suspend fun setImageOptimisation(metaProjectId: Long, imageOptimisationOn: Boolean)

    /**
     * Returns null when nothing matches.
     */
    @Query("SELECT * FROM digital_prints_project_table WHERE metaProjectId=:metaProjectId")
    suspend fun loadProject(metaProjectId: Long): DigitalPrintsProject?
}
