package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.obvibex.photoservice.model.BasicPageEntry

@Dao
interface BasicPageEntryDao {

    /**
     * On a key clash the old row is removed and this one inserted; the result is its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBasicPageEntry(basicPageEntry: BasicPageEntry): Long

    /**
     * Filters on both ids; no matches gives an empty list.
     */
    @Query("SELECT * FROM basic_page_table WHERE metaProjectId=:metaProjectId AND projectId=:projectId")
    fun loadAllBasicPageEntryForProjectId(metaProjectId: Long, projectId: Long): List<BasicPageEntry>

    /**
     * Delete the entry whose primary key matches the given entry's.
     *
     * @param basicPageEntry whose primary key is used to find the matching entry to delete.
     */
    @Delete
    fun deleteBasicPageEntry(basicPageEntry: BasicPageEntry)
}
