/*
 * Declares the Room queries for pages of a square-prints project: an insert that aborts on a
 * conflict and returns the new row id, a load of every page with a given projectId, and an update
 * that replaces conflicting rows.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsPage;

import java.util.List;

@SuppressWarnings("unused")
@Dao
public interface SquarePrintsPageDao {
    @Insert(onConflict = OnConflictStrategy.FAIL)
    long insertSquarePrintsPage(SquarePrintsPage page);

    @Query("SELECT * FROM square_prints_page_table WHERE projectId=:squarePrintsProjectId")
    List<SquarePrintsPage> loadAllSquarePrintsPagesForProjectId(long squarePrintsProjectId);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateSquarePrintsPage(SquarePrintsPage page);
}
