/*
 * Room DAO for double_page_text_table rows of one project, identified by metaProjectId and
 * projectId. It inserts one entry at a time but updates and deletes in batches, all on the
 * caller's thread.
 */
package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obvibex.photoservice.model.DoublePageTextEntry

@Dao
interface DoublePageTextEntryDao {

    /**
     * REPLACE overwrites a row with the same key, and the Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDoublePageTextEntry(doublePageTextEntry: DoublePageTextEntry): Long

    /**
     * Rows are found by primary key, and an empty list does nothing.
     */
    @Update
    fun updateDoublePageTextEntries(doublePageTextEntries: List<DoublePageTextEntry>)

    @Delete
    fun deleteDoublePageTextEntries(textEntries: List<DoublePageTextEntry>)

    /**
     * Returns an empty list when the project has no text entries.
     */
    @Query("SELECT * FROM double_page_text_table WHERE metaProjectId=:metaProjectId AND projectId=:projectId")
    fun loadAllDoublePageTextEntriesForProjectId(metaProjectId: Long, projectId: Long): List<DoublePageTextEntry>

}
