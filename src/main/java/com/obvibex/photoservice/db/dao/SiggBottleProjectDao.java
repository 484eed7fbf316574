/*
 * Declares Room access to SiggBottleProject rows. Inserting fails on a conflict rather than
 * overwriting, updating replaces a clashing row, and loading by metaProjectId returns one project
 * or null.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obvibex.photoservice.model.siggbottle.SiggBottleProject;

@Dao
public interface SiggBottleProjectDao {

    @Insert(onConflict = OnConflictStrategy.FAIL)
    long insertSiggBottleProject(SiggBottleProject siggBottleProject);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateSiggBottleProject(SiggBottleProject siggBottleProject);

    @Query("SELECT * FROM sigg_bottle_project_table WHERE metaProjectId=:metaProjectId")
    SiggBottleProject loadSiggBottleProjectForMetaProjectId(long metaProjectId);
}
