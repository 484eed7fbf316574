/*
 * Declares the Room operations for SiggBottleImageElement rows. An insert replaces any row whose
 * key already exists, a delete matches the element's primary key, and loading returns every
 * element of one project, possibly an empty list.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obvibex.photoservice.model.siggbottle.SiggBottleImageElement;

import java.util.List;

@Dao
public interface SiggBottleImageElementDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSiggBottleImageElement(SiggBottleImageElement siggBottleImageElement);

    @Delete()
    void deleteSiggBottleImageElement(SiggBottleImageElement siggBottleImageElement);

    @Query("SELECT * FROM sigg_bottle_image_element_table WHERE projectId=:siggBottleProjectId")
    List<SiggBottleImageElement> loadAllSiggBottleImageElementsForSiggBottleProjectId(long siggBottleProjectId);

}
