/*
 * Room data access for meta_project_table. It reads all rows or one by id, writes whole rows by
 * insert, update or delete, and changes single columns (lastEdited, lastOrdered,
 * shoppingCartItemCount) of the row with a given id without loading it first.
 */
package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obvibex.photoservice.model.MetaProject

import java.util.Date

@Dao
interface MetaProjectDao {
    @Query("SELECT * FROM meta_project_table")
    fun loadAllMetaProjects(): List<MetaProject>

    @Query("SELECT * FROM meta_project_table WHERE id=:id")
    fun loadMetaProjectFromId(id: Long): MetaProject

    /**
     * With REPLACE, a row with the same primary key is deleted and the new one inserted; the
     * returned Long is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMetaProject(metaProject: MetaProject): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMetaProject(metaProject: MetaProject)

    @Query("UPDATE meta_project_table SET lastEdited=:date WHERE id=:id")
    fun setLastEdited(id: Long, date: Date)

    @Query("UPDATE meta_project_table SET lastOrdered=:date WHERE id=:id")
    fun setLastOrdered(id: Long, date: Date)

    @Delete
    fun deleteMetaProject(metaProject: MetaProject)

    @Query("UPDATE meta_project_table SET shoppingCartItemCount=:itemOrderQuantity WHERE id=:id")
    fun updateShoppingCartItemCount(id: Long, itemOrderQuantity: Int)
}
