/*
 * Room DAO for double_page_image_table rows, which belong to a project through metaProjectId and
 * projectId. The insert, update, delete and per-project load calls are not suspend functions,
 * unlike those in the project DAOs, so they run on the caller's thread.
 */
package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obvibex.photoservice.model.DoublePageImageEntry

@Dao
interface DoublePageImageEntryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDoublePageImageEntry(doublePageImageEntry: DoublePageImageEntry): Long

    /**
     * Returns one row id per entry, in list order. REPLACE overwrites any row with a clashing key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDoublePageImageEntries(doublePageImageEntries: List<DoublePageImageEntry>): List<Long>

    /**
     * Each entry updates the row that shares its primary key, and entries with no matching row
     * change nothing.
     */
    @Update
    fun updateDoublePageImageEntries(doublePageImageEntries: List<DoublePageImageEntry>)

    @Delete
    fun deleteDoublePageImageEntry(doublePageImageEntry: DoublePageImageEntry)

    @Delete
    fun deleteDoublePageImageEntries(doublePageImageEntries: List<DoublePageImageEntry>)

    /**
     * Returns an empty list when the project has no image entries.
     */
    @Query("SELECT * FROM double_page_image_table WHERE metaProjectId=:metaProjectId AND projectId=:projectId")
    fun loadAllDoublePageImageEntriesForProjectId(metaProjectId: Long, projectId: Long): List<DoublePageImageEntry>
}
