/*
 * Room DAO for double_page_page_table rows of one project, picked by metaProjectId and projectId.
 * The writes are suspend functions, while the per-project load is not and runs on the caller's
 * thread.
 */
package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obvibex.photoservice.model.DoublePagePageEntry

@Dao
interface DoublePagePageEntryDao {

    /**
     * REPLACE turns an insert with an existing key into an overwrite, and the Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDoublePagePageEntry(doublePagePageEntry: DoublePagePageEntry): Long

    /**
     * Returns the row ids in the same order as the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDoublePagePageEntries(doublePagePageEntries: List<DoublePagePageEntry>): List<Long>

    /**
     * Unlike every other method here, this one is not suspend. It returns an empty list when the
     * project has no page entries.
     */
    @Query("SELECT * FROM double_page_page_table WHERE metaProjectId=:metaProjectId AND projectId=:projectId")
    @JvmSuppressWildcards
    fun loadAllDoublePagePageEntryForProjectId(metaProjectId: Long, projectId: Long): List<DoublePagePageEntry>

    @Update
    suspend fun updateDoublePagePageEntry(doublePagePageEntry: DoublePagePageEntry)

    /**
     * Each entry updates the row that shares its primary key, and unmatched entries change
     * nothing.
     */
    @Update
    suspend fun updateDoublePagePageEntries(doublePagePageEntries: List<DoublePagePageEntry>)

    /**
     * Delete the entries whose primary keys match the given entries'.
     *
     * @param doublePagePageEntries whose primary keys are used to find the matching entries to delete.
     */
    @Delete
    suspend fun deleteDoublePagePageEntries(doublePagePageEntries: List<DoublePagePageEntry>)
}
