/*
 * Declares the Room access contract for image_table rows keyed by hash: a lookup by hash, an
 * insert that replaces on conflict, and a delete of a given Image.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obvibex.photoservice.model.Image;

@Dao
public interface ImageDao {
    @Query("SELECT * FROM image_table WHERE hash=:hash")
    public Image loadImageFromHash(String hash);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertImage(Image image);

    @Delete
    public void deleteImage(Image image);
}
