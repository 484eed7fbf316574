/*
 * Room operations on postcard projects, looked up by metaProjectId: an insert that fails on
 * conflict and returns the row id, a single-project load, a full update, and an update that
 * rewrites only the stored design.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obvibex.photoservice.model.directpostcard.DirectPostcardDesign;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardProject;

@Dao
public interface DirectPostcardProjectDao {

	/**
	 * FAIL makes a conflicting insert throw instead of replacing the existing project.
	 */
	@Insert(onConflict = OnConflictStrategy.FAIL)
	public long insertDirectPostcardProject(DirectPostcardProject directPostcardProject);

	@Query("SELECT * FROM direct_postcard_project_table WHERE metaProjectId=:metaProjectId")
	DirectPostcardProject loadDirectPostcardProjectForMetaProjectId(long metaProjectId);

	@Update(onConflict = OnConflictStrategy.REPLACE)
	void updateDirectPostcardProject(DirectPostcardProject directPostcardProject);

	@Query("UPDATE direct_postcard_project_table SET directPostcardDesign=:design WHERE metaProjectId=:metaProjectId")
	void updateDesign(long metaProjectId, DirectPostcardDesign design);

}
