/*
 * Declares Room access to retro print pages: load every page of one project sorted by pageId,
 * insert a page that fails on any constraint clash and returns its row id, and update a page by
 * its key, replacing any row it would clash with.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obvibex.photoservice.model.prints.retroprints.RetroPrintsPage;

import java.util.List;

@Dao
public interface RetroPrintsPageDao {

    @Query("SELECT * FROM retro_prints_page_table " +
            "WHERE projectId=:retroPrintsProjectId " +
            "ORDER BY pageId")
    List<RetroPrintsPage> loadAllRetroPrintsPagesForProjectId(long retroPrintsProjectId);

    @Insert(onConflict = OnConflictStrategy.FAIL)
    long insertRetroPrintsPage(RetroPrintsPage retroPrintsPage);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateRetroPrintsPage(RetroPrintsPage retroPrintsPage);
}
