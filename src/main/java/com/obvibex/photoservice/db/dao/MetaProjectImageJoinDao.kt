/*
 * Room access to meta_project_image_join, the link table between meta projects and images, keyed
 * by project id and image hash. Besides plain insert, update and delete, it joins the link table
 * with meta_project_table to find projects for an image, or with image_table to find images for a
 * project. It can also set isMarkedForDeletion for many images at once.
 */
package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.MetaProjectImageJoin

@Dao
interface MetaProjectImageJoinDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(metaProjectImageJoin: MetaProjectImageJoin)

    @Update
    fun update(metaProjectImageJoin: MetaProjectImageJoin)

    @Delete
    fun delete(metaProjectImageJoin: MetaProjectImageJoin)

    /**
     * Sets the flag on every link of this project whose hash is in the list and returns the number
     * of rows changed; hashes with no link are skipped, so an empty list yields 0.
     */
    @Query("""
            UPDATE meta_project_image_join 
            SET isMarkedForDeletion=:isMarkedForDeletion
            WHERE metaProjectId=:metaProjectId AND imageHash IN (:imageHashes)
        """)
    fun updateDeletedStateFor(metaProjectId: Long, imageHashes: List<String>, isMarkedForDeletion: Boolean): Int

    @Query("SELECT * FROM meta_project_table INNER JOIN meta_project_image_join ON meta_project_table.id=meta_project_image_join.metaProjectId WHERE meta_project_image_join.imageHash=:imageHash")
    fun getMetaProjectsImportingImage(imageHash: String): List<MetaProject>

    /**
     * Unlike the query above, only links with isUsed=1 count, so an image that was imported but
     * not used yields no project here.
     */
    @Query("SELECT * FROM meta_project_table INNER JOIN meta_project_image_join ON meta_project_table.id=meta_project_image_join.metaProjectId WHERE meta_project_image_join.imageHash=:imageHash AND meta_project_image_join.isUsed=1")
    fun getMetaProjectsUsingImage(imageHash: String): List<MetaProject>

    /**
     * Returns the image of every link, whatever isUsed and isMarkedForDeletion hold.
     */
    @Query("SELECT * FROM image_table INNER JOIN meta_project_image_join ON image_table.hash=meta_project_image_join.imageHash WHERE meta_project_image_join.metaProjectId=:metaProjectId")
    fun getImagesForMetaProjectId(metaProjectId: Long): List<Image>

    /** Returns list of [ImageAndMetaProjectJoinDao], pay attention that [isUsed] is not considered in query! */
    @Query("""
            SELECT * FROM image_table INNER JOIN meta_project_image_join
            ON image_table.hash=meta_project_image_join.imageHash
            WHERE meta_project_image_join.metaProjectId=:metaProjectId
        """)
    fun queryAllImageData(metaProjectId: Long): List<ImageAndMetaProjectJoinDao>

    @Query("SELECT importedToProjectTimestamp FROM meta_project_image_join WHERE meta_project_image_join.metaProjectId=:metaProjectId AND meta_project_image_join.imageHash=:imageHash")
    fun queryImportedToProjectTimestamp(metaProjectId: Long, imageHash: String): Long
}
