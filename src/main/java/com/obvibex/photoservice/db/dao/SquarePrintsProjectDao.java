/*
 * Declares the Room queries for a square-prints project: an insert that fails on a conflict and
 * returns the row id, a lookup by metaProjectId that yields a single project, and an update
 * matched by the entity's key that replaces conflicting rows.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsProject;

@SuppressWarnings("unused")
@Dao
public interface SquarePrintsProjectDao {
    @Insert(onConflict = OnConflictStrategy.FAIL)
    long insertSquarePrintsProject(SquarePrintsProject squarePrintsProject);

    @Query("SELECT * FROM square_prints_project_table WHERE metaProjectId=:metaProjectId")
    SquarePrintsProject loadSquarePrintsProjectForMetaProjectId(long metaProjectId);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateSquarePrintsProject(SquarePrintsProject squarePrintsProject);
}
