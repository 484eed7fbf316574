/*
 * Room DAO that saves, loads and deletes rows of basic_text_table, scoped to one project by the
 * metaProjectId and projectId pair.
 */
package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.obvibex.photoservice.model.BasicTextEntry

@Dao
interface BasicTextEntryDao {

    /**
     * REPLACE overwrites a row with a clashing key, and the returned Long is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBasicTextEntry(basicTextEntry: BasicTextEntry): Long

    @Query("SELECT * FROM basic_text_table WHERE metaProjectId=:metaProjectId AND projectId=:projectId")
    fun loadAllBasicTextEntriesForProjectId(metaProjectId: Long, projectId: Long): List<BasicTextEntry>

    /**
     * The row is matched by primary key alone, and the entry's other fields are ignored.
     */
    @Delete
    fun deleteBasicTextEntry(textElement: BasicTextEntry)
}
