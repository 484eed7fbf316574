/*
 * Declares Room access to wall_deco_project_table: an insert that fails on conflict and returns
 * the row id, a lookup by meta project id that yields one project or null when none match, and an
 * update that replaces conflicting rows.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obvibex.photoservice.model.walldeco.WallDecoProject;

@Dao
public interface WallDecoProjectDao {

    @Insert(onConflict = OnConflictStrategy.FAIL)
    long insertWallDecoProject(WallDecoProject wallDecoProject);

    @Query("SELECT * FROM wall_deco_project_table WHERE metaProjectId=:metaProjectId")
    WallDecoProject loadWallDecoProjectForMetaProjectId(long metaProjectId);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateWallDecoProject(WallDecoProject wallDecoProject);
}
