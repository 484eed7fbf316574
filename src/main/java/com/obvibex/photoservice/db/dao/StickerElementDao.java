/*
 * Declares Room access to sticker elements: an insert that replaces any row it conflicts with and
 * returns the row id, a delete matched by primary key, and a load of all elements whose projectId
 * matches.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obvibex.photoservice.model.sticker.StickerElement;

import java.util.List;

@SuppressWarnings("unused")
@Dao
public interface StickerElementDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertStickerElement(StickerElement stickerElement);

    @Delete
    void deleteStickerElement(StickerElement stickerElement);

    @Query("SELECT * FROM sticker_element_table WHERE projectId=:stickerProjectId")
    List<StickerElement> loadAllStickerElementsForStickerProjectId(long stickerProjectId);
}
