package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.obvibex.photoservice.model.BasicImageEntry

@Dao
interface BasicImageEntryDao {

    /**
     * REPLACE deletes any row clashing on the primary key or a unique column, then inserts;
     * returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBasicImageEntry(basicImageEntry: BasicImageEntry): Long

    /**
     * Both ids must match; an empty list means nothing is stored for that pair.
     */
    @Query("SELECT * FROM basic_image_table WHERE metaProjectId=:metaProjectId AND projectId=:projectId")
    fun loadAllBasicImageEntriesForProjectId(metaProjectId: Long, projectId: Long): List<BasicImageEntry>

    /**
     * Delete the entry whose primary key matches the given entry's.
     *
     * @param basicImageEntry whose primary key is used to find the matching entry to delete.
     */
    @Delete
    fun deleteBasicImageEntry(basicImageEntry: BasicImageEntry)
}
