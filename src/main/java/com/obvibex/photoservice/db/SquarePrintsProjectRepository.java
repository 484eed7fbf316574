/*
 * Wraps the square prints project DAO from ProjectDatabase behind one lazily built shared
 * instance, looked up by meta project id. The get method queries immediately on the calling
 * thread. Insert, load and update defer their DAO call until subscription, so the caller chooses
 * the thread through its scheduler.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import com.obvibex.photoservice.db.dao.SquarePrintsProjectDao;
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsProject;

import io.reactivex.Completable;
import io.reactivex.Single;

public class SquarePrintsProjectRepository {

    private static SquarePrintsProjectRepository instance;
    private SquarePrintsProjectDao squarePrintsProjectDao;

    private SquarePrintsProjectRepository(Context context) {
        this.squarePrintsProjectDao = ProjectDatabase.getDatabase(context).squarePrintsProjectDao();
    }

    public static SquarePrintsProjectRepository getInstance(Context context) {
        if (instance == null) {
            instance = new SquarePrintsProjectRepository(context);
        }
        return instance;
    }

    public SquarePrintsProject getSquarePrintsProjectFromMetaProjectId(
            long metaProjectId) {
        return squarePrintsProjectDao.loadSquarePrintsProjectForMetaProjectId(metaProjectId);
    }

    public Single<Long> insertSquarePrintsProject(
            SquarePrintsProject squarePrintsProject) {
        return Single.fromCallable(() -> squarePrintsProjectDao.insertSquarePrintsProject(squarePrintsProject));
    }

    public Single<SquarePrintsProject> loadSquarePrintsProjectFromMetaProjectId(
            long metaProjectId) {
        // An unknown meta project id ends in an error if the DAO returns null, since fromCallable
        // does not allow a null result.
        return Single.fromCallable(() -> getSquarePrintsProjectFromMetaProjectId(metaProjectId));
    }

    public Completable updateProject(SquarePrintsProject project) {
        // The value returned inside fromCallable is discarded; completion only signals that the
        // DAO update returned without throwing.
        return Completable.fromCallable(() -> {
            squarePrintsProjectDao.updateSquarePrintsProject(project);
            return Completable.complete();
        });
    }
}
