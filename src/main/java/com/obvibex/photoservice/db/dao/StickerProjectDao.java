/*
 * Declares the Room access for sticker projects: an insert that fails on a key conflict and
 * returns the row id, a lookup by meta project id, and an update that replaces conflicting rows.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obvibex.photoservice.model.sticker.StickerProject;

@Dao
public interface StickerProjectDao {

    @Insert(onConflict = OnConflictStrategy.FAIL)
    long insertStickerProject(StickerProject stickerProject);

    @Query("SELECT * FROM sticker_project_table WHERE metaProjectId=:metaProjectId")
    StickerProject loadStickerProjectForMetaProjectId(long metaProjectId);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateStickerProject(StickerProject stickerProject);
}
