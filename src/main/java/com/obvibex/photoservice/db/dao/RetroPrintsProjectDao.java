/*
 * Declares Room access to retro print projects: look up the project for a meta project id, insert
 * one that fails on a constraint clash and returns its row id, and update one, replacing any row
 * it clashes with.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obvibex.photoservice.model.prints.retroprints.RetroPrintsProject;

@Dao
public interface RetroPrintsProjectDao {

    @Query("SELECT * FROM retro_prints_project_table WHERE metaProjectId=:metaProjectId")
    RetroPrintsProject loadRetroPrintsProjectForMetaProjectId(long metaProjectId);

    @Insert(onConflict = OnConflictStrategy.FAIL)
    long insertRetroPrintsProject(RetroPrintsProject retroPrintsProject);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateRetroPrintsProject(RetroPrintsProject retroPrintsProject);
}
