/*
 * Room operations on stored postcard back pages: a replacing insert that returns the row id, a
 * delete of one page, and a lookup of every page with a given project id.
 */
package com.obvibex.photoservice.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage;

import java.util.List;

@Dao
public interface DirectPostcardBackPageDao {

	/**
	 * REPLACE makes an insert whose key already exists overwrite that row instead of failing.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	public long insertDirectPostcardBackPage(DirectPostcardBackPage bookBackPage);

	@Delete
	public void deleteDirectPostcardBackPage(DirectPostcardBackPage bookBackPage);

	@Query("SELECT * FROM direct_postcard_back_page_table WHERE projectId=:directPostcardProjectId")
	List<DirectPostcardBackPage> loadAllDirectPostcardBackpageForDirectPostCardProjectId(long directPostcardProjectId);

}
