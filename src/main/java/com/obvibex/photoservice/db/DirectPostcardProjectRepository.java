/*
 * Repository over the direct-postcard project DAO, reached through a lazily created shared
 * instance tied to the first Context given. Lookups by meta-project id come in a blocking form and
 * a Single form. Inserts and updates are wrapped as Single or Completable sources that run their
 * DAO call only on subscription, so nothing touches the database until the caller subscribes.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.db.dao.DirectPostcardProjectDao;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardDesign;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardProject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class DirectPostcardProjectRepository {

    private static DirectPostcardProjectRepository instance;

    private DirectPostcardProjectDao directPostcardProjectDao;

    private DirectPostcardProjectRepository(Context context) {
        this.directPostcardProjectDao = ProjectDatabase.getDatabase(context).directPostcardProjectDao();
    }

    public static DirectPostcardProjectRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DirectPostcardProjectRepository(context);
        }

        return instance;
    }

    public DirectPostcardProject getDirectPostcardProjectFromMetaProjectId(long metaProjectId) {
        return directPostcardProjectDao.loadDirectPostcardProjectForMetaProjectId(metaProjectId);
    }

    public Single<Long> insertDirectPostcardProject(final DirectPostcardProject directPostcardProject) {
        return Single.fromCallable(() -> directPostcardProjectDao.insertDirectPostcardProject(directPostcardProject));
    }

    public Single<DirectPostcardProject> loadDirectPostcardProjectFromMetaProjectId(final long metaProjectId) {
        return Single.fromCallable(() -> getDirectPostcardProjectFromMetaProjectId(metaProjectId));
    }

    public Single<List<DirectPostcardProject>> loadDirectPostcardProjectsFromMetaProjectIds(final List<Long> metaProjectIds) {
        // Looks up one project per id, in input order, and drops any null the DAO returns, so the
        // list can be shorter than the input. For example, ids [3, 7, 9] where 7 yields null give
        // two entries, for 3 and 9.
        return Single.fromCallable(() -> {
            List<DirectPostcardProject> directPostcardProjects = new ArrayList<>();
            for (long metaProjectId : metaProjectIds) {
                directPostcardProjects.add(directPostcardProjectDao.loadDirectPostcardProjectForMetaProjectId(metaProjectId));
            }

            return Stream.of(directPostcardProjects).withoutNulls().toList();
        });
    }

    /**
     * Hands only the project id and the new design to the DAO; updateProject instead passes the
     * whole project object.
     */
    public Completable updateDesign(final long directPostcardProjectId, final DirectPostcardDesign design) {
        return Completable.fromCallable(() -> {
            directPostcardProjectDao.updateDesign(directPostcardProjectId, design);
            return Completable.complete();
        });
    }

    public Completable updateProject(final DirectPostcardProject directPostcardProject) {
        return Completable.fromCallable(() -> {
            directPostcardProjectDao.updateDirectPostcardProject(directPostcardProject);
            return Completable.complete();
        });
    }
}
