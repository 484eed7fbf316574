/*
 * Room DAO for book_project_table, where a book project is found by its metaProjectId. Every call
 * is a suspend function, so it runs from coroutines.
 */
package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obvibex.photoservice.model.book.BookProject

@Dao
interface BookProjectDao {

    /**
     * No conflict strategy is set, so inserting a clashing key throws rather than replacing.
     */
    @Insert
    suspend fun insertProject(project: BookProject): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateProject(project: BookProject)

    /**
     * Returns null when no project has this metaProjectId.
     */
    @Query("SELECT * FROM book_project_table WHERE metaProjectId=:metaProjectId")
    suspend fun loadProject(metaProjectId: Long): BookProject?
}
