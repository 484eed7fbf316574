/*
 * Room access to post_card_project_table: an insert that returns the rowid, a full-row update, and
 * a lookup by the owning metaProjectId.
 */
package com.obvibex.photoservice.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obvibex.photoservice.model.postcard.PostCardProject

@Dao
interface PostCardProjectDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertPostCardProject(postCardProject: PostCardProject): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updatePostCardProject(postCardProject: PostCardProject)

    /**
     * Null when no post card project belongs to that meta project.
     */
    @Query("SELECT * FROM post_card_project_table WHERE metaProjectId=:metaProjectId")
    fun loadPostCardProjectForMetaProjectId(metaProjectId: Long): PostCardProject?
}
